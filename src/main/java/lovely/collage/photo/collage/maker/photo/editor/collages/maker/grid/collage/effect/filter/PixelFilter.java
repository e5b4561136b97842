package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.graphics.Bitmap;

/**
 * A filter that maps each pixel on its own; with preserveAlpha the source alpha is kept.
 */
public abstract class PixelFilter {
    protected boolean preserveAlpha;

    /**
     * Receives the source pixel as packed ARGB and returns the new packed ARGB. The position is
     * passed so a filter can vary across the image.
     */
    public abstract int mapPixel(int x, int y, int rgb);

    /**
     * Returns a new bitmap with every pixel of the source mapped; the source is left as it is.
     */
    public Bitmap filter(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = pixels[y * w + x];
                int out = mapPixel(x, y, rgb);
                // With preserveAlpha, only the low 24 colour bits of the mapped value are used and
                // the alpha byte is the source pixel's. Otherwise the mapped alpha is taken as
                // returned.
                pixels[y * w + x] = preserveAlpha ? (rgb & 0xff000000) | (out & 0xffffff) : out;
            }
        }
        Bitmap dst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        dst.setPixels(pixels, 0, w, 0, 0, w, h);
        return dst;
    }
}
