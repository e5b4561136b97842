/*
 * Robolectric tests of the Cadbh1 editor's sticker dialog and of placing, moving and deleting
 * stickers. They also cover the free drawing panel with its brush size, colour picker, undo and
 * redo. Touches are sent to the window's root view at positions offset by the sticker view's place
 * in the window, so they pass through the editor's own touch routing. Drawn results are checked by
 * rendering the sticker view and reading single pixels on a stroke or just off it. Each test
 * launches its own editor on the first frame; the picked colour is kept in the default shared
 * preferences, which a second editor in the same test reads back.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.RectF;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class StickerDrawTest {
	/**
	 * Expected stroke colours: RED is the brush colour before any pick, and BLUE is what pickBlue
	 * stores.
	 */
	private static final int RED = 0xFFF31919, BLUE = 0xFF0000FF;

	private static Cadbh1 launch() {
		Intent start = new Intent().putExtra("frame", CollageApplication.frameDrawableIds[0]).putExtra("type", 339);
		return Robolectric.buildActivity(Cadbh1.class, start).setup().get();
	}

	/** A touch at (x, y) of v, sent through the window as the screen would. */
	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		int[] at = new int[2];
		// getLocationInWindow gives the view's offset in its window; adding it turns view-local
		// (x, y) into the root view's coordinates.
		v.getLocationInWindow(at);
		// The event uses the same time for down and event time, and its meta state is 0.
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + at[0], y + at[1], 0));
	}

	private static void tap(View v, float x, float y) {
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		touch(v, MotionEvent.ACTION_UP, x, y);
		// Idling the looper after the up lets a dialog opened by the tap be shown before the
		// caller looks for it.
		shadowOf(getMainLooper()).idle();
	}

	private static void drag(View v, float x0, float y0, float x1, float y1) {
		touch(v, MotionEvent.ACTION_DOWN, x0, y0);
		// Ten moves at equal steps; for a drag from x 40 to 200 they fall at 56, 72, up to 200,
		// with the last one on the end point.
		for (int i = 1; i <= 10; i++) {
			touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
		}
		// No looper idle follows, so a drag must cause no posted work that a test depends on.
		touch(v, MotionEvent.ACTION_UP, x1, y1);
	}

	/** Opens the sticker dialog and taps the first sticker of the category icon (0 = the defaults). */
	private static Dialog pickSticker(Cadbh1 editor, int category) {
		editor.findViewById(R.id.Sticker_layout_views).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Category 0 clicks no icon, so the grid keeps the default stickers it opens with.
		if (category != 0) {
			dialog.findViewById(category).performClick();
		}
		shadowOf(getMainLooper()).idle();
		GridView grid = (GridView) dialog.findViewById(R.id.Strc_Grid_views);
		// The click goes to the image inside the first grid cell, the view that handles the pick,
		// rather than to the cell itself.
		grid.getChildAt(0).findViewById(R.id.Grid_item_image).performClick();
		return dialog;
	}

	@Test
	public void stickerDialogFillsTheGridWithEachCategory() {
		Cadbh1 editor = launch();
		editor.findViewById(R.id.Sticker_layout_views).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		StickerGridAdapter grid = (StickerGridAdapter) ((GridView) dialog.findViewById(R.id.Strc_Grid_views)).getAdapter();
		// The grid opens on the default list, then each icon swaps in its own list, checked item
		// by item in order.
		assertEquals(StickerLists.defaultStickers.length, grid.getCount());
		assertEquals(StickerLists.defaultStickers[0], grid.getItem(0));
		// icons and lists are paired by index, so both arrays must keep the same order and length.
		int[] icons = { R.id.Str_emojis, R.id.Str_swaps, R.id.Str_lovely, R.id.Str_emotions, R.id.Str_hungry,
				R.id.Str_flowers, R.id.Str_humanbody_parts, R.id.Str_text_imgs, R.id.Str_vectores, R.id.Str_flages, R.id.Str_mores };
		int[][] lists = { ToolIds.EMOJIS, ToolIds.SWAPS, ToolIds.LOVELY, ToolIds.EMOTIONS, ToolIds.HUNGRY, ToolIds.FLOWERS,
				ToolIds.BODY_PARTS, StickerLists.textImages, StickerLists.vectors, StickerLists.flags, StickerLists.more };
		for (int i = 0; i < icons.length; i++) {
			dialog.findViewById(icons[i]).performClick();
			assertEquals(lists[i].length, grid.getCount());
			for (int j = 0; j < lists[i].length; j++) {
				assertEquals(lists[i][j], grid.getItem(j));
			}
		}
	}

	@Test
	public void pickedStickerIsCentredAndADragMovesIt() {
		Cadbh1 editor = launch();
		Dialog dialog = pickSticker(editor, R.id.Str_emojis);
		assertFalse(dialog.isShowing());
		StickerItem sticker = editor.stickerView.getStickers().get(0);
		assertTrue(sticker.isSticker());
		RectF frame = editor.stickerView.frameRect;
		// A picked sticker is placed at the centre of the frame, within half a pixel.
		assertEquals(frame.centerX(), sticker.bounds.centerX(), 0.5f);
		assertEquals(frame.centerY(), sticker.bounds.centerY(), 0.5f);
		// The centre pixel must show the sticker's drawn colour, not the frame's.
		assertEquals(0xFFE53935, render(editor.stickerView).getPixel((int) frame.centerX(), (int) frame.centerY()));

		drag(editor.stickerView, frame.centerX(), frame.centerY(), frame.centerX() - 60, frame.centerY() + 40);
		assertEquals(frame.centerX() - 60, sticker.bounds.centerX(), 0.5f);
		assertEquals(frame.centerY() + 40, sticker.bounds.centerY(), 0.5f);
		// A drag on a sticker must not open any new dialog, such as the delete prompt a tap would
		// show.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		// another frame keeps the sticker where it was
		editor.findViewById(R.id.Adding_template_Layout_view).performClick();
		((ViewGroup) editor.findViewById(R.id.Framestyle_linyerlayouts)).getChildAt(15).performClick();
		// Child 15 of the frame list is a frame of four cells; the switch must keep the sticker
		// object and its moved place.
		assertEquals(4, editor.stickerView.getNumberOfRectInFrame());
		assertSame(sticker, editor.stickerView.getStickers().get(0));
		assertEquals(frame.centerX() - 60, sticker.bounds.centerX(), 0.5f);
	}

	@Test
	public void tapOnAStickerAsksBeforeDeleting() {
		Cadbh1 editor = launch();
		pickSticker(editor, 0);
		Cadbk1 canvas = editor.stickerView;
		StickerItem sticker = canvas.getStickers().get(0);
		float x = sticker.bounds.centerX(), y = sticker.bounds.centerY();
		tap(canvas, x, y);
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.no_for_no).performClick();
		assertFalse(ask.isShowing());
		// No leaves the same sticker in place; the second tap at the same point then deletes it
		// with yes.
		assertSame(sticker, canvas.getStickers().get(0));
		tap(canvas, x, y);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_for_yes).performClick();
		assertTrue(canvas.getStickers().isEmpty());
	}

	@Test
	public void aTapHitsTheTopmostStickerOrNothing() {
		Cadbh1 editor = launch();
		pickSticker(editor, R.id.Str_emojis);
		pickSticker(editor, R.id.Str_swaps);
		Cadbk1 canvas = editor.stickerView;
		// The second sticker picked sits at index 1, and the tap at its centre must hit it rather
		// than the first.
		StickerItem top = canvas.getStickers().get(1);
		Dialog before = ShadowDialog.getLatestDialog();
		// A point 5 px inside the frame's corner lies on no sticker, so no new dialog may appear.
		tap(canvas, canvas.frameRect.left + 5, canvas.frameRect.top + 5);
		assertSame(before, ShadowDialog.getLatestDialog());
		tap(canvas, top.bounds.centerX(), top.bounds.centerY());
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_for_yes).performClick();
		assertEquals(1, canvas.getStickers().size());
		assertFalse(canvas.getStickers().contains(top));
	}

	@Test
	public void drawPanelDrawsInTheColourAndSizeUntilDone() {
		Cadbh1 editor = launch();
		Cadbk1 canvas = editor.stickerView;
		View panel = editor.findViewById(R.id.Linyerstyle_foR_photo_settingd);
		editor.findViewById(R.id.Back_changer_layout_view).performClick();
		assertTrue(panel.isShown());
		float y = canvas.frameRect.centerY();
		drag(canvas, 40, y, 200, y);
		Bitmap b = render(canvas);
		// The stroke is drawn in RED through x 120, and 12 px below it the pixel is not red, so at
		// this size the stroke reaches less than 12 px from its middle.
		assertEquals(RED, b.getPixel(120, (int) y));
		assertTrue(b.getPixel(120, (int) y + 12) != RED);

		((SeekBar) editor.findViewById(R.id.Seekbar_size_for_breuses)).setProgress(3);
		// Progress 3 gives a brush size of 10; progress 30 then makes a stroke wide enough to
		// colour 12 px below its line.
		assertEquals(10, editor.brushSize);
		((SeekBar) editor.findViewById(R.id.Seekbar_size_for_breuses)).setProgress(30);
		drag(canvas, 40, y + 60, 200, y + 60);
		assertEquals(RED, render(canvas).getPixel(120, (int) y + 72));

		editor.findViewById(R.id.Save_done_imgvs).performClick();
		// Done hides the panel, and a drag then leaves no stroke.
		assertFalse(panel.isShown());
		drag(canvas, 40, y - 60, 200, y - 60);
		assertTrue(render(canvas).getPixel(120, (int) y - 60) != RED);
		editor.findViewById(R.id.Back_changer_layout_view).performClick();
		// Two clicks of the panel button leave it hidden, and drawing stays off.
		editor.findViewById(R.id.Back_changer_layout_view).performClick();
		assertFalse(panel.isShown());
		drag(canvas, 40, y - 60, 200, y - 60);
		assertTrue(render(canvas).getPixel(120, (int) y - 60) != RED);
	}

	/** Picks blue (hue 240 over the picker's opaque red) in the colour picker and presses OK. */
	private static void pickBlue(Cadbh1 editor) {
		editor.findViewById(R.id.Color_Btn_fot_imges).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup bars = (ViewGroup) shadowOf(picker).getView();
		int[] hsv = { 240, 100, 100 };
		// Only SeekBar children take values, in order hue, saturation, value; other child views
		// are skipped, and at most three bars are set.
		for (int i = 0, bar = 0; i < bars.getChildCount() && bar < hsv.length; i++) {
			if (bars.getChildAt(i) instanceof SeekBar) {
				((SeekBar) bars.getChildAt(i)).setProgress(hsv[bar++]);
			}
		}
		// Only OK stores the colour; the looper is idled so any work it posts runs before the
		// caller draws.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void colourPickerOkStoresAndUsesTheNewColour() {
		Cadbh1 editor = launch();
		editor.findViewById(R.id.Back_changer_layout_view).performClick();
		pickBlue(editor);
		// The pick is saved under "color_1" in the default shared preferences.
		assertEquals(BLUE, PreferenceManager.getDefaultSharedPreferences(editor).getInt("color_1", 0));
		float y = editor.stickerView.frameRect.centerY();
		drag(editor.stickerView, 40, y, 200, y);
		assertEquals(BLUE, render(editor.stickerView).getPixel(120, (int) y));
		// A second editor started in the same test reads the stored colour and draws in blue
		// without a new pick.
		Cadbh1 next = launch();
		next.findViewById(R.id.Back_changer_layout_view).performClick();
		Cadbk1 again = next.stickerView;
		drag(again, 40, y, 200, y);
		assertEquals(BLUE, render(again).getPixel(120, (int) y));
	}

	@Test
	public void undoRemovesTheLastStrokeAndRedoBringsItBack() {
		Cadbh1 editor = launch();
		Cadbk1 canvas = editor.stickerView;
		editor.findViewById(R.id.Back_changer_layout_view).performClick();
		float y = canvas.frameRect.centerY();
		drag(canvas, 40, y, 200, y);
		drag(canvas, 40, y + 40, 200, y + 40);
		View undo = editor.findViewById(R.id.Refresh_click_imgves), redo = editor.findViewById(R.id.Dont_refresh_imgsvs);
		undo.performClick();
		Bitmap b = render(canvas);
		// The first undo removes only the second stroke; the second undo removes the first.
		assertTrue(b.getPixel(120, (int) y) == RED && b.getPixel(120, (int) y + 40) != RED);
		undo.performClick();
		assertTrue(render(canvas).getPixel(120, (int) y) != RED);
		redo.performClick();
		b = render(canvas);
		// Redo restores strokes in order: first the earlier stroke alone, then the later one too.
		assertTrue(b.getPixel(120, (int) y) == RED && b.getPixel(120, (int) y + 40) != RED);
		redo.performClick();
		assertEquals(RED, render(canvas).getPixel(120, (int) y + 40));
	}

	/** A new user's try: screenshots of each state in shots/. */
	@Test
	public void triedAsANewUser() throws Exception {
		Cadbh1 editor = launch();
		View screen = editor.getWindow().getDecorView();
		Cadbk1 canvas = editor.stickerView;
		shot(screen, "1-editor");
		editor.findViewById(R.id.Sticker_layout_views).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.Str_lovely).performClick();
		shadowOf(getMainLooper()).idle();
		shot(dialog.getWindow().getDecorView(), "2-sticker-dialog-lovely");
		((GridView) dialog.findViewById(R.id.Strc_Grid_views)).getChildAt(1).findViewById(R.id.Grid_item_image).performClick();
		pickSticker(editor, R.id.Str_mores);
		shot(screen, "3-two-stickers");
		StickerItem first = canvas.getStickers().get(0), second = canvas.getStickers().get(1);
		// The second sticker is dragged by 80 right and 100 up, starting from its centre so the
		// touch lands on it.
		drag(canvas, second.bounds.centerX(), second.bounds.centerY(), second.bounds.centerX() + 80, second.bounds.centerY() - 100);
		shot(screen, "4-dragged");
		tap(canvas, first.bounds.centerX(), first.bounds.centerY());
		shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5-delete-dialog");
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_for_yes).performClick();
		assertEquals(1, canvas.getStickers().size());
		shot(screen, "6-deleted");
		editor.findViewById(R.id.Back_changer_layout_view).performClick();
		// The strokes below are placed relative to the frame's top, and the second one uses the
		// blue colour and the size set by progress 25.
		float y = canvas.frameRect.top;
		drag(canvas, 30, y + 90, 290, y + 120);
		pickBlue(editor);
		((SeekBar) editor.findViewById(R.id.Seekbar_size_for_breuses)).setProgress(25);
		drag(canvas, 30, y + 170, 290, y + 140);
		shot(screen, "7-two-strokes");
		// Undo and redo are each clicked once, so shots 8 and 9 show the second stroke removed and
		// then restored.
		editor.findViewById(R.id.Refresh_click_imgves).performClick();
		shot(screen, "8-undo");
		editor.findViewById(R.id.Dont_refresh_imgsvs).performClick();
		shot(screen, "9-redo");
	}
}
