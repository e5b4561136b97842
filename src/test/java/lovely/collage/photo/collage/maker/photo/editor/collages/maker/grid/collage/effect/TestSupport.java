package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/** What the tests share: waiting for background work, writing images, drawing views. */
final class TestSupport {

	private TestSupport() {
	}

	/** Idles the main looper until done holds (AsyncTask work runs on its own thread), 10 s at most. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 200 passes of 50 ms, so 10 s at most; done is checked before each sleep, so a
		// condition that already holds costs no wait.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		// Checked once more so that a timeout fails the test instead of returning quietly.
		assertTrue(done.call());
	}

	/** Writes the bitmap to file as a PNG, making its folder, and returns the file's path. */
	static String savePng(Bitmap bitmap, File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}

	/** The view as it draws now. */
	static Bitmap render(View view) {
		// The view must already be laid out; a width or height of 0 makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	/** A screenshot of the view in target/shots, for a person to look at. */
	static void shot(View view, String name) throws IOException {
		savePng(render(view), new File("target/shots", name + ".png"));
	}
}
