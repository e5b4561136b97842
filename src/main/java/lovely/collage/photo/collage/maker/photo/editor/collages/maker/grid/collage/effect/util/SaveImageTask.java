package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.AppSettings;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.callback.EffectCallback;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter.FilterUtils;

/**
 * Saves a bitmap as a PNG in the temp folder in the background, then hands the path (null if the
 * save failed) to the activity, which must be an EffectCallback.
 */
public class SaveImageTask extends AsyncTask<Void, Void, String> {
    private final Activity activity;
    /**
     * The bitmap is read on the background thread, so it must stay unrecycled and unchanged until
     * the save finishes.
     */
    private final Bitmap bitmap;

    public SaveImageTask(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... params) {
        // A timestamped name gives every save its own file. Two saves in the same millisecond
        // would write the same file.
        File file = new File(AppSettings.tempDirPath, "effect_" + System.currentTimeMillis() + ".png");
        return FilterUtils.writePng(bitmap, file) ? file.getAbsolutePath() : null;
    }

    /**
     * Runs on the UI thread after the write. The cast throws ClassCastException if the activity
     * does not implement EffectCallback.
     */
    @Override
    protected void onPostExecute(String path) {
        ((EffectCallback) activity).onSavePathReady(path);
    }
}
