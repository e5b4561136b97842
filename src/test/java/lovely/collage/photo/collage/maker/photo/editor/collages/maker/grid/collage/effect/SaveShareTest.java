/*
 * Robolectric tests of saving a collage from the Cadbh1 editor and of the screens that come after
 * it. Cada1 shares the save, MyCreationsActivity lists saves and ImagePreviewActivity shares or
 * deletes one, and a further test covers the crop that SaveImageTask applies. setUp resets static
 * state that outlives a test, namely the save folder path, AppConfig.shareMode and FileProvider's
 * cache, so that each test writes into and shares from its own external storage folder. Collages
 * are built by requesting a photo for each cell and answering each picker with a solid-colour
 * JPEG. Sharing is checked end to end: the sent intent must carry a content URI that the resolver
 * can read and whose bytes equal the saved file.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.savePng;
import static lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

	@Before
	public void setUp() throws Exception {
		// Without this permission the saves into external storage under test would not be allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// the static path was fixed by an earlier test's storage folder: follow this test's one
		AppSettings.saveDirPath = Environment.getExternalStorageDirectory() + "/dcim/" + PremiumCheck.folderName;
		// Static value reset here so that tests do not depend on a value left by an earlier test.
		AppConfig.shareMode = 0;
		// so does FileProvider's static cache of each authority's folders
		Field cache = FileProvider.class.getDeclaredField("sCache");
		// sCache is a private static field, so it is made accessible before being read through
		// reflection with a null instance.
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	private static String photo(String name, int color) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name + ".jpg");
		// A 300x200 image of one colour; JPEG compression at quality 90 makes the bytes differ
		// from the bitmap, but each cell stays one colour.
		Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getAbsolutePath();
	}

	private static void shot(Activity activity, String name) throws Exception {
		TestSupport.shot(activity.getWindow().getDecorView(), name);
	}

	private static Cadbh1 editor(int filled) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Cadbh1.class)
				.putExtra("frame", CollageApplication.frameDrawableIds[0]).putExtra("type", 339);
		final Cadbh1 editor = Robolectric.buildActivity(Cadbh1.class, intent).setup().get();
		// The colour for cell n is colors[n - 1], so filled must be between 0 and 3; 0 fills
		// nothing.
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE };
		for (int cell = 1; cell <= filled; cell++) {
			// The picker is requested directly with the cell number, so no touch or frame
			// coordinates are needed.
			editor.onPhotoRequested(Cadbk1.REQUEST_PHOTO, cell);
			Intent pick = shadowOf(editor).getNextStartedActivity();
			assertEquals(PathPickerActivity.class.getName(), pick.getComponent().getClassName());
			// The picker is started without a result request here, and the result is fed back
			// against the same intent.
			shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", photo("p" + cell, colors[cell - 1])));
			// A final copy of the loop counter, so the anonymous Callable can capture it.
			final int count = cell;
			// Each wait ends only once the sticker for this cell is loaded, so the next request
			// starts with count stickers already placed.
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return editor.stickerView.getStickers().size() == count;
				}
			});
		}
		return editor;
	}

	private static String savedPath() {
		// currentPath holds the base name of the last save, so this is only valid after a save has
		// set it, or after a test sets it by hand.
		return AppSettings.saveDirPath + "/" + CollageApplication.currentPath + ".PNG";
	}

	@Test
	public void saveWithEmptyCellOnlyShowsToast() throws Exception {
		Cadbh1 editor = editor(2);
		// Cell 3 has no photo, so Save must only show the toast.
		editor.findViewById(R.id.Save_img_creations).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("Please Add photo and create collage !!!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
		// The save folder must stay empty, checked through the same listing the creations screen
		// uses.
		assertEquals(0, DirectoryAdapter.listImages(new File(AppSettings.saveDirPath)).size());
	}

	/** Fills the three cells of a frame and taps Save; returns the editor once it has opened the next screen. */
	private static Cadbh1 saveCollage() throws Exception {
		final Cadbh1 editor = editor(3);
		editor.findViewById(R.id.Save_img_creations).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peekNextStartedActivity leaves the intent queued, so the caller can still take
				// it with getNextStartedActivity.
				return shadowOf(editor).peekNextStartedActivity() != null;
			}
		});
		return editor;
	}

	private static Bitmap shown(final Activity screen, int id) throws Exception {
		final ImageView view = (ImageView) screen.findViewById(id);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The image is set asynchronously, so the wait lasts until a BitmapDrawable is in
				// place before its bitmap is returned.
				return view.getDrawable() instanceof BitmapDrawable;
			}
		});
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Taps the button with that text (the preview's buttons have no ids, only onClick). */
	private static void tap(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view may match the text, so a second button with the same label fails the
		// test rather than being clicked by chance.
		assertEquals(1, found.size());
		found.get(0).performClick();
	}

	private static Uri sent(Activity share, int button) {
		share.findViewById(button).performClick();
		Intent sent = shadowOf(share).getNextStartedActivity();
		// The general share button wraps its send in a chooser; the inner intent carries the
		// stream.
		if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
			sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
		}
		return sent.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	/** The receiving app gets a content URI, with the right to read it, that reads as the file. */
	private static void assertSends(String path, Intent sent) throws Exception {
		// The read-grant flag lets the receiving app open the content URI without its own access
		// to the storage folder.
		assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertSends(path, (Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	private static void assertSends(String path, Uri uri) throws Exception {
		assertEquals("content", uri.getScheme());
		// The URI's last segment must be the file's name, which is what tells two files with equal
		// bytes apart.
		assertEquals(new File(path).getName(), uri.getLastPathSegment());
		try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
			// The bytes read through the app's content resolver must equal the file on disk,
			// proving the URI resolves to that file.
			assertArrayEquals(Files.readAllBytes(new File(path).toPath()), in.readAllBytes());
		}
	}

	@Test
	public void saveFilledCollageOpensShareScreenWhoseButtonsSendTheFile() throws Exception {
		Cadbh1 editor = saveCollage();
		shot(editor, "editor_filled");
		Intent next = shadowOf(editor).getNextStartedActivity();
		assertEquals(Cada1.class.getName(), next.getComponent().getClassName());
		File saved = new File(savedPath());
		// The save names its file with this prefix followed by what currentPath holds.
		assertTrue(saved.getName().startsWith("PhotoCollage_"));
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		// the view's transparent margins above and below the square frame are cropped off
		assertTrue(png.getHeight() < editor.stickerView.getHeight());
		// Pixel value 0 is fully transparent, so opaque top and bottom corners show the crop
		// stopped at the frame's edges.
		assertTrue(png.getPixel(0, 0) != 0 && png.getPixel(0, png.getHeight() - 1) != 0);
		TestSupport.savePng(png, new File("target/shots", "saved.png"));

		Cada1 share = Robolectric.buildActivity(Cada1.class, next).setup().get();
		// Here the share screen includes a webView, which the offline test below expects to be
		// absent.
		assertNotNull(share.findViewById(R.id.webView));
		assertEquals(png.getWidth(), shown(share, R.id.pic_sharings).getWidth());
		shot(share, "share");
		// Index i of packages goes with index i of buttons; null marks the general share, which
		// must send without a package through a chooser.
		String[] packages = { "com.instagram.android", "com.facebook.katana", "com.whatsapp", null };
		int[] buttons = { R.id.pic_instagramses, R.id.pic_for_fbook, R.id.Pic_for_whatsuup, R.id.Pic_for_all_share };
		for (int i = 0; i < 4; i++) {
			share.findViewById(buttons[i]).performClick();
			Intent sent = shadowOf(share).getNextStartedActivity();
			if (packages[i] == null) {
				assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
				sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
			}
			// Every button must send an ACTION_SEND for the same saved file, with the read grant
			// checked in assertSends.
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(packages[i], sent.getPackage());
			assertSends(saved.getPath(), sent);
		}
	}

	@Test
	public void creationsListPreviewShareAndDelete() throws Exception {
		saveCollage();
		File saved = new File(savedPath());
		Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.img_creations).performClick();
		ActivityController<MyCreationsActivity> lister = Robolectric.buildActivity(MyCreationsActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		MyCreationsActivity list = lister.get();
		GridView grid = (GridView) list.findViewById(R.id.creations_grid);
		// The creations list shows one entry, the collage just saved.
		assertEquals(1, grid.getAdapter().getCount());
		shot(list, "creations");
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		// A tap on the grid item opens the preview with the file's absolute path as "imgPath".
		assertEquals(saved.getAbsolutePath(), open.getStringExtra("imgPath"));

		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, open).setup().get();
		assertNotNull(((ImageView) preview.findViewById(R.id.Show_imgs)).getDrawable());
		shot(preview, "preview");
		tap(preview, "Share");
		ConnectivityManager cm = (ConnectivityManager) preview.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the share screen built next is expected to leave out its
		// webView.
		shadowOf(cm).setActiveNetworkInfo(null);
		Cada1 share = Robolectric.buildActivity(Cada1.class, shadowOf(preview).getNextStartedActivity()).setup().get();
		assertNull(share.findViewById(R.id.webView));
		shown(share, R.id.pic_sharings);
		shot(share, "share_offline");
		assertSends(saved.getPath(), sent(share, R.id.Pic_for_whatsuup));

		tap(preview, "Delete");
		shadowOf(getMainLooper()).idle();
		Dialog ask = ShadowDialog.getLatestDialog();
		TestSupport.shot(ask.getWindow().getDecorView(), "delete_dialog");
		ask.findViewById(R.id.no_for_no).performClick();
		// No keeps the file and the preview, and only closes the dialog.
		assertTrue(saved.exists() && !ask.isShowing() && !preview.isFinishing());
		tap(preview, "Delete");
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_for_yes).performClick();
		assertFalse(saved.exists());
		assertTrue(preview.isFinishing());
		// Yes deletes the file, finishes the preview and starts the creations list again.
		assertEquals(MyCreationsActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
		// Pausing and resuming the list activity is what makes it reload, after which the grid has
		// no children.
		lister.pause().resume();
		shadowOf(getMainLooper()).idle();
		assertEquals(0, grid.getChildCount());
		shot(list, "creations_empty");
	}

	@Test
	public void previewSharesThePreviewedFileAndANewSaveSharesTheNewFile() throws Exception {
		File dir = new File(AppSettings.saveDirPath);
		dir.mkdirs();
		String[] names = { "PhotoCollage_1", "PhotoCollage_2" };
		for (String name : names) {
			// Both names have 14 characters, so both files are 56x40 blank PNGs; the file name
			// checked in assertSends is what tells them apart.
			savePng(Bitmap.createBitmap(name.length() * 4, 40, Bitmap.Config.ARGB_8888), new File(dir, name + ".PNG"));
		}
		// currentPath points at the other file, so the assert shows whether the preview shared its
		// own path or currentPath.
		CollageApplication.currentPath = names[1];
		File previewed = new File(dir, names[0] + ".PNG");
		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
				new Intent().putExtra("imgPath", previewed.getPath())).setup().get();
		// The onClick handler is called directly, and its View argument is passed as null.
		preview.Share_images(null);
		Cada1 share = Robolectric.buildActivity(Cada1.class, shadowOf(preview).getNextStartedActivity()).setup().get();
		assertSends(previewed.getPath(), sent(share, R.id.Pic_for_all_share));
		// a collage saved after that share opens a share screen that sends the new file
		Cadbh1 editor = saveCollage();
		share = Robolectric.buildActivity(Cada1.class, shadowOf(editor).getNextStartedActivity()).setup().get();
		// The new save must update what is shared, so the share screen from the editor sends the
		// new file.
		assertSends(savedPath(), sent(share, R.id.Pic_for_all_share));
	}

	@Test
	public void cropKeepsOnlyTheOpaquePart() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// A transparent 40x30 bitmap with a yellow block over x 5 to 24 and y 10 to 19.
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		for (int x = 5; x < 25; x++) {
			for (int y = 10; y < 20; y++) {
				b.setPixel(x, y, Color.YELLOW);
			}
		}
		// The task's toast is the signal used to wait for its save to finish.
		new SaveImageTask(host, b).execute();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("Saving photo in your Creations", ShadowToast.getTextOfLatestToast());
		Bitmap png = BitmapFactory.decodeFile(savedPath());
		// The crop keeps only the opaque block, giving 20 by 10, with yellow at both of its
		// corners.
		assertEquals(20, png.getWidth());
		assertEquals(10, png.getHeight());
		assertEquals(Color.YELLOW, png.getPixel(0, 0));
		assertEquals(Color.YELLOW, png.getPixel(19, 9));
	}
}
