package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.app.Activity;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectItem;

/**
 * Single consumer of the request stack; it runs until interrupted or until an OutOfMemoryError
 * ends it for good.
 */
class LoaderThread extends Thread {
    final FilterThumbnailLoader loader;

    LoaderThread(FilterThumbnailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Waits only when empty; spurious or early wakeups are handled by the size check
                // that follows. Both checks hold the lock, so no push or cancel slips in between.
                LoadRequest request = null;
                synchronized (this.loader.queue.requests) {
                    if (this.loader.queue.requests.size() == 0) {
                        this.loader.queue.requests.wait();
                    }
                    if (this.loader.queue.requests.size() != 0) {
                        request = this.loader.queue.requests.pop();
                    }
                }
                if (request != null) {

                    // Rendering runs off the UI thread; only the result is posted back.
                    Bitmap image = this.loader.applyFilter(request.filter, request.filterName);

                    // Cached even when the result is null, which stores a reference that is
                    // already empty.
                    this.loader.cache.put(request.filter, new WeakReference<>(image));

                    // Only deliver the result if the view still shows the same effect
                    if (((EffectItem) request.imageView.getTag()).equals(request.filter)) {
                        ((Activity) request.imageView.getContext()).runOnUiThread(new BitmapSetter(this.loader, image, request.imageView, request.placeholder));
                    }
                }
                if (Thread.interrupted()) {
                    return;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                return;
            } catch (InterruptedException e2) {
                return;
            }
        }
    }
}
