/*
 * Animates a scroll of the personal-center view from a background loop. runProgress publishes one
 * progress per step, 10 ms apart, and onProgressUpdate scrolls by a full or shortened step on the
 * UI thread. Nothing runs after the last step.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

/**
 * Scrolls the view a total of params[0] pixels in steps of params[1], one step every 10 ms. The
 * sign of params[1] gives the direction.
 */
public final class PersonalCenterSlideTask extends AsyncTask<Integer, Integer, Void>
{
  private WeShopPersonalCenterView view;

  public PersonalCenterSlideTask(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
    this.view = paramWeShopPersonalCenterView;
  }

  @Override
  protected final Void doInBackground(Integer[] paramArrayOfInteger)
  {
    // Delegates to runProgress, whose result is always null.
    return runProgress(paramArrayOfInteger);
  }

  @Override
  protected final void onProgressUpdate(Integer[] paramArrayOfInteger)
  {
    // i is the distance covered after step params[2], and j is what remains of the total. With
    // total 25 and step 10, step 3 gives i=30 and j=-5, so k=5.
    int i = Math.abs(paramArrayOfInteger[1].intValue()) * paramArrayOfInteger[2].intValue();
    int j = paramArrayOfInteger[0].intValue() - i;
    // the last step is shortened so that the total distance is not exceeded
    int k;
    // For a negative step, the shortened step keeps its sign: total 25 with step -10 gives -10,
    // -10, then -5.
    if (paramArrayOfInteger[1].intValue() < 0)
      k = j > 0 ? paramArrayOfInteger[1].intValue() : -(Math.abs(paramArrayOfInteger[1].intValue()) - Math.abs(j));
    else
      k = j > 0 ? paramArrayOfInteger[1].intValue() : Math.abs(paramArrayOfInteger[1].intValue()) - Math.abs(j);
    WeShopPersonalCenterView.scrollByStep(this.view, k);
  }

  @Override
  protected final void onPreExecute()
  {
    // onPreExecute runs on the thread that called execute, so that thread's priority is the one
    // changed.
    android.os.Process.setThreadPriority(-19);
    super.onPreExecute();
  }

  private Void runProgress(Integer[] paramArrayOfInteger)
  {
    // The step count is rounded up, so 25 with step 10 gives 3 steps. A step of 0 throws
    // ArithmeticException.
    int i = paramArrayOfInteger[0].intValue() / Math.abs(paramArrayOfInteger[1].intValue());
    if (paramArrayOfInteger[0].intValue() % Math.abs(paramArrayOfInteger[1].intValue()) != 0)
      i++;
    // The loop has no condition and ends only through the return once j reaches the step count.
    for (int j = 0; ; j++)
      if (j < i)
      {
        // A fresh array per step carries the total, the signed step and the 1-based step number.
        // onProgressUpdate multiplies the step by that number to get the distance covered.
        Integer[] arrayOfInteger = new Integer[3];
        arrayOfInteger[0] = paramArrayOfInteger[0];
        arrayOfInteger[1] = paramArrayOfInteger[1];
        arrayOfInteger[2] = Integer.valueOf(j + 1);
        publishProgress(arrayOfInteger);
        try
        {
          Thread.sleep(10L);
        }
        catch (InterruptedException localInterruptedException)
        {
          // An interrupt is only printed, and the loop goes on to the next step.
          localInterruptedException.printStackTrace();
        }
      }
      else
      {
        return null;
      }
  }
}
