package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.AppSettings;

/**
 * Writes finished pictures into the app's gallery folder.
 */
public class FilterUtils {

    /**
     * Saves the bitmap as name + ".PNG" in AppSettings.saveDirPath; height and width are the
     * caller's size of the picture, the bitmap is written as it is. Returns whether it worked.
     */
    public static boolean saveToGallery(Bitmap bitmap, int height, int width, String name) {
        // The extension is always upper-case .PNG.
        return writePng(bitmap, new File(AppSettings.saveDirPath, name + ".PNG"));
    }

    /**
     * Writes the bitmap as a PNG file, making its folder first. Returns whether it worked.
     */
    public static boolean writePng(Bitmap bitmap, File file) {
        // An existing folder is fine. If it cannot be made, opening the file throws and false is
        // returned.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality 100 has no effect.
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Closed in finally so the file is released even when compress throws.
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
