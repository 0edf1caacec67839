/*
 * Starts the camera app to take a photo into a fixed file, camera.jpg, under the app's own folder
 * on external storage, and waits for the result under request code 1. When external storage is not
 * mounted, it shows a cancelable dialog with the current storage state instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener implements View.OnClickListener {
	private ActionView view;
	
	public CameraCaptureClickListener(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		String externalStatus = Environment.getExternalStorageState();
		if (externalStatus.equals(Environment.MEDIA_MOUNTED)) {
			String filePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separatorChar
					+ "Android/data/"
					+ ActionView.getActivity(view).getPackageName()
					+ "/files/camera.jpg";
			File file = new File(filePath);
			try {
				// Parent folders are made first because createNewFile fails when they are missing;
				// a failure is only logged, and the capture still starts with the same path.
				if (!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
			} catch (IOException e) {
				ApiClient.logError("AppDebug",
						"Could not create file.", e);
			}
			ApiClient.logDebug("AppDebug",
					filePath);
			// Passing the file URI as EXTRA_OUTPUT makes the camera write the full image to that
			// file rather than returning a thumbnail.
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			ActionView.getActivity(view).startActivityForResult(intent, 1);
		} else {
			new AlertDialog.Builder(ActionView.getActivity(view))
					.setMessage(
							ActionView.getActivity(view).getString(
									R.string.storage_unavailable)
									+ externalStatus).setCancelable(true)
					.create().show();
		}
	}
}
