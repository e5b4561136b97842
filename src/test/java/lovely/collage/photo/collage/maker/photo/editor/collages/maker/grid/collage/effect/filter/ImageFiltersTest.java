/*
 * Robolectric tests of the ImageFilters effects, HsbAdjustFilter and
 * FilterThumbnailLoader.applyFilter, which picks an effect by EffectItem. Small bitmaps are built
 * from pixel arrays and run through the effects; the results are checked against hand-computed
 * pixels, against each other and against the untouched source. Alpha handling and a null source
 * are also covered.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectItem;

@RunWith(RobolectricTestRunner.class)
public class ImageFiltersTest {

	/**
	 * px must hold w * h colours, read row by row with stride w.
	 */
	private static Bitmap of(int w, int h, int... px) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.setPixels(px, 0, w, 0, 0, w, h);
		return b;
	}

	private static int[] pixels(Bitmap b) {
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return px;
	}

	/**
	 * Only applyFilter is used; its result for each EffectItem comes from the source bitmap given
	 * here.
	 */
	private static FilterThumbnailLoader loader(Bitmap source) {
		return new FilterThumbnailLoader(RuntimeEnvironment.getApplication(), 0, 16, 16, source);
	}

	/**
	 * One unit of slack per channel allows for float rounding in the effects.
	 */
	private static void assertRgb(int r, int g, int b, int actual) {
		assertEquals(r, Color.red(actual), 1);
		assertEquals(g, Color.green(actual), 1);
		assertEquals(b, Color.blue(actual), 1);
	}

	@Test
	public void effectsGiveKnownPixels() {
		Bitmap src = of(2, 1, Color.rgb(10, 20, 30), Color.rgb(100, 150, 200));
		// Invert takes each channel from 255: 255 - 10, 255 - 20, 255 - 30.
		assertEquals(Color.rgb(245, 235, 225), ImageFilters.invert(src).getPixel(0, 0));
		// Gray and sepia take the luminance 0.213 r + 0.715 g + 0.072 b = 143 of the second pixel.
		assertRgb(143, 143, 143, ImageFilters.gray(src).getPixel(1, 0));
		assertRgb(153, 106, 61, ImageFilters.sepia(src).getPixel(1, 0));
		// Eight levels: 100 -> 109, 150 -> 146, 200 -> 182.
		assertEquals(Color.rgb(109, 146, 182), ImageFilters.posterize(src, 8).getPixel(1, 0));
		// Slumber takes 30 off the blue.
		assertEquals(Color.rgb(100, 150, 170), loader(src).applyFilter(EffectItem.Slumber, "0").getPixel(1, 0));
		// Saturate -70: hue and brightness stay, saturation 0.5 drops to 0 (gray at the value 200).
		assertRgb(200, 200, 200, ImageFilters.saturate(src, -70).getPixel(1, 0));
		// Brighten adds 30; contrast 70 stretches away from 128.
		assertRgb(130, 180, 230, ImageFilters.brighten(src, 30).getPixel(1, 0));
		assertRgb(80, 165, 250, ImageFilters.contrast(src, 70).getPixel(1, 0));
		// A hue shift of -20 takes hue 10 round to 350.
		Bitmap orange = of(1, 1, Color.HSVToColor(new float[] { 10, 1, 1 }));
		int rose = Color.HSVToColor(new float[] { 350, 1, 1 });
		assertRgb(Color.red(rose), Color.green(rose), Color.blue(rose), new HsbAdjustFilter(-20, 0, 0).filter(orange).getPixel(0, 0));
	}

	@Test
	public void everyEffectIsItsOwnPixelTransformAndKeepsTheSource() {
		// The fixed seed makes the image the same on every run, and channels kept in 40..199 stay
		// clear of 0 and 255, so every effect changes some pixel.
		Random random = new Random(5);
		int[] px = new int[16 * 16];
		for (int i = 0; i < px.length; i++) {
			px[i] = Color.rgb(40 + random.nextInt(160), 40 + random.nextInt(160), 40 + random.nextInt(160));
		}
		Bitmap src = of(16, 16, px);
		FilterThumbnailLoader loader = loader(src);
		// Original hands back the source itself, not a copy.
		assertSame(src, loader.applyFilter(EffectItem.Original, "0"));

		Map<EffectItem, int[]> results = new HashMap<EffectItem, int[]>();
		for (EffectItem item : EffectItem.values()) {
			if (item == EffectItem.Original) {
				continue;
			}
			Bitmap out = loader.applyFilter(item, "0");
			assertNotNull(item.name(), out);
			assertNotSame(item.name(), src, out);
			assertEquals(16, out.getWidth());
			assertEquals(16, out.getHeight());
			// After each effect the source's pixels still equal px, so no effect writes into its
			// input.
			assertArrayEquals(item.name(), px, pixels(src));
			assertFalse(item.name(), Arrays.equals(px, pixels(out)));
			results.put(item, pixels(out));
		}
		// No two effects give the same picture.
		for (EffectItem a : results.keySet()) {
			for (EffectItem b : results.keySet()) {
				assertEquals(a + " / " + b, a == b, Arrays.equals(results.get(a), results.get(b)));
			}
		}
	}

	@Test
	public void alphaIsKeptExceptByTheAlphaEffect() {
		// A half-transparent pixel shows whether an effect carries alpha through.
		Bitmap src = of(1, 1, Color.argb(128, 100, 150, 200));
		assertEquals(128, Color.alpha(ImageFilters.invert(src).getPixel(0, 0)));
		assertEquals(128, Color.alpha(ImageFilters.posterize(src, 8).getPixel(0, 0)));
		assertEquals(128, Color.alpha(ImageFilters.sharpen(src).getPixel(0, 0)));
		// HsbAdjustFilter keeps the source alpha (preserveAlpha) whatever mapPixel gives.
		assertEquals(128, Color.alpha(ImageFilters.saturate(src, -70).getPixel(0, 0)));
		// Alpha 10 takes a tenth off the opacity.
		assertEquals(115, Color.alpha(ImageFilters.alpha(src, 10).getPixel(0, 0)), 1);
	}

	@Test
	public void noSourceGivesNoResult() {
		// With a null source every item, Original included, gives null.
		FilterThumbnailLoader loader = loader(null);
		for (EffectItem item : EffectItem.values()) {
			assertNull(loader.applyFilter(item, "0"));
		}
	}
}
