/*
 * Saves a bitmap to the gallery in the background and opens the Cada1 screen on success.
 * onPreExecute shows a LoadingDialog. doInBackground trims the fully empty border and writes the
 * result under a timestamped name. onPostExecute closes the dialog, shows a toast and sets two
 * static flags. The context must be an Activity, because onPreExecute casts it for the dialog.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Calendar;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter.FilterUtils;

public class SaveImageTask extends AsyncTask {
    public static String tag = "u";
    private LoadingDialog progressDialog;
    private Context context;
    private Bitmap source;
    private boolean saved;
    private int width;
    private int height;

    public SaveImageTask(Context context, Bitmap source) {
        this.context = context;
        this.source = source;
        this.width = source.getWidth();
        this.height = source.getHeight();
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog = new LoadingDialog((Activity) this.context);
        this.progressDialog.setMessage("Saving Photo...");
        this.progressDialog.show();
        super.onPreExecute();
    }

    protected Void saveImage(Void... args) {
        // A zero width or height skips both cropping and saving, so saved stays false and the user
        // sees the failure toast.
        if (this.height != 0 && this.width != 0) {
            this.source = this.cropTransparent(this.source);
            // The name is the app name, an underscore and the current time in milliseconds. It is
            // stored in the static CollageApplication.currentPath, where it outlives this task.
            CollageApplication.currentPath = this.context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
            this.saved = FilterUtils.saveToGallery(this.source, this.height, this.width, CollageApplication.currentPath);
        }

        return null;
    }

    protected void onSaveFinished(Void args) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

        if (this.saved) {
            Toast.makeText(this.context, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
            // Both static flags are set before Cada1 starts, so they already hold 2 and 0 when it
            // is launched.
            PremiumCheck.saveState = 2;
            AppConfig.shareMode = 0;
            Intent intent = new Intent(this.context, Cada1.class);
            this.context.startActivity(intent);
        } else {
            Toast.makeText(this.context, "Saving Failed", Toast.LENGTH_SHORT).show();
        }

        super.onPostExecute(args);
    }

    // Crops the bitmap to the bounding box of its non-transparent pixels
    private Bitmap cropTransparent(Bitmap source) {
        // The bounds start inverted, with left at the width and right at 0, so the first content
        // pixel sets all four. For example, in a 100 by 80 bitmap with content only in rows 10 to
        // 29, top ends at 10 and the height at 20.
        int leftCrop = source.getWidth();
        int topCrop = source.getHeight();
        int rightCrop = 0;
        int bottomCrop = 0;

        for (int i = 0; i < source.getWidth(); ++i) {
            for (int j = 0; j < source.getHeight(); ++j) {
                // Only the value 0 counts as empty, so a pixel with zero alpha but non-zero colour
                // bits still counts as content.
                if (source.getPixel(i, j) != 0) {
                    if (topCrop > j) {
                        topCrop = j;
                    }

                    if (bottomCrop < j) {
                        bottomCrop = j;
                    }

                    if (leftCrop > i) {
                        leftCrop = i;
                    }

                    if (rightCrop < i) {
                        rightCrop = i;
                    }
                }
            }
        }

        // Right and bottom hold the last content column and row, so a 10-pixel-wide content area
        // at columns 5 to 14 gives width 10.
        int finalCropWidth = rightCrop - leftCrop + 1;
        int finalCropHeight = bottomCrop - topCrop + 1;
        // With no opaque pixels the bitmap is returned uncropped.
        if (finalCropWidth > 0 && finalCropHeight > 0) {
            source = Bitmap.createBitmap(source, leftCrop, topCrop, finalCropWidth, finalCropHeight);
        }

        return source;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.saveImage();
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onSaveFinished((Void) result);
    }
}
