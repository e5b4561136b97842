package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.AppSettings;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.callback.EffectCallback;

/**
 * Saves a bitmap as a PNG in the temp folder in the background, then hands the path (null if the
 * save failed) to the activity, which must be an EffectCallback.
 */
public class SaveImageTask extends AsyncTask<Void, Void, String> {
    private final Activity activity;
    private final Bitmap bitmap;

    public SaveImageTask(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... params) {
        File dir = new File(AppSettings.tempDirPath);
        dir.mkdirs();
        File file = new File(dir, "effect_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        ((EffectCallback) activity).onSavePathReady(path);
    }
}
