/*
 * Builds red, green and blue intensity histograms for a block of packed ARGB pixels and derives
 * statistics from them. For each channel it finds the lowest and highest occupied level, the
 * smallest and largest bin count and the mean level. It also records the overall extremes and
 * whether the image counts as gray.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

public class Histogram {
    /**
     * bins[0], bins[1] and bins[2] hold red, green and blue counts over levels 0 to 255; alpha is
     * ignored.
     */
    protected int[][] bins;
    protected int pixelCount;
    protected boolean grayscale;
    protected int[] mins;
    protected int[] maxs;
    protected int[] minCounts;
    protected int[] maxCounts;
    protected float[] means;

    public Histogram() {
        this.bins = null;
        this.pixelCount = 0;
        this.grayscale = true;
        this.mins = null;
        this.maxs = null;
        this.minCounts = null;
        this.maxCounts = null;
        this.means = null;
    }

    /**
     * Reads height rows of width pixels, where row y starts at offset plus y times scansize, so a
     * sub-rectangle of a larger array can be measured.
     */
    public Histogram(int[] pixels, int width, int height, int offset, int scansize) {
        this.bins = new int[3][256];
        this.mins = new int[4];
        this.maxs = new int[4];
        this.minCounts = new int[3];
        this.maxCounts = new int[3];
        this.means = new float[3];
        this.pixelCount = width * height;
        this.grayscale = true;
        for (int y = 0; y < height; y++) {
            int index = (y * scansize) + offset;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[index];
                this.bins[0][(pixel >> 16) & 255]++;
                this.bins[1][(pixel >> 8) & 255]++;
                this.bins[2][pixel & 255]++;
                index++;
            }
        }
        for (int x = 0; x < 256; x++) {
            // Gray means the three channel histograms match at every level. That holds whenever
            // every pixel has equal red, green and blue, but it can also hold for a colour image.
            if (this.bins[0][x] != this.bins[1][x] || this.bins[1][x] != this.bins[2][x]) {
                this.grayscale = false;
                break;
            }
        }
        for (int ch = 0; ch < 3; ch++) {
            for (int x = 0; x < 256; x++) {
                if (this.bins[ch][x] > 0) {
                    this.mins[ch] = x;
                    break;
                }
            }
            for (int x = 255; x >= 0; x--) {
                if (this.bins[ch][x] > 0) {
                    this.maxs[ch] = x;
                    break;
                }
            }
            // minCounts starts at Integer.MAX_VALUE so the first bin replaces it. Empty bins are
            // included, so it stays 0 unless all 256 levels occur.
            this.minCounts[ch] = Integer.MAX_VALUE;
            this.maxCounts[ch] = 0;
            for (int x = 0; x < 256; x++) {
                this.minCounts[ch] = Math.min(this.minCounts[ch], this.bins[ch][x]);
                this.maxCounts[ch] = Math.max(this.maxCounts[ch], this.bins[ch][x]);
                this.means[ch] += this.bins[ch][x] * x;
            }
            // Example: two pixels with red levels 10 and 20 give a sum of 30, divided by
            // pixelCount 2, for a red mean of 15.
            this.means[ch] /= this.pixelCount;
        }
        // Index 3 holds the extremes across all three channels.
        this.mins[3] = Math.min(Math.min(this.mins[0], this.mins[1]), this.mins[2]);
        this.maxs[3] = Math.max(Math.max(this.maxs[0], this.maxs[1]), this.maxs[2]);
    }

    public int getPixelCount() {
        return this.pixelCount;
    }
}
