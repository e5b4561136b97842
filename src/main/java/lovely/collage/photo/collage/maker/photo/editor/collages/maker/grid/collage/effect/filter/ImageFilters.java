/*
 * Every effect except saturate works on packed ARGB ints. pixels() copies the source into a
 * row-major int array, one of three engines rewrites that array, and create() wraps it in a new
 * ARGB_8888 bitmap. matrix() applies a ColorMatrix plus an optional vignette, and look() builds
 * such a matrix from seven numbers. curves() maps each channel through a lookup table, and sharpen
 * and blur use boxBlur directly. saturate hands off to HsbAdjustFilter. Only static final data is
 * shared, so calls do not affect one another.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * The effects of the strip. Each returns a new bitmap and leaves the source as it is. Most are a
 * "look" (see look()); the rest are curves, blurs and HSB shifts.
 */
public class ImageFilters {

    /**
     * Looks of dxEffect1 ... dxEffect39, row n - 1 for dxEffectn, in look() order: saturation,
     * contrast, brightness, red, green and blue gain, vignette strength.
     */
    private static final float[][] DX = {
            {0.5f, 1.1f, 10, 1.10f, 1.00f, 0.90f, 0.0f},
            {1.4f, 1.2f, 0, 0.95f, 1.00f, 1.10f, 0.3f},
            {0.0f, 1.3f, -10, 1.00f, 1.00f, 1.00f, 0.5f},
            {1.2f, 0.9f, 25, 1.00f, 1.10f, 1.00f, 0.0f},
            {0.8f, 1.1f, 0, 1.20f, 0.90f, 0.80f, 0.2f},
            {1.0f, 1.4f, -20, 1.00f, 0.95f, 1.05f, 0.6f},
            {0.6f, 0.8f, 30, 1.05f, 1.05f, 0.95f, 0.0f},
            {1.6f, 1.0f, 0, 0.90f, 1.10f, 0.90f, 0.0f},
            {0.3f, 1.2f, 5, 1.15f, 1.00f, 0.85f, 0.4f},
            {1.1f, 1.1f, -5, 0.85f, 0.95f, 1.20f, 0.2f},
            {0.0f, 1.0f, 0, 1.10f, 1.00f, 0.90f, 0.0f},
            {0.0f, 1.1f, 0, 0.90f, 1.00f, 1.15f, 0.3f},
            {1.3f, 1.3f, 10, 1.10f, 1.00f, 1.00f, 0.0f},
            {0.7f, 1.0f, -15, 1.00f, 0.90f, 1.10f, 0.5f},
            {1.5f, 0.9f, 15, 1.20f, 1.05f, 0.90f, 0.1f},
            {0.9f, 1.5f, -25, 1.00f, 1.00f, 1.00f, 0.7f},
            {0.4f, 0.9f, 20, 0.95f, 1.10f, 1.10f, 0.0f},
            {1.8f, 1.2f, -10, 1.00f, 0.85f, 0.85f, 0.3f},
            {1.0f, 1.0f, 0, 1.25f, 1.10f, 0.80f, 0.0f},
            {1.0f, 1.0f, 0, 0.80f, 1.00f, 1.25f, 0.0f},
            {0.2f, 1.3f, 0, 1.20f, 0.95f, 0.70f, 0.6f},
            {1.2f, 1.1f, 20, 1.00f, 1.15f, 0.90f, 0.2f},
            {0.5f, 1.2f, -10, 0.90f, 0.90f, 1.20f, 0.4f},
            {2.0f, 1.1f, 0, 1.00f, 1.00f, 0.90f, 0.1f},
            {0.6f, 1.3f, 15, 1.30f, 1.00f, 1.00f, 0.3f},
            {0.8f, 0.7f, 35, 1.00f, 1.00f, 1.00f, 0.0f},
            {1.1f, 1.6f, -30, 1.05f, 1.00f, 0.95f, 0.5f},
            {0.0f, 1.4f, 10, 1.00f, 1.00f, 1.00f, 0.2f},
            {1.4f, 1.0f, 5, 0.90f, 1.20f, 1.00f, 0.3f},
            {0.7f, 1.2f, 0, 1.15f, 0.85f, 1.10f, 0.4f},
            {1.3f, 0.9f, -5, 1.00f, 1.05f, 1.25f, 0.1f},
            {0.3f, 1.0f, 25, 1.10f, 1.05f, 1.00f, 0.0f},
            {1.7f, 1.4f, -15, 1.10f, 0.95f, 0.90f, 0.6f},
            {0.9f, 1.1f, 10, 0.85f, 1.05f, 1.05f, 0.2f},
            {0.0f, 1.2f, -5, 1.25f, 1.05f, 0.80f, 0.3f},
            {1.2f, 1.3f, 0, 1.00f, 0.90f, 1.00f, 0.5f},
            {0.6f, 1.0f, 15, 1.05f, 1.15f, 1.15f, 0.1f},
            {1.5f, 1.2f, -20, 0.95f, 0.95f, 0.85f, 0.7f},
            {1.0f, 1.1f, 5, 1.10f, 1.10f, 1.20f, 0.3f},
    };

    public static Bitmap sepia(Bitmap src) {
        // Saturation 0 makes the image gray before the gains tint it: mid-gray 128 becomes red
        // 136, green 94 and blue 55 after truncation.
        return look(src, 0, 1, 0, 1.07f, 0.74f, 0.43f, 0);
    }

    /**
     * value in percent: -70 takes 0.7 off each pixel's saturation.
     */
    public static Bitmap saturate(Bitmap src, int value) {
        return new HsbAdjustFilter(0, value / 100f, 0).filter(src);
    }

    public static Bitmap contrast(Bitmap src, int value) {
        // value 20 gives contrast 1.2: 200 becomes 214 and 50 becomes 34, while 128 stays put
        // because look offsets by 128(1 − c).
        return look(src, 1, (100 + value) / 100f, 0, 1, 1, 1, 0);
    }

    /**
     * Unsharp mask: each pixel moves away from the mean of its 3x3 neighbourhood.
     */
    public static Bitmap sharpen(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = pixels(src);
        // boxBlur overwrites the array it is given, so it gets a clone and px keeps the unblurred
        // values the formula below needs.
        int[] soft = boxBlur(px.clone(), w, h, 1);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int q = soft[i];
            // Each channel becomes p + (p − mean), clamped, and alpha is kept. Red 100 with a
            // neighbourhood mean of 80 becomes 120.
            px[i] = (p & 0xff000000)
                    | clamp(2 * ((p >> 16) & 255) - ((q >> 16) & 255)) << 16
                    | clamp(2 * ((p >> 8) & 255) - ((q >> 8) & 255)) << 8
                    | clamp(2 * (p & 255) - (q & 255));
        }
        return create(px, w, h);
    }

    public static Bitmap blur(Bitmap src, int radius) {
        // pixels() returns a new array, so blurring it in place leaves src unchanged; alpha is
        // averaged along with the colours.
        return create(boxBlur(pixels(src), src.getWidth(), src.getHeight(), radius), src.getWidth(), src.getHeight());
    }

    /**
     * value is ten times the gamma: 15 brightens the mid tones with gamma 1.5.
     */
    public static Bitmap gamma(Bitmap src, int value) {
        int[] t = new int[256];
        for (int i = 0; i < 256; i++) {
            // Output is 255·(i/255)^(10/value), one table for all three channels. With value 15
            // the exponent is 0.667, so input 64 maps to 101; value 10 gives the identity.
            t[i] = clamp((int) Math.round(255 * Math.pow(i / 255.0, 10.0 / value)));
        }
        return curves(src, t, t, t);
    }

    public static Bitmap posterize(Bitmap src, int levels) {
        int[] t = new int[256];
        for (int i = 0; i < 256; i++) {
            // Snaps each value to the nearest of levels evenly spaced steps. With 4 levels the
            // steps are 0, 85, 170 and 255, and 100 lands on 85 because 100·3/255 = 1.18 rounds to
            // 1.
            t[i] = Math.round(Math.round(i * (levels - 1) / 255f) * 255f / (levels - 1));
        }
        return curves(src, t, t, t);
    }

    public static Bitmap invert(Bitmap src) {
        // Each colour becomes 255 minus itself; the alpha row is the identity.
        return matrix(src, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}), 0);
    }

    /**
     * value in percent taken off the opacity.
     */
    public static Bitmap alpha(Bitmap src, int value) {
        ColorMatrix cm = new ColorMatrix();
        // Only the alpha column is scaled: value 30 leaves 70% opacity, so alpha 255 becomes 178.
        cm.setScale(1, 1, 1, (100 - value) / 100f);
        return matrix(src, cm, 0);
    }

    public static Bitmap brighten(Bitmap src, int value) {
        // value is added to every channel on the 0..255 scale, so 25 turns 100 into 125.
        return look(src, 1, 1, value, 1, 1, 1, 0);
    }

    public static Bitmap boostRed(Bitmap src) {
        // The red gain is applied last, so red 200 clips to 255 while green and blue stay as they
        // are.
        return look(src, 1, 1, 0, 1.35f, 1, 1, 0);
    }

    /**
     * Levels: each channel is stretched from its lowest to its highest used value (Histogram)
     * onto the full range.
     */
    public static Bitmap adjust(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Channel index 0, 1 and 2 here feed the red, green and blue tables below, in that order.
        Histogram histogram = new Histogram(pixels(src), w, h, 0, w);
        int[][] t = new int[3][256];
        for (int ch = 0; ch < 3; ch++) {
            int min = histogram.mins[ch];
            // Math.max keeps a channel whose values are all equal from dividing by zero.
            int range = Math.max(1, histogram.maxs[ch] - min);
            for (int i = 0; i < 256; i++) {
                // Example: min 20 and max 220 give range 200, so 120 maps to 100·255/200 = 127 in
                // integer maths; values below min clamp to 0.
                t[ch][i] = clamp((i - min) * 255 / range);
            }
        }
        return curves(src, t[0], t[1], t[2]);
    }

    public static Bitmap shiftColors(Bitmap src, int red, int green, int blue) {
        // Offsets are added on the 0..255 scale and then clamped, so red +40 turns 230 into 255.
        return matrix(src, new ColorMatrix(new float[]{
                1, 0, 0, 0, red,
                0, 1, 0, 0, green,
                0, 0, 1, 0, blue,
                0, 0, 0, 1, 0}), 0);
    }

    /**
     * value in twentieths of a stop: 10 is half a stop brighter (x 1.41).
     */
    public static Bitmap expose(Bitmap src, int value) {
        // gain = 2^(value/20): 20 doubles each channel and −20 halves it.
        float gain = (float) Math.pow(2, value / 20.0);
        return look(src, 1, 1, 0, gain, gain, gain, 0);
    }

    public static Bitmap lomo(Bitmap src) {
        // Like the other named looks below, this is one call of look with fixed numbers; vignette
        // 0.7 darkens the corners to 30%.
        return look(src, 1.3f, 1.3f, -10, 1.05f, 1, 0.9f, 0.7f);
    }

    public static Bitmap earlyBird(Bitmap src) {
        return look(src, 0.7f, 0.9f, 20, 1.1f, 1, 0.8f, 0.4f);
    }

    public static Bitmap earlyBird2(Bitmap src) {
        return look(src, 0.6f, 1.1f, 10, 1.15f, 0.95f, 0.75f, 0.5f);
    }

    public static Bitmap anna1(Bitmap src) {
        return look(src, 0.8f, 1.1f, 0, 1, 1.05f, 1.15f, 0.2f);
    }

    public static Bitmap anna2(Bitmap src) {
        return look(src, 0.9f, 1.2f, 10, 1.1f, 1, 1.15f, 0.3f);
    }

    public static Bitmap sepia2(Bitmap src) {
        return look(src, 0, 1.2f, 0, 1.1f, 0.8f, 0.5f, 0.3f);
    }

    public static Bitmap blueGreen(Bitmap src) {
        return look(src, 1, 1, 0, 0.7f, 1.1f, 1.2f, 0);
    }

    public static Bitmap pop1(Bitmap src) {
        return look(src, 1.8f, 1.3f, 0, 1, 1, 1, 0);
    }

    public static Bitmap pop2(Bitmap src) {
        return look(src, 2.2f, 1.5f, -10, 1.05f, 1, 1.05f, 0.2f);
    }

    public static Bitmap redScale(Bitmap src) {
        // Saturation 0 comes before the gains, so the result is one red-brown tone that follows
        // the luminance.
        return look(src, 0, 1.1f, 0, 1.3f, 0.55f, 0.3f, 0);
    }

    public static Bitmap gray(Bitmap src) {
        // Every number is neutral except saturation 0, so the result is plain luminance gray.
        return look(src, 0, 1, 0, 1, 1, 1, 0);
    }

    public static Bitmap toster(Bitmap src) {
        return look(src, 0.9f, 1.2f, 15, 1.15f, 1, 0.85f, 0.6f);
    }

    public static Bitmap dxEffect1(Bitmap src) {
        return look(src, DX[0]);
    }

    public static Bitmap dxEffect2(Bitmap src) {
        return look(src, DX[1]);
    }

    /**
     * Row 2 of DX: saturation 0, contrast 1.3, brightness −10, neutral gains and vignette 0.5,
     * which makes a darkened black-and-white look.
     */
    public static Bitmap dxEffect3(Bitmap src) {
        return look(src, DX[2]);
    }

    public static Bitmap dxEffect4(Bitmap src) {
        return look(src, DX[3]);
    }

    public static Bitmap dxEffect5(Bitmap src) {
        return look(src, DX[4]);
    }

    public static Bitmap dxEffect6(Bitmap src) {
        return look(src, DX[5]);
    }

    public static Bitmap dxEffect7(Bitmap src) {
        return look(src, DX[6]);
    }

    public static Bitmap dxEffect8(Bitmap src) {
        return look(src, DX[7]);
    }

    public static Bitmap dxEffect9(Bitmap src) {
        return look(src, DX[8]);
    }

    public static Bitmap dxEffect10(Bitmap src) {
        return look(src, DX[9]);
    }

    public static Bitmap dxEffect11(Bitmap src) {
        return look(src, DX[10]);
    }

    public static Bitmap dxEffect12(Bitmap src) {
        return look(src, DX[11]);
    }

    public static Bitmap dxEffect13(Bitmap src) {
        return look(src, DX[12]);
    }

    public static Bitmap dxEffect14(Bitmap src) {
        return look(src, DX[13]);
    }

    public static Bitmap dxEffect15(Bitmap src) {
        return look(src, DX[14]);
    }

    public static Bitmap dxEffect16(Bitmap src) {
        return look(src, DX[15]);
    }

    public static Bitmap dxEffect17(Bitmap src) {
        return look(src, DX[16]);
    }

    public static Bitmap dxEffect18(Bitmap src) {
        return look(src, DX[17]);
    }

    public static Bitmap dxEffect19(Bitmap src) {
        return look(src, DX[18]);
    }

    public static Bitmap dxEffect20(Bitmap src) {
        return look(src, DX[19]);
    }

    public static Bitmap dxEffect21(Bitmap src) {
        return look(src, DX[20]);
    }

    public static Bitmap dxEffect22(Bitmap src) {
        return look(src, DX[21]);
    }

    public static Bitmap dxEffect23(Bitmap src) {
        return look(src, DX[22]);
    }

    public static Bitmap dxEffect24(Bitmap src) {
        return look(src, DX[23]);
    }

    public static Bitmap dxEffect25(Bitmap src) {
        return look(src, DX[24]);
    }

    public static Bitmap dxEffect26(Bitmap src) {
        return look(src, DX[25]);
    }

    public static Bitmap dxEffect27(Bitmap src) {
        return look(src, DX[26]);
    }

    public static Bitmap dxEffect28(Bitmap src) {
        return look(src, DX[27]);
    }

    public static Bitmap dxEffect29(Bitmap src) {
        return look(src, DX[28]);
    }

    public static Bitmap dxEffect30(Bitmap src) {
        return look(src, DX[29]);
    }

    public static Bitmap dxEffect31(Bitmap src) {
        return look(src, DX[30]);
    }

    public static Bitmap dxEffect32(Bitmap src) {
        return look(src, DX[31]);
    }

    public static Bitmap dxEffect33(Bitmap src) {
        return look(src, DX[32]);
    }

    public static Bitmap dxEffect34(Bitmap src) {
        return look(src, DX[33]);
    }

    public static Bitmap dxEffect35(Bitmap src) {
        return look(src, DX[34]);
    }

    public static Bitmap dxEffect36(Bitmap src) {
        return look(src, DX[35]);
    }

    public static Bitmap dxEffect37(Bitmap src) {
        return look(src, DX[36]);
    }

    public static Bitmap dxEffect38(Bitmap src) {
        return look(src, DX[37]);
    }

    public static Bitmap dxEffect39(Bitmap src) {
        return look(src, DX[38]);
    }

    /**
     * The shared primitive of the looks. p: saturation (0 = gray, 1 = as is), contrast about
     * mid-gray, brightness added (0..255 scale), red, green and blue gain, and vignette strength
     * (0 = none, 1 = black corners).
     */
    private static Bitmap look(Bitmap src, float... p) {
        ColorMatrix cm = new ColorMatrix();
        // Saturation comes first, so the contrast and gains below act on the already desaturated
        // colours.
        cm.setSaturation(p[0]);
        float c = p[1];
        // This offset keeps 128 fixed under contrast c, because 128c + 128(1 − c) = 128; the
        // brightness p[2] is added on top.
        float t = 128 * (1 - c) + p[2];
        cm.postConcat(new ColorMatrix(new float[]{
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0}));
        ColorMatrix gains = new ColorMatrix();
        gains.setScale(p[3], p[4], p[5], 1);
        // postConcat applies the gains after the contrast step, so a gain also scales the
        // brightness offset: gain 1.2 turns +10 into +12.
        cm.postConcat(gains);
        // p[6] goes to matrix as the vignette strength rather than into the colour matrix.
        return matrix(src, cm, p[6]);
    }

    /**
     * Applies a 4x5 colour matrix to every pixel, then darkens towards the corners by vignette.
     */
    private static Bitmap matrix(Bitmap src, ColorMatrix cm, float vignette) {
        // getArray holds the 20 entries row by row: red m[0..4], green m[5..9], blue m[10..14] and
        // alpha m[15..19], with each row's fifth entry an offset on the 0..255 scale.
        float[] m = cm.getArray();
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = pixels(src);
        float cx = w / 2f;
        float cy = h / 2f;
        // far is the squared distance from the centre to a corner, so the ratio below runs from 0
        // at the centre to 1 at the corners.
        float far = cx * cx + cy * cy;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int p = px[i];
                // >>> reads alpha without sign extension, giving 0..255.
                float a = (p >>> 24);
                float r = (p >> 16) & 255;
                float g = (p >> 8) & 255;
                float b = p & 255;
                // v falls off with the squared distance: vignette 0.5 gives v = 1 at the centre,
                // 0.875 halfway to a corner and 0.5 at a corner.
                float v = vignette == 0 ? 1 : 1 - vignette * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / far;
                // Alpha is computed without v, so the vignette darkens colour but leaves opacity
                // alone; the (int) cast truncates before clamp.
                px[i] = clamp((int) (m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19])) << 24
                        | clamp((int) (v * (m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]))) << 16
                        | clamp((int) (v * (m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]))) << 8
                        | clamp((int) (v * (m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14])));
            }
        }
        return create(px, w, h);
    }

    /**
     * Maps each channel through its own table of 256 values.
     */
    private static Bitmap curves(Bitmap src, int[] red, int[] green, int[] blue) {
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            // Alpha is copied unchanged. Each table needs 256 entries in 0..255, since results are
            // shifted into place without clamping.
            px[i] = (p & 0xff000000) | red[(p >> 16) & 255] << 16 | green[(p >> 8) & 255] << 8 | blue[p & 255];
        }
        return create(px, src.getWidth(), src.getHeight());
    }

    /**
     * Box blur of the given radius, horizontal then vertical, edges repeated; works in place.
     */
    private static int[] boxBlur(int[] px, int w, int h, int radius) {
        int[] tmp = new int[px.length];
        pass(px, tmp, w, h, 1, w, radius);
        pass(tmp, px, h, w, w, 1, radius);
        // Returns the same array it was given, now holding the blur.
        return px;
    }

    /**
     * One blur pass: lines of length len (step apart), count lines (next apart).
     */
    private static void pass(int[] in, int[] out, int len, int count, int step, int next, int radius) {
        // n is the window size; edge samples repeat, so every window sums exactly n values.
        int n = 2 * radius + 1;
        for (int line = 0; line < count; line++) {
            int base = line * next;
            for (int k = 0; k < len; k++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                for (int d = -radius; d <= radius; d++) {
                    // The index is clamped to the line, so with radius 1 at k = 0 the samples are
                    // positions 0, 0 and 1.
                    int p = in[base + Math.min(len - 1, Math.max(0, k + d)) * step];
                    a += p >>> 24;
                    r += (p >> 16) & 255;
                    g += (p >> 8) & 255;
                    b += p & 255;
                }
                // Integer division truncates: red values 10, 10 and 11 average to 10.
                out[base + k * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    private static int[] pixels(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        // Stride w packs rows back to back, so pixel (x, y) sits at y·w + x as matrix assumes.
        src.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    private static Bitmap create(int[] px, int w, int h) {
        // The result is always ARGB_8888, whatever the source's config.
        Bitmap dst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        dst.setPixels(px, 0, w, 0, 0, w, h);
        return dst;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
