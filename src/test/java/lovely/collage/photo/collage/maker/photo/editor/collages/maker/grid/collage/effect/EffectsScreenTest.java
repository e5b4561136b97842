/*
 * Checks the Cadbe1 effects screen against ImageFilters run directly. The screen loads the image
 * named by the inputpath extra and fills a strip with one thumbnail per EffectItem. A tapped
 * effect is applied to the full image, and done saves the result and returns its path in the
 * savepath extra. Expected pixels come from running the same filter on the screen's own loaded
 * bitmap or on its 100x100 thumbnail, so every comparison is exact. The work runs in the
 * background, so each step waits for the thumbnails or the dialog before asserting.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.savePng;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.shot;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter.ImageFilters;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectData;
import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectItem;

@RunWith(RobolectricTestRunner.class)
public class EffectsScreenTest {

	/** A 40x20 PNG, left half brick red, right half sky blue. */
	private static String twoColourPng() throws Exception {
		Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(0xFFC83C28);
		for (int y = 0; y < 20; y++) {
			// Columns 20 to 39 form the blue half; two flat halves make any filter's output easy
			// to check.
			for (int x = 20; x < 40; x++) {
				b.setPixel(x, y, 0xFF3C78C8);
			}
		}
		return savePng(b, new File(Environment.getExternalStorageDirectory(), "two.png"));
	}

	private static Bitmap shown(ImageView view) {
		// The ImageView must hold a BitmapDrawable, or this cast fails.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/**
	 * Compares the size first and then every pixel exactly, so the first differing pixel fails the
	 * test.
	 */
	private static void assertSamePixels(Bitmap expected, Bitmap actual) {
		assertEquals(expected.getWidth(), actual.getWidth());
		assertEquals(expected.getHeight(), actual.getHeight());
		for (int y = 0; y < expected.getHeight(); y++) {
			for (int x = 0; x < expected.getWidth(); x++) {
				assertEquals(expected.getPixel(x, y), actual.getPixel(x, y));
			}
		}
	}

	/** The done button: the last view of the screen's layout (it has no id). */
	private static void done(Activity screen) {
		// The screen's root layout is the first child of the content frame.
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		layout.getChildAt(layout.getChildCount() - 1).performClick();
	}

	@Test
	public void effectsScreenAppliesTappedEffectsAndReturnsTheSavedResult() throws Exception {
		Intent start = new Intent().putExtra("inputpath", twoColourPng());
		final Cadbe1 screen = Robolectric.buildActivity(Cadbe1.class, start).setup().get();
		Bitmap source = screen.effectsView.getResult();
		// The screen keeps the 40-pixel width, and both halves keep their colours, so later
		// filters start from the known source.
		assertEquals(40, source.getWidth());
		assertEquals(0xFFC83C28, source.getPixel(5, 5));
		assertEquals(0xFF3C78C8, source.getPixel(35, 5));

		// One thumbnail per effect, each rendered from the 100x100 thumbnail of the image.
		final ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.effect_line_views)).getChildAt(0);
		assertEquals(EffectData.items.length, row.getChildCount());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < row.getChildCount(); i++) {
					// Each cell's second child must be GONE before the thumbnails are compared;
					// waitFor polls until this holds for all of them.
					if (((ViewGroup) row.getChildAt(i)).getChildAt(1).getVisibility() != View.GONE) {
						return false;
					}
				}
				return true;
			}
		});
		// The thumbnail is rebuilt here the same way, so the Invert thumbnail can be matched pixel
		// for pixel.
		Bitmap thumb = ThumbnailUtils.extractThumbnail(source, 100, 100);
		final ImageView invertThumb = (ImageView) screen.findViewById(EffectItem.Invert.ordinal());
		// The view whose id is Invert's ordinal carries Invert as its tag, which ties view ids to
		// enum order.
		assertEquals(EffectItem.Invert, invertThumb.getTag());
		assertSamePixels(ImageFilters.invert(thumb), shown(invertThumb));
		shot(screen.getWindow().getDecorView(), "effects-opened");

		// A tap applies the effect to the full image behind the loading dialog.
		for (EffectItem item : new EffectItem[] { EffectItem.Sepia, EffectItem.Invert }) {
			screen.findViewById(item.ordinal()).performClick();
			// Each tap must show a loading dialog; its closing signals that the filtered result is
			// in place.
			final Dialog loading = ShadowDialog.getLatestDialog();
			assertNotNull(loading);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return !loading.isShowing();
				}
			});
			// Each effect is applied to the original source, not on top of the earlier one, so
			// after Invert the result equals invert(source) alone.
			Bitmap expected = item == EffectItem.Sepia ? ImageFilters.sepia(source) : ImageFilters.invert(source);
			assertSamePixels(expected, screen.effectsView.getResult());
			// Both the stored result and the drawable on screen must match.
			assertSamePixels(expected, shown(screen.effectsView));
			shot(screen.getWindow().getDecorView(), "effects-" + item.name().toLowerCase());
		}

		// Done saves the result and hands its path back.
		done(screen);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		String path = shadowOf(screen).getResultIntent().getStringExtra("savepath");
		// The saved file lies under AppSettings.tempDirPath and decodes to the last effect's exact
		// pixels, so the PNG round trip loses nothing.
		assertTrue(path.startsWith(AppSettings.tempDirPath));
		assertSamePixels(ImageFilters.invert(source), BitmapFactory.decodeFile(path));
	}

	@Test
	public void doneWithoutAnEffectClosesWithNoResult() throws Exception {
		Intent start = new Intent().putExtra("inputpath", twoColourPng());
		Cadbe1 screen = Robolectric.buildActivity(Cadbe1.class, start).setup().get();
		// With no effect applied, done finishes at once with RESULT_CANCELED and no result intent.
		done(screen);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertNull(shadowOf(screen).getResultIntent());
	}
}
