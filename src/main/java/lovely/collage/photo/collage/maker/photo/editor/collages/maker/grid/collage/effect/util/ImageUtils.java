package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Decodes a picture file scaled down to fit a size.
 */
public class ImageUtils {

    /**
     * Decodes the file at path (or, when path is null, the uri) so that it fits maxW x maxH:
     * first by a power-of-two sample size, then by scaling, keeping the aspect ratio when
     * keepRatio is set. Returns a mutable ARGB_8888 bitmap, or null when there is nothing to
     * decode.
     */
    public static Bitmap loadBitmap(Context context, int maxW, int maxH, boolean keepRatio, Uri uri, String path) {
        if (path == null && uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        decode(context, uri, path, options);
        // A missing file, an unreadable stream or a non-image leaves the bounds unset or
        // non-positive, so nothing is decoded.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while a further halving would still reach the limit. For example,
        // 4000x3000 into 1000x1000: 4000/2 >= 1000 gives 2, 4000/4 >= 1000 gives 4, and 4000/8 =
        // 500 stops the loop, so the decode is 1000x750. Each side ends below twice its limit.
        while (options.outWidth / (sample * 2) >= maxW || options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        // Fresh options, because the first set still has inJustDecodeBounds on and would decode no
        // pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = decode(context, uri, path, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= maxW && h <= maxH) {
            return bitmap;
        }
        // Without keepRatio, each side is only clamped, so the picture may be stretched.
        int newW = Math.min(w, maxW);
        int newH = Math.min(h, maxH);
        if (keepRatio) {
            // For example, 1500x900 into 1000x1000 gives a scale of min(0.667, 1.111), so the
            // result is 1000x600. max(1, …) stops a side from rounding to zero.
            float scale = Math.min((float) maxW / w, (float) maxH / h);
            newW = Math.max(1, Math.round(w * scale));
            newH = Math.max(1, Math.round(h * scale));
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, newW, newH, true);
        // createScaledBitmap can return its input when the size does not change. Recycling in that
        // case would free the bitmap being returned.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * The path wins over the uri. Any exception while opening or decoding gives null, and an
     * opened stream is closed either way.
     */
    private static Bitmap decode(Context context, Uri uri, String path, BitmapFactory.Options options) {
        try {
            InputStream in = path != null ? new FileInputStream(path) : context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
