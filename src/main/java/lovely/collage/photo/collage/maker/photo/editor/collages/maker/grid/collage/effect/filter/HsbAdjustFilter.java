/*
 * Per-pixel filter that converts each pixel to hue, saturation and value, adds fixed shifts, wraps
 * or clamps the results and converts back while keeping the original alpha. The hsv array is
 * reused for every pixel, so concurrent calls on one instance would overwrite each other's values.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.graphics.Color;

public class HsbAdjustFilter extends PixelFilter {
    private float brightnessShift;
    private float hueShift;
    private float[] hsv;
    private float saturationShift;

    public HsbAdjustFilter() {
        this(0.0f, 0.0f, 0.0f);
    }

    public HsbAdjustFilter(float h, float s, float b) {
        this.hsv = new float[3];
        this.hueShift = h;
        this.saturationShift = s;
        this.brightnessShift = b;
        this.preserveAlpha = true;
    }

    public void setSaturationShift(float s) {
        this.saturationShift = s;
    }

    public void setBrightnessShift(float b) {
        this.brightnessShift = b;
    }

    /**
     * Alpha is masked off before conversion and ORed back afterwards, because Color.HSVToColor
     * returns a fully opaque colour.
     */
    @Override
    public int mapPixel(int x, int y, int rgb) {
        int a = rgb & 0xff000000;
        Color.RGBToHSV((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255, this.hsv);
        this.hsv[0] += this.hueShift;
        // Android HSV hue is in degrees 0 to 360, so negatives are wrapped by adding 360; for
        // example hue 10 shifted by -20 becomes 350. Values above 360 are not wrapped.
        while (this.hsv[0] < 0.0f) {
            this.hsv[0] += 360.0f;
        }
        this.hsv[1] += this.saturationShift;
        // Saturation and value live in 0 to 1. Example: saturation 0.9 plus a shift of 0.3 clamps
        // to 1, and 0.2 minus 0.5 clamps to 0.
        if (this.hsv[1] < 0.0f) {
            this.hsv[1] = 0.0f;
        } else if (this.hsv[1] > 1.0f) {
            this.hsv[1] = 1.0f;
        }
        this.hsv[2] += this.brightnessShift;
        if (this.hsv[2] < 0.0f) {
            this.hsv[2] = 0.0f;
        } else if (this.hsv[2] > 1.0f) {
            this.hsv[2] = 1.0f;
        }
        return a | (Color.HSVToColor(this.hsv) & 0xffffff);
    }

    @Override
    public String toString() {
        return "Colors/Adjust HSB...";
    }
}
