/*
 * Robolectric tests that drive the text dialog of the Cadbh1 activity from its opening click to
 * the sticker it adds. Each test builds a fresh activity, opens fontDialog, then clicks the tab
 * icons and taps palette or font cells by inflating the grid adapters' cells directly. Because
 * clicks post work to the main looper, the helpers idle it after each one so the dialog, grids and
 * pickers reflect the tap before the asserts run. The main test ends by pressing done, then checks
 * pixels of the new sticker on stickerView, drags it, and deletes it through its confirm dialog.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.render;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.shot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {

	/**
	 * setup() runs the activity through create, start and resume, so its views exist before the
	 * add-text layout is clicked. The looper is idled so the dialog's show runs, and asserting it
	 * is ShadowDialog's latest dialog means later latest-dialog lookups start from here.
	 */
	private static Cadbh1 openTextDialog() {
		Intent intent = new Intent().putExtra("frame", CollageApplication.frameDrawableIds[0]).putExtra("type", 339);
		Cadbh1 editor = Robolectric.buildActivity(Cadbh1.class, intent).setup().get();
		editor.findViewById(R.id.Adding_text_layout_view).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(editor.fontDialog.isShowing());
		assertSame(editor.fontDialog, ShadowDialog.getLatestDialog());
		return editor;
	}

	/** Taps the cell at position of the grid's adapter, as the grid shows it. */
	private static void tapCell(GridView grid, int position, int id) {
		// getView with a null convertView inflates a new cell bound to position, so its click
		// listener runs without the grid ever being laid out or measured.
		View cell = grid.getAdapter().getView(position, null, grid);
		cell.findViewById(id).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Index of the first matching colour in ToolIds.COLORS. A colour missing from the palette
	 * fails the test here rather than letting it tap a wrong cell.
	 */
	private static int position(int color) {
		for (int i = 0; i < ToolIds.COLORS.length; i++) {
			if (ToolIds.COLORS[i] == color) {
				return i;
			}
		}
		throw new AssertionError();
	}

	private static SeekBar opacity(Cadbh1 editor) {
		return (SeekBar) editor.fontDialog.findViewById(R.id.Font_Back_opocitys);
	}

	/**
	 * Assumes the background is a plain ColorDrawable; any other drawable throws
	 * ClassCastException and a missing one throws NullPointerException.
	 */
	private static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/**
	 * One pointer with down time and event time both now and meta state 0; the event goes through
	 * the view's full touch dispatch.
	 */
	private static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	@Test
	public void typedTextBecomesACentredMovableDeletableSticker() throws Exception {
		Cadbh1 editor = openTextDialog();
		InputMethodManager imm = (InputMethodManager) editor.getSystemService(InputMethodManager.class);
		editor.textView.setText("Hello");

		// Opening the font tab hides the soft keyboard, and its grid has one cell per entry of
		// fontPaths.
		editor.fontStyleIcon.performClick();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertEquals(View.VISIBLE, editor.fontStylesGrid.getVisibility());
		assertEquals(editor.fontPaths.length, editor.fontStylesGrid.getAdapter().getCount());
		Typeface before = editor.textView.getTypeface();
		tapCell(editor.fontStylesGrid, 3, R.id.text_views);
		assertNotSame(before, editor.textView.getTypeface());
		shot(editor.fontDialog.getWindow().getDecorView(), "font-tab");

		// The keyboard icon brings the soft input back.
		editor.keyboardIcon.performClick();
		assertTrue(shadowOf(imm).isSoftInputVisible());

		editor.fontColorIcon.performClick();
		assertEquals(View.VISIBLE, editor.fontColorGrid.getVisibility());
		assertEquals(ToolIds.COLORS.length, editor.fontColorGrid.getAdapter().getCount());
		tapCell(editor.fontColorGrid, position(Color.YELLOW), R.id.Grid_item_image);
		assertEquals(Color.YELLOW, editor.textView.getCurrentTextColor());

		editor.fontBackIcon.performClick();
		assertEquals(View.VISIBLE, editor.fontBackgroundGrid.getVisibility());
		assertEquals(View.VISIBLE, editor.fontBackColors.getVisibility());
		tapCell(editor.fontBackgroundGrid, position(Color.BLUE), R.id.Grid_item_image);
		assertEquals(Color.BLUE, background(editor.textView));
		// Opacity sets the alpha of the chosen background colour, so progress 128 on blue gives
		// argb(128, 0, 0, 255).
		opacity(editor).setProgress(128);
		assertEquals(Color.argb(128, 0, 0, 255), background(editor.textView));
		shot(editor.fontDialog.getWindow().getDecorView(), "background-tab");

		// fontBoldIcon steps the alignment, here from centre to left.
		editor.fontBoldIcon.performClick();
		assertEquals(Gravity.LEFT, editor.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

		int before2 = editor.stickerView.getStickers().size();
		// The collage as drawn before done, used below as the colour under the text.
		Bitmap plain = render(editor.stickerView);
		// Done closes the dialog and appends one sticker, centred on frameRect within 1 px.
		editor.fontDoneIcon.performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(editor.fontDialog.isShowing());
		assertEquals(before2 + 1, editor.stickerView.getStickers().size());
		StickerItem text = editor.stickerView.getStickers().get(before2);
		assertTrue(text.isSticker());
		assertEquals(editor.stickerView.frameRect.centerX(), text.bounds.centerX(), 1);
		assertEquals(editor.stickerView.frameRect.centerY(), text.bounds.centerY(), 1);
		shot(editor.getWindow().getDecorView(), "text-on-collage");

		Bitmap canvas = render(editor.stickerView);
		int cx = (int) text.bounds.centerX(), cy = (int) text.bounds.centerY();
		int left = (int) text.bounds.left + 2;
		// the text's padding: blue at half opacity over the collage
		int under = plain.getPixel(left, cy), over = canvas.getPixel(left, cy);
		assertEquals((Color.blue(under) + 255) / 2f, Color.blue(over), 3);
		assertEquals(Color.red(under) / 2f, Color.red(over), 3);
		// Scan the sticker's bounds until any near-yellow pixel shows the glyphs were drawn.
		boolean yellow = false;
		for (int x = left; x < text.bounds.right && !yellow; x++) {
			for (int y = (int) text.bounds.top; y < text.bounds.bottom && !yellow; y++) {
				int p = canvas.getPixel(x, y);
				yellow = Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) < 100;
			}
		}
		assertTrue("the yellow word is drawn", yellow);

		// A drag of (20, 30) moves the sticker's centre by the same amount.
		touch(editor.stickerView, MotionEvent.ACTION_DOWN, cx, cy);
		touch(editor.stickerView, MotionEvent.ACTION_MOVE, cx + 20, cy + 30);
		touch(editor.stickerView, MotionEvent.ACTION_UP, cx + 20, cy + 30);
		assertEquals(cx + 20, text.bounds.centerX(), 1);
		assertEquals(cy + 30, text.bounds.centerY(), 1);

		// A tap with no move on the sticker opens the delete dialog, and its yes button removes
		// the sticker.
		touch(editor.stickerView, MotionEvent.ACTION_DOWN, cx + 20, cy + 30);
		touch(editor.stickerView, MotionEvent.ACTION_UP, cx + 20, cy + 30);
		Dialog delete = ShadowDialog.getLatestDialog();
		delete.findViewById(R.id.yes_for_yes).performClick();
		assertFalse(editor.stickerView.getStickers().contains(text));
	}

	@Test
	public void sentinelColoursOpenThePickerOrClearTheBackground() {
		Cadbh1 editor = openTextDialog();
		editor.fontColorIcon.performClick();
		// The palette cell #123123 leaves the text white and opens a colour picker; its OK gives
		// the red checked below.
		tapCell(editor.fontColorGrid, position(Color.parseColor("#123123")), R.id.Grid_item_image);
		assertEquals(Color.WHITE, editor.textView.getCurrentTextColor());
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(0xFFFF0000, editor.textView.getCurrentTextColor());

		editor.fontBackIcon.performClick();
		tapCell(editor.fontBackgroundGrid, position(Color.GREEN), R.id.Grid_item_image);
		// In the background grid the same cell clears the background to 0 and resets opacity to
		// 255, even after green was chosen.
		tapCell(editor.fontBackgroundGrid, position(Color.parseColor("#123123")), R.id.Grid_item_image);
		assertEquals(0, background(editor.textView));
		assertEquals(255, opacity(editor).getProgress());
		// The #f2f1f0 cell opens a second picker and leaves the background clear until OK.
		tapCell(editor.fontBackgroundGrid, position(Color.parseColor("#f2f1f0")), R.id.Grid_item_image);
		assertEquals(0, background(editor.textView));
		AlertDialog backPicker = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(picker, backPicker);
		backPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(0xFFFF0000, background(editor.textView));
		opacity(editor).setProgress(64);
		assertEquals(Color.argb(64, 255, 0, 0), background(editor.textView));
	}

	@Test
	public void alignTabCyclesCentreLeftRight() {
		Cadbh1 editor = openTextDialog();
		// Alignment starts centred, and each click steps left, right, centre and back to left, a
		// cycle of three.
		int[] expected = { Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL, Gravity.LEFT };
		assertEquals(Gravity.CENTER_HORIZONTAL, editor.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		for (int gravity : expected) {
			editor.fontBoldIcon.performClick();
			assertEquals(gravity, editor.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		}
	}

	@Test
	public void doneWithoutTextKeepsTheDialog() {
		// Done with no text shows a toast, keeps the dialog open and adds no sticker.
		Cadbh1 editor = openTextDialog();
		int count = editor.stickerView.getStickers().size();
		editor.fontDoneIcon.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("Please Text Add...", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.fontDialog.isShowing());
		assertEquals(count, editor.stickerView.getStickers().size());
	}

}
