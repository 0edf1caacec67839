/*
 * Handles the album's add button. While the photo list holds fewer than 10 entries, it sends the
 * camera to write into a fixed file under the app's external data directory. At the limit it plays
 * the view's limit animation instead. The chosen path is stored on the view through setCameraPath
 * before the capture starts, and unmounted storage yields an error dialog that includes the
 * storage state.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class AlbumAddClickListener implements OnClickListener
{
	private AlbumHolder holder;

	AlbumAddClickListener(final AlbumHolder holder)
	{
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The list holds one entry beyond the visible cells, so 10 entries match the 9 cells that
		// the count text reports as "9/9".
		if (WeShopAlbumView.getPhotos(holder.albumView).size() < 10)
        {
            final String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED))
            {
            	// Every capture targets the same camera.jpg path, built from the external storage
            	// root and the package name.
            	WeShopAlbumView.setCameraPath(holder.albumView, Environment.getExternalStorageDirectory().getAbsolutePath()
                			+ File.separatorChar + "Android/data/"
                			+ WeShopAlbumView.getActivity(holder.albumView).getPackageName()
                			+ "/files/camera.jpg");
	            final File file = new File(WeShopAlbumView.getCameraPath(holder.albumView));
	            try
	            {
		            // Parent directories are made first because createNewFile fails without them;
		            // an IOException here is only logged, and the camera intent is still sent.
		            if (!file.exists())
		            {
		            	file.getParentFile().mkdirs();
		            	file.createNewFile();
		            }
	            } catch (final IOException e)
	            {
	            	ApiClient.logError("ZhuiDebug", "Could not create file.", e);
	            }
	            
	            ApiClient.logDebug("ZhuiDebug", WeShopAlbumView.getCameraPath(holder.albumView));
	            final Uri outputFileUri = Uri.fromFile(file);
	            final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
	            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
	            // Request code 50001 identifies this capture when the activity receives its
	            // result.
	            WeShopAlbumView.getActivity(holder.albumView).startActivityForResult(intent, 50001);
            } else {
            	// Error handling for camera access.
            	new AlertDialog.Builder(WeShopAlbumView.getActivity(holder.albumView))
        		.setMessage(WeShopAlbumView.getActivity(holder.albumView).getString(R.string.errorcameraacess) + state)
        		.setCancelable(true)
        		.create().show();
            }        
        } else
        	WeShopAlbumView.getAnimationTarget(holder.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(holder.albumView));
	}
}
