package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Application;
import android.content.Context;

import com.a.a.a.a.b.c;
import com.a.a.b.g_2;

public class ImageLoaderApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}

	/**
	 * Sets up the shared image loader once per process, with a 50 * 1024 * 1024 = 52428800 byte
	 * limit and a LIFO task order.
	 */
	public static void initImageLoader(Context context) {
		com.a.a.b.h config = new com.a.a.b.j(context).a(Thread.NORM_PRIORITY - 2).a()
				.a(new c()).b(50 * 1024 * 1024).a(com.a.a.b.a.h.LIFO).b().c();
		g_2.a().a(config);
	}
}
