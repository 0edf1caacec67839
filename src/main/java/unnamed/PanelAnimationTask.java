/*
 * Slides the detail page's panel in small steps. doInBackground works out how many steps a
 * distance needs and publishes one progress update per step, and onProgressUpdate, on the UI
 * thread, turns each update into a pixel delta for movePanel. The animating flag is raised in
 * onPreExecute and lowered in onPostExecute, together with flipping the collapsed flag, which is
 * what lets ExpandToggleListener ignore clicks in between.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class PanelAnimationTask extends AsyncTask {
    private WeShopDetailPageView pageView;

    PanelAnimationTask(WeShopDetailPageView weShopDetailPageView) {
        this.pageView = weShopDetailPageView;
    }

    // Arguments: total distance and step size; a positive step adds a short bounce at the end.
    private Void animate(Integer... numArr) {
        int bounceHeight;
        int bounceSteps;
        int upStep = 0;
        if (numArr.length == 2) {
            // The step count rounds up: 300 with a step of 15 gives 20, 310 gives 21, and 300 with
            // -22 gives 14.
            int steps = numArr[0].intValue() / Math.abs(numArr[1].intValue());
            if (numArr[0].intValue() % Math.abs(numArr[1].intValue()) != 0) {
                steps++;
            }
            int step = 0;
            while (step < steps) {
                int nextStep = step + 1;
                // Each update carries the distance, the step and the 1-based step number, so the
                // UI side can work out how much distance is left.
                publishProgress(new Integer[]{numArr[0], numArr[1], Integer.valueOf(nextStep)});
                try {
                    Thread.sleep(2L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                step = nextStep;
            }
            if (numArr[1].intValue() > 0) {
                // The bounce moves a tenth of the distance down and then back up in quarter-size
                // steps: 300 with step 15 gives 30 in steps of 3, ten steps each way, so the panel
                // ends where the main run left it.
                int bounceDistance = (numArr[0].intValue() * 10) / 100;
                int bounceCount = bounceDistance / Math.abs(numArr[1].intValue() / 4);
                if (bounceDistance % Math.abs(numArr[1].intValue() / 4) != 0) {
                    bounceSteps = bounceCount + 1;
                    bounceHeight = bounceDistance;
                } else {
                    bounceSteps = bounceCount;
                    bounceHeight = bounceDistance;
                }
                int downStep = 0;
                while (downStep < bounceSteps) {
                    int nextDown = downStep + 1;
                    publishProgress(new Integer[]{Integer.valueOf(bounceHeight), Integer.valueOf((-numArr[1].intValue()) / 4), Integer.valueOf(nextDown)});
                    try {
                        Thread.sleep(20L);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    downStep = nextDown;
                }
                while (upStep < bounceSteps) {
                    int nextUp = upStep + 1;
                    publishProgress(new Integer[]{Integer.valueOf(bounceHeight), Integer.valueOf(numArr[1].intValue() / 4), Integer.valueOf(nextUp)});
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e3) {
                        e3.printStackTrace();
                    }
                    upStep = nextUp;
                }
            }
        }
        return null;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] objArr) {
        return animate((Integer[]) objArr);
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        // The flag is read before it is flipped, so it still holds the state before the animation.
        // A panel that was open becomes invisible once closed.
        if (!WeShopDetailPageView.isCollapsed(this.pageView)) {
            WeShopDetailPageView.getPanel(this.pageView).setVisibility(View.INVISIBLE);
        }
        WeShopDetailPageView.setCollapsed(this.pageView, !WeShopDetailPageView.isCollapsed(this.pageView));
        WeShopDetailPageView.setAnimating(this.pageView, false);
        super.onPostExecute(obj);
    }

    @Override // android.os.AsyncTask
    protected final void onProgressUpdate(Object[] objArr) {
        Integer[] numArr = (Integer[]) objArr;
        int remaining = numArr[0].intValue() - (Math.abs(numArr[1].intValue()) * numArr[2].intValue());
        // Full steps are used while distance remains, and the last step covers only what is left:
        // 310 with step 15 at step 21 gives remaining -5 and a final delta of 10, and 300 with -22
        // at step 14 gives -14, so the deltas add up to the distance.
        int delta = numArr[1].intValue() < 0 ? remaining > 0 ? numArr[1].intValue() : -(Math.abs(numArr[1].intValue()) - Math.abs(remaining)) : remaining > 0 ? numArr[1].intValue() : Math.abs(numArr[1].intValue()) - Math.abs(remaining);
        WeShopDetailPageView.movePanel(this.pageView, delta);
    }

    @Override // android.os.AsyncTask
    protected final void onPreExecute() {
        WeShopDetailPageView.setAnimating(this.pageView, true);
        // Raises the priority of the thread that calls execute, not of the background worker.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }
}
