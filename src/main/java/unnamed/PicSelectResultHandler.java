/*
 * Handles the photo picker's result for the evaluation page. It acts only on request code 60234
 * with result code 50000 and takes the SelectedPics list from the intent. It then either shows the
 * picture grid with a fresh WeShopEvaluationAdapter, moves the content layout below it and starts
 * an UploadImageTask for each listed picture whose progress is not 100, or falls back to the
 * placeholder.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PicSelectResultHandler implements ActivityResultListener {
    private WeShopEvaluationView evaluationView;

    public PicSelectResultHandler(WeShopEvaluationView weShopEvaluationView) {
        this.evaluationView = weShopEvaluationView;
    }

    @Override // unnamed.ActivityResultListener
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 60234 is the request code PickPicsClickListener uses; any other code, or another result
        // code, leaves the page untouched.
        if (requestCode == 60234 && resultCode == 50000) {
            ArrayList parcelableArrayListExtra = data.getParcelableArrayListExtra("SelectedPics");
            // Without the extra, the previously selected list stays and is used below.
            if (parcelableArrayListExtra != null) {
                WeShopEvaluationView.setSelectedPics(this.evaluationView, parcelableArrayListExtra);
            }
            if (WeShopEvaluationView.getSelectedPics(this.evaluationView).size() > 1) {
                WeShopEvaluationView.getEmptyPicView(this.evaluationView).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.VISIBLE);
                WeShopEvaluationView.setPicAdapter(this.evaluationView, new WeShopEvaluationAdapter(this.evaluationView, WeShopEvaluationView.getSelectedPics(this.evaluationView)));
                WeShopEvaluationView.getPicGrid(this.evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(this.evaluationView));
                // Adding the BELOW rule places the content layout under evaluation_pic_grid; the
                // rule is added to the existing params, so earlier rules stay.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(this.evaluationView).getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.evaluation_pic_grid);
                WeShopEvaluationView.getContentLayout(this.evaluationView).setLayoutParams(layoutParams);
                // The loop stops one short of the adapter's count, so the last adapter position
                // never gets an upload; e.g. a count of 4 starts uploads for positions 0 to 2 at
                // most.
                for (int i3 = 0; i3 < WeShopEvaluationView.getPicAdapter(this.evaluationView).getCount() - 1; i3++) {
                    // Start an upload for every picture that is not fully uploaded yet
                    if (WeShopEvaluationView.getPicAdapter(this.evaluationView).getItemAt(i3).progress != 100) {
                        // On API 11 and above, each upload gets its own new pool, so the uploads
                        // run in parallel; the pool is shut down once the upload is handed over.
                        UploadImageTask uploadImageTask = new UploadImageTask(this.evaluationView, i3);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                            uploadImageTask.executeOnExecutor(pool, new Void[0]);
                            pool.shutdown();
                        } else {
                            uploadImageTask.execute(new Void[0]);
                        }
                    }
                }
                // Returning here keeps the placeholder branch below from hiding the grid again.
                return;
            }
            // With one entry or none, the placeholder shows and the grid is set to GONE.
            WeShopEvaluationView.getEmptyPicView(this.evaluationView).setVisibility(View.VISIBLE);
            WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.GONE);
        }
    }
}
