package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class InstagramShareListener implements View.OnClickListener {
	final Cada1 owner;

	InstagramShareListener(final Cada1 activity) {
		owner = activity;
	}

	@Override
	public void onClick(final View paramView) {
		share(owner, "com.instagram.android");
	}

	/**
	 * Shares the image with the app of packageName; a null packageName offers every app through
	 * a chooser. Also used by the Facebook, WhatsApp and share-all listeners.
	 */
	static void share(final Cada1 owner, final String packageName) {
		try {
			File newFile;
			// Mode 1 shares the file shown in the preview; otherwise it shares the last saved
			// collage PNG under the app's folder in DCIM.
			if (AppConfig.shareMode == 1) {
				newFile = new File(ImagePreviewActivity.imagePath);
			} else {
				newFile = new File(Environment.getExternalStorageDirectory() + "/dcim/" + owner.getApplicationContext().getResources().getString(R.string.app_name) + "/" + CollageApplication.currentPath + ".PNG");
			}
			final Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// A content URI of the app's file provider, readable by the app that receives it.
			final Uri uri = FileProvider.getUriForFile(owner, owner.getPackageName() + ".fileprovider", newFile);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.setType("image/*");
			shareIntent.putExtra(
					Intent.EXTRA_TEXT,
					" Created By : " + owner.getResources().getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id="
							+ owner.getPackageName());
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			if (packageName == null) {
				owner.startActivity(Intent.createChooser(shareIntent, "Share image using"));
				return;
			}
			// Limited to the given package; if it is not installed, startActivity throws and
			// the exception is only logged.
			shareIntent.setPackage(packageName);
			final Intent packageIntent = new Intent(shareIntent);
			packageIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, "Share image using");
			owner.startActivity(packageIntent);
		} catch (Exception e) {
			// getMessage can be null, in which case this logging line itself throws.
			Log.i("Exception", e.getMessage().toString());
		}
	}
}
