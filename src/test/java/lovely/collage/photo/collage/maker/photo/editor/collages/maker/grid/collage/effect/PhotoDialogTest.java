/*
 * Robolectric tests of the dialog that a tap on a placed photo opens in the Cadbh1 editor,
 * covering flip, choose another photo, effect and cancel. Each test first calls twoPhotos, which
 * builds the editor on the first frame and fills two cells. To fill a cell it taps the cell,
 * answers the PathPickerActivity request with a generated PNG and waits for the latest dialog to
 * close. The helpers all share the editor field and turn frame-pixel points into view coordinates
 * through view(), so tap and shown follow the sticker view's current frameRect. Results are read
 * as single pixels from a rendering of the sticker view.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.render;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.savePng;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectItem;

/** The photo dialog (xmlabc20) of a placed photo: flip, choose another, effect, cancel. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDialogTest {
	/**
	 * Opaque ARGB colours; each photo splits into two of them, so a flip or effect shows up as a
	 * colour change at LEFT or RIGHT.
	 */
	private static final int RED = 0xFFC83C28, BLUE = 0xFF3C78C8, GREEN = 0xFF30A050,
			YELLOW = 0xFFF0D020, PURPLE = 0xFF8040A0;
	// frame 01 (three cells): points in cell 1 (left and right part) and in cell 2, in frame pixels
	private static final float[] LEFT = { 60, 100 }, RIGHT = { 250, 100 }, CELL2 = { 450, 100 };

	/**
	 * Set by twoPhotos; every helper below reads it, so a test must call twoPhotos before tapping
	 * or reading colours.
	 */
	private Cadbh1 editor;

	/** A 40x80 PNG, its left half one colour, its right half another. */
	private static String png(String name, int left, int right) throws Exception {
		Bitmap b = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
		// drawColor fills the whole bitmap with the left colour; the loop then overwrites columns
		// 20 to 39, the right half.
		new Canvas(b).drawColor(left);
		for (int y = 0; y < 80; y++) {
			for (int x = 20; x < 40; x++) {
				b.setPixel(x, y, right);
			}
		}
		// The returned path is what the picker result hands to the editor as the "path" extra.
		return savePng(b, new File(Environment.getExternalStorageDirectory(), name + ".png"));
	}

	private static void waitClosed(final Dialog dialog) throws Exception {
		// Polls through waitFor, since the dialog is closed by work that finishes after the result
		// has been delivered.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isShowing();
			}
		});
	}

	/** Frame pixels to view coordinates, the way Cadbk1 maps its frame tables. */
	private float[] view(float[] p) {
		Cadbk1 v = editor.stickerView;
		// Example: a frame bitmap 600 px wide drawn into a 300 px wide frameRect gives scale 0.5,
		// so LEFT (60, 100) maps to (left + 30, top + 50).
		float scale = v.frameRect.width() / v.getFrameBitmap().getWidth();
		return new float[] { v.frameRect.left + p[0] * scale, v.frameRect.top + p[1] * scale };
	}

	private void tap(float[] p) {
		float[] xy = view(p);
		// A down at time 0 and an up at 50 ms form a short tap at one point, with no move between
		// them.
		editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
		editor.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, xy[0], xy[1], 0));
		// Idling the main looper runs the work the touch posted, such as showing a dialog or
		// starting the picker.
		shadowOf(getMainLooper()).idle();
	}

	/** The colour the collage shows at a frame point. */
	private int shown(float[] p) {
		float[] xy = view(p);
		// The float view coordinates are truncated to ints to index the rendered bitmap.
		return render(editor.stickerView).getPixel((int) xy[0], (int) xy[1]);
	}

	/** Answers the picker that the editor started for request with path, and waits for the load. */
	private void pick(int request, String path) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		// The editor must have started the picker for a result with this request code; 100 is used
		// to fill a cell, 105 to replace a photo.
		assertEquals(PathPickerActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(request, started.requestCode);
		shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("path", path));
		// The wait covers only the latest dialog, which is assumed to be the one shown while the
		// picked image loads.
		waitClosed(ShadowDialog.getLatestDialog());
	}

	/** The editor on a three-cell frame with a red|blue photo in cell 1 and a green one in cell 2. */
	private void twoPhotos() throws Exception {
		Intent start = new Intent().putExtra("frame", CollageApplication.frameDrawableIds[0]).putExtra("type", 339);
		editor = Robolectric.buildActivity(Cadbh1.class, start).setup().get();
		// (109, 320) in frame pixels lies in an empty cell, so this tap starts the picker rather
		// than opening the photo dialog.
		tap(new float[] { 109, 320 });
		pick(100, png("first", RED, BLUE));
		tap(new float[] { 504, 298 });
		pick(100, png("second", GREEN, GREEN));
		// One sticker per filled cell; the rendered colours confirm that the red|blue photo is not
		// mirrored before any choice is made.
		assertEquals(2, editor.stickerView.getStickers().size());
		assertEquals(RED, shown(LEFT));
		assertEquals(BLUE, shown(RIGHT));
	}

	/** Taps the first photo and clicks a choice of the photo dialog it opens. */
	private Dialog choose(int choice) {
		tap(LEFT);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The first sticker added, the red|blue photo of cell 1, must be the selected one, because
		// the dialog's choices act on selectedSticker.
		assertSame(editor.stickerView.getStickers().get(0), editor.selectedSticker);
		// Every choice is expected to close the dialog, which the assert below checks after the
		// looper has run the click.
		dialog.findViewById(choice).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void flipMirrorsThePhotoInItsCell() throws Exception {
		twoPhotos();
		choose(R.id.Layout_for_change_pics);
		// After the flip the left point shows blue and the right point red, while cell 2 keeps
		// green.
		assertEquals(BLUE, shown(LEFT));
		assertEquals(RED, shown(RIGHT));
		assertEquals(GREEN, shown(CELL2));
	}

	@Test
	public void anotherPhotoTakesTheCellAndSlotOfTheTappedOne() throws Exception {
		twoPhotos();
		// The sticker and its slot are kept so the test can check that the replacement takes over
		// the same StickerSlot object.
		StickerItem old = editor.stickerView.getStickers().get(0);
		StickerSlot slot = old.getSlot();
		choose(R.id.Choose_another_photo);
		String third = png("third", YELLOW, PURPLE);
		pick(105, third);
		assertEquals(2, editor.stickerView.getStickers().size());
		assertFalse(editor.stickerView.getStickers().contains(old));
		// The new photo is appended to the list, so it is at index 1, while the green photo moves
		// down to index 0.
		StickerItem replaced = editor.stickerView.getStickers().get(1);
		assertEquals(third, replaced.getImagePath());
		assertSame(slot, replaced.getSlot());
		assertEquals(0, replaced.getSlot().getIndex());
		assertEquals(YELLOW, shown(LEFT));
		assertEquals(PURPLE, shown(RIGHT));
		assertEquals(GREEN, shown(CELL2));

		// The replace goes only where the selecting touch lies in the photo's cell.
		StickerItem second = editor.stickerView.getStickers().get(0);
		float[] outside = view(LEFT);
		// The green photo is selected with a touch whose point lies at LEFT, inside cell 1, so it
		// falls outside the green photo's own cell 2.
		editor.onStickerSelected(second, new StickerCallback(outside[0], outside[1]), 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.Choose_another_photo).performClick();
		pick(105, png("fourth", RED, RED));
		// With the touch outside its cell the green photo stays and the count is unchanged, so no
		// replace took place.
		assertTrue(editor.stickerView.getStickers().contains(second));
		assertEquals(2, editor.stickerView.getStickers().size());
		assertEquals(GREEN, shown(CELL2));
	}

	@Test
	public void effectShowsTheSavedImageInTheSameCell() throws Exception {
		twoPhotos();
		choose(R.id.Effect_layouts);
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		// Request code 101 marks the effects screen; its input is the selected photo's current
		// image path.
		assertEquals(101, started.requestCode);
		assertEquals(Cadbe1.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(editor.selectedSticker.getImagePath(), started.intent.getStringExtra("inputpath"));

		// The effects screen applies Invert and its done button hands the saved file back.
		final Cadbe1 screen = Robolectric.buildActivity(Cadbe1.class, started.intent).setup().get();
		// On the Cadbe1 screen each effect's button id is the ordinal of its EffectItem constant.
		screen.findViewById(EffectItem.Invert.ordinal()).performClick();
		waitClosed(ShadowDialog.getLatestDialog());
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		// The done button is taken as the last child of the screen's root layout.
		layout.getChildAt(layout.getChildCount() - 1).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		// The saved file path is kept so the second effect run can be checked to start from it.
		String saved = shadowOf(screen).getResultIntent().getStringExtra("savepath");
		shadowOf(editor).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		waitClosed(ShadowDialog.getLatestDialog());
		// Invert flips every colour bit and keeps alpha opaque: RED 0xFFC83C28 becomes 0xFF37C3D7.
		assertEquals(0xFF000000 | ~RED, shown(LEFT));
		assertEquals(0xFF000000 | ~BLUE, shown(RIGHT));
		assertEquals(GREEN, shown(CELL2));

		// A second effect starts from the image the cell shows.
		choose(R.id.Effect_layouts);
		// The second effect request must carry the saved path as its input, not the photo's first
		// path.
		assertEquals(saved, shadowOf(editor).getNextStartedActivityForResult().intent.getStringExtra("inputpath"));
	}

	@Test
	public void cancelClosesTheDialogAndChangesNothing() throws Exception {
		twoPhotos();
		choose(R.id.Cansel_cansles);
		// Cancel must start no activity at all, neither the picker nor the effects screen.
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
		assertEquals(2, editor.stickerView.getStickers().size());
		assertEquals(RED, shown(LEFT));
	}
}
