/*
 * Drives the collage flow under Robolectric. It writes small solid-colour PNGs to external
 * storage, opens the Cadbh1 editor on a frame, taps the cell icons and hands photos back, either
 * through PathPickerActivity or as a direct result. It then checks rendered pixels at points of
 * the 600-pixel frame tables. The helpers work in a fixed order: tapCell starts the picker
 * request, pick or addPhoto answers it, and waitForPhotos blocks until the photo shows up as a
 * sticker. Photos load asynchronously, so each add is followed by a wait before any pixel is read.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.render;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.savePng;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.shot;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {

	/**
	 * Writes a 60x40 bitmap filled with colour under folder in external storage and returns the
	 * path that savePng gives back; the distinct colours show which photo landed in which cell.
	 */
	private static String png(String folder, String name, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(color);
		return savePng(b, new File(new File(Environment.getExternalStorageDirectory(), folder), name));
	}

	/**
	 * Sends a down event and an up event 50 ms apart at the same point, so the view sees a short
	 * tap rather than a drag; x and y are in view pixels.
	 */
	private static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Taps the add-photo icon of cell (0-based) of the editor's frame. */
	private static void tapCell(Cadbh1 editor, int frameId, int cell) {
		Cadbk1 view = editor.stickerView;
		float[] p = new CollageApplication().getFramePoints(frameId)[cell];
		// Cell points come in frame-bitmap pixels, so they are scaled by the ratio of the
		// on-screen frame rect width to the bitmap width, then offset by the rect's corner. For
		// example, a 600-wide bitmap drawn 300 wide gives a scale of 0.5, so point (100, 200) is
		// tapped at left+50, top+100.
		float scale = view.frameRect.width() / view.getFrameBitmap().getWidth();
		tap(view, view.frameRect.left + p[0] * scale, view.frameRect.top + p[1] * scale);
	}

	/** Picks the image named name through the picker the editor opened, and hands it back. */
	private static void pick(Cadbh1 editor, String folder, String name) throws Exception {
		ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
		// The editor must have asked for a result with request code 100; the same code has to come
		// back through receiveResult.
		assertEquals(100, asked.requestCode);
		Intent request = asked.intent;
		assertEquals(PathPickerActivity.class.getName(), request.getComponent().getClassName());
		// The picker is built from the editor's own request intent, so it sees whatever extras the
		// editor set. The first click opens the folder row and the second picks the file, after
		// which the picker must be finishing.
		PathPickerActivity picker = Robolectric.buildActivity(PathPickerActivity.class, request).setup().get();
		LinearLayout list = (LinearLayout) picker.findViewById(R.id.Main_lis_layouts);
		click(list, folder);
		click(list, name);
		assertTrue(picker.isFinishing());
		// Feeds the picker's result code and intent back against the original request, so the
		// editor's result handling sees request code 100.
		shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static void click(LinearLayout list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Matches a row by the start of its second child's text, so a folder row labelled like
			// "Cam (1)" is found by its leading text. Children that are not ViewGroups are
			// skipped, and the first match wins.
			if (row instanceof ViewGroup && ((android.widget.TextView) ((ViewGroup) row).getChildAt(1)).getText().toString().startsWith(text)) {
				row.performClick();
				return;
			}
		}
		// A missing folder or file fails here, at the click, rather than later as a wrong pixel.
		throw new AssertionError("no row " + text);
	}

	private static Cadbh1 editor(int frameId) {
		// Opens the editor with the same frame and type extras that the frame chooser sends in
		// triedAsNewUser.
		Intent intent = new Intent().putExtra("frame", frameId).putExtra("type", 339);
		return Robolectric.buildActivity(Cadbh1.class, intent).setup().get();
	}

	/** Taps cell's icon and hands the photo at path back as the picker would. */
	private static void addPhoto(Cadbh1 editor, int frameId, int cell, String path) throws Exception {
		tapCell(editor, frameId, cell);
		// Skips the picker screen and answers the request directly with RESULT_OK and a path
		// extra, the same shape the picker returns.
		Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("path", path));
		// Expects exactly one more sticker than before the tap, so a lost photo or a duplicate add
		// fails here.
		waitForPhotos(editor, editor.stickerView.getStickers().size() + 1);
	}

	/** The canvas pixel at a point of the 600-pixel frame tables. */
	private static int pixel(Cadbh1 editor, float x, float y) {
		Cadbk1 view = editor.stickerView;
		// Frame-table points are given for a 600-pixel-wide frame, so they are scaled by the frame
		// rect width over 600 and then offset. For example, with a 300-pixel rect, (50, 300) reads
		// view pixel left+25, top+150.
		float scale = view.frameRect.width() / 600f;
		return render(view).getPixel((int) (view.frameRect.left + x * scale), (int) (view.frameRect.top + y * scale));
	}

	private static void waitForPhotos(final Cadbh1 editor, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.stickerView.getStickers().size() >= count;
			}
		});
		// waitFor only waits for at least count stickers; this exact check also catches an extra
		// one.
		assertEquals(count, editor.stickerView.getStickers().size());
	}

	@Test
	public void triedAsNewUser() throws Exception {
		png("Pictures/Try", "red.png", 0xFFD03030);
		png("Pictures/Try", "blue.png", 0xFF3060D0);
		Cadbh1.editorMode = 0; // a first launch
		Cadbf1 start = Robolectric.buildActivity(Cadbf1.class).setup().get();
		// The first child of the start screen's root layout leads on to the chooser, and the start
		// screen finishes as it opens it.
		ViewGroup content = (ViewGroup) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		content.getChildAt(0).performClick();
		assertTrue(start.isFinishing());
		Intent toChooser = shadowOf(start).getNextStartedActivity();
		assertEquals(Cadbl1.class.getName(), toChooser.getComponent().getClassName());
		Cadbl1 chooser = Robolectric.buildActivity(Cadbl1.class, toChooser).setup().get();
		GridView grid = (GridView) chooser.findViewById(R.id.Frame_grid);
		// Idling the main looper lets the grid create its children before child 0 is clicked.
		shadowOf(getMainLooper()).idle();
		assertEquals(55, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent toEditor = shadowOf(chooser).getNextStartedActivity();
		// The first chooser item must open the editor on frameDrawableIds[0], which is the
		// three-cell frame.
		int three = CollageApplication.frameDrawableIds[0];
		assertEquals(three, toEditor.getIntExtra("frame", 0));
		assertEquals(339, toEditor.getIntExtra("type", 0));

		Cadbh1 editor = Robolectric.buildActivity(Cadbh1.class, toEditor).setup().get();
		assertEquals(3, editor.stickerView.getNumberOfRectInFrame());
		shot(editor.getWindow().getDecorView(), "3-empty");
		tapCell(editor, three, 0);
		pick(editor, "Try", "red.png");
		waitForPhotos(editor, 1);
		tapCell(editor, three, 1);
		pick(editor, "Try", "blue.png");
		waitForPhotos(editor, 2);
		shot(editor.getWindow().getDecorView(), "3-two-photos");
		// The probes show that cell 0 covers the left edge and cell 1 the right edge of the
		// three-cell frame.
		assertEquals(0xFFD03030, pixel(editor, 50, 300));
		assertEquals(0xFF3060D0, pixel(editor, 550, 300));

		editor.findViewById(R.id.Adding_template_Layout_view).performClick();
		LinearLayout strip = (LinearLayout) editor.findViewById(R.id.Framestyle_linyerlayouts);
		// The template strip offers the same 55 frames as the chooser, and child 15 is a four-cell
		// frame; picking it also hides the style options.
		assertEquals(55, strip.getChildCount());
		strip.getChildAt(15).performClick();
		shadowOf(getMainLooper()).idle();
		shot(editor.getWindow().getDecorView(), "3-four-cell-frame");
		assertEquals(4, editor.stickerView.getNumberOfRectInFrame());
		assertTrue(!editor.findViewById(R.id.Image_style_options).isShown());
		List<StickerItem> photos = editor.stickerView.getStickers();
		// After the switch the two stickers keep slots 0 and 1, and the new frame's cell shapes
		// decide where their colours are drawn.
		assertEquals(0, photos.get(0).getSlot().getIndex());
		assertEquals(1, photos.get(1).getSlot().getIndex());
		assertEquals(0xFFD03030, pixel(editor, 297, 106)); // frame 16: top cell, then lower left
		assertEquals(0xFF3060D0, pixel(editor, 166, 458));
	}

	@Test
	public void pickerListsImageFoldersAndBackReturnsNothing() throws Exception {
		png("DCIM/Cam", "a.png", 0xFF20A040);
		png(".hidden", "b.png", 0xFF20A040);
		// Neither the dot-named folder nor the folder without images may be listed, so the root
		// list below must hold one row.
		new File(Environment.getExternalStorageDirectory(), "Empty").mkdirs();
		PathPickerActivity picker = Robolectric.buildActivity(PathPickerActivity.class).setup().get();
		LinearLayout list = (LinearLayout) picker.findViewById(R.id.Main_lis_layouts);
		assertEquals(1, list.getChildCount());
		click(list, "Cam (1)");
		assertEquals(2, list.getChildCount()); // the way back, then the image
		click(list, "a.png");
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The returned path is absolute and ends in the chosen file.
		assertTrue(shadowOf(picker).getResultIntent().getStringExtra("path").endsWith("/DCIM/Cam/a.png"));

		Cadbh1 editor = editor(CollageApplication.frameDrawableIds[0]);
		tapCell(editor, CollageApplication.frameDrawableIds[0], 2);
		Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
		PathPickerActivity back = Robolectric.buildActivity(PathPickerActivity.class, request).setup().get();
		// Backing out of the picker must return RESULT_CANCELED and add no photo to the editor.
		back.onBackPressed();
		assertTrue(back.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
		shadowOf(editor).receiveResult(request, shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
		shadowOf(getMainLooper()).idle();
		assertEquals(0, editor.stickerView.getStickers().size());
	}

	@Test
	public void cellTapsClipsAndTheCountSaveChecks() throws Exception {
		int[] cells = { 3, 4, 5, 6 };
		for (int i = 0; i < 4; i++) {
			// Stepping through frameDrawableIds by 15 reaches the three-, four-, five- and
			// six-cell frames.
			assertEquals(cells[i], editor(CollageApplication.frameDrawableIds[i * 15]).stickerView.getNumberOfRectInFrame());
		}
		int frame = CollageApplication.frameDrawableIds[0];
		Cadbh1 editor = editor(frame);
		// Point (2, 2) near the corner hits no add icon, so no picker request may be started.
		tap(editor.stickerView, 2, 2); // no icon there
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
		addPhoto(editor, frame, 0, png("P", "red.png", 0xFFD03030));
		addPhoto(editor, frame, 1, png("P", "blue.png", 0xFF3060D0));
		tapCell(editor, frame, 0); // the icon went: a tap there is on the photo
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
		// before is taken ahead of the refused save, so the later before + 1 shows that the save
		// with every cell filled adds no further toast.
		int before = ShadowToast.shownToastCount();
		editor.findViewById(R.id.Save_img_creations).performClick();
		// Saving with only two of three cells filled is refused with this toast.
		assertEquals("Please Add photo and create collage !!!", ShadowToast.getTextOfLatestToast());
		addPhoto(editor, frame, 2, png("P", "green.png", 0xFF20A040));
		// Each photo stays inside its outline: (200, 250) lies in the left cell's box, in the centre cell.
		assertEquals(0xFFD03030, pixel(editor, 50, 300));
		assertEquals(0xFF20A040, pixel(editor, 200, 250));
		assertEquals(0xFF3060D0, pixel(editor, 400, 80));
		editor.findViewById(R.id.Save_img_creations).performClick();
		assertEquals(before + 1, ShadowToast.shownToastCount());
		// The save runs behind a dialog; once the dialog has closed, the editor must have started
		// Cada1.
		final Dialog saving = ShadowDialog.getLatestDialog();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !saving.isShowing();
			}
		});
		assertEquals(Cada1.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void texturesAndBackClosingPanels() throws Exception {
		Cadbh1 editor = editor(CollageApplication.frameDrawableIds[0]);
		editor.findViewById(R.id.Adding_text_back_textures).performClick();
		LinearLayout textures = (LinearLayout) editor.findViewById(R.id.Textuer_for_text_Linyerlayouts);
		// There are 35 texture entries. Child 5 fills the background with a fixed texture, and
		// child 0 opens a colour picker whose positive button applies the picker's starting
		// colour.
		assertEquals(35, textures.getChildCount());
		textures.getChildAt(5).performClick();
		assertEquals(0xFFE362AD, pixel(editor, 20, 20)); // border_textures05
		textures.getChildAt(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(0xFFFF0000, pixel(editor, 20, 20)); // the picker starts at red

		// Each back press first closes whichever panel is shown; as the third press shows, the
		// editor finishes only when no panel is open.
		editor.onBackPressed();
		assertTrue(!editor.findViewById(R.id.Text_texture_options).isShown() && !editor.isFinishing());
		editor.findViewById(R.id.Adding_template_Layout_view).performClick();
		assertTrue(editor.findViewById(R.id.Image_style_options).isShown());
		editor.onBackPressed();
		assertTrue(!editor.findViewById(R.id.Image_style_options).isShown() && !editor.isFinishing());
		editor.onBackPressed();
		assertTrue(editor.isFinishing());
	}
}
