/*
 * Produces filtered preview thumbnails of one source bitmap off the UI thread. loadInto is the UI
 * entry point: it either shows a cached result at once or hands the work to enqueueLoad.
 * enqueueLoad pushes a LoadRequest onto the shared RequestStack and wakes LoaderThread. That
 * thread pops the newest request, renders it through applyFilter, stores a weak reference in cache
 * and posts a BitmapSetter back to the UI thread. Pushes and pops both happen inside blocks
 * synchronized on requests, and the weak cache entries can vanish under memory pressure, after
 * which they are rendered again.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectItem;

public class FilterThumbnailLoader {
    /**
     * Drawable resource id that BitmapSetter shows when a render yields null; 0 means none.
     */
    final int placeholderRes;
    /**
     * Full image every filter is applied to; when it is null, applyFilter returns null for every
     * effect.
     */
    Bitmap sourceBitmap;
    private static final String TAG = FilterThumbnailLoader.class.getSimpleName();
    int height;
    /**
     * Rendered results keyed by effect. The values are weak references, so a present key does not
     * guarantee a live bitmap. LoaderThread writes to it and loadInto reads from it.
     */
    HashMap<EffectItem, WeakReference<Bitmap>> cache = new HashMap<>();
    int loadCount = 1;
    /**
     * Pending requests kept as a stack, so the most recent request is rendered first.
     */
    RequestStack queue;
    private File cacheDir;
    int width;
    /**
     * Single worker thread, created here but started only by the first enqueueLoad call.
     */
    LoaderThread loaderThread;

    public FilterThumbnailLoader(Context context, int placeholderRes, int width, int height, Bitmap sourceBitmap) {
        this.queue = new RequestStack(this);
        this.loaderThread = new LoaderThread(this);
        this.sourceBitmap = sourceBitmap;
        this.width = width;
        this.height = height;
        // Priority 4 is just below Thread.NORM_PRIORITY (5), so rendering ranks below
        // normal-priority threads such as the UI thread.
        this.loaderThread.setPriority(4);
        // External storage is used only when it is mounted; otherwise the app's private cache
        // directory is the fallback.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.cacheDir = new File(Environment.getExternalStorageDirectory(), "/LovePhotoCollage/filters/cache");
        } else {
            this.cacheDir = context.getCacheDir();
        }
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }
        this.placeholderRes = placeholderRes;
    }

    /**
     * Touches views directly, so it runs on the UI thread. The caller must set the view's tag to
     * this same effect: the worker compares that tag before delivering and drops the result if it
     * differs. A reachable cached bitmap is shown immediately; otherwise the view keeps its
     * current image until BitmapSetter replaces it.
     */
    public void loadInto(EffectItem effect, String filterName, Context context, ImageView view, View loadingView) {
        WeakReference<Bitmap> bitmapReference = this.cache.get(effect);
        // extractThumbnail returns null for a null source, so a missing or collected entry falls
        // into the queueing branch. A live entry is centre-cropped and scaled to 100 by 100 pixels
        // on every call.
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(bitmapReference != null ? bitmapReference.get() : null, 100, 100);
        if (bitmap == null) {
            if (loadingView != null) {
                // The spinner shows only for effects never rendered, not for ones whose bitmap
                // was collected.
                if (bitmapReference == null || !this.cache.containsKey(effect)) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            }
            // The request is queued even when the spinner stays hidden, so a collected result is
            // re-rendered without showing the spinner.
            enqueueLoad(effect, filterName, context, view, loadingView);
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        view.setImageBitmap(bitmap);
    }

    /**
     * Keeps at most one pending request per view: earlier requests for the same view are removed
     * before the new one is pushed. A reused view therefore only renders its latest effect.
     */
    private void enqueueLoad(EffectItem effect, String filterName, Context context, ImageView view, View loadingView) {
        this.queue.cancelFor(view);
        LoadRequest request = new LoadRequest(this, effect, filterName, view, loadingView);
        // Push and notifyAll share the lock that the worker waits on. Notifying outside it would
        // throw IllegalMonitorStateException, and holding it stops the push from landing between
        // the worker's empty check and its wait.
        synchronized (this.queue.requests) {
            this.queue.requests.push(request);
            this.queue.requests.notifyAll();
        }
        // A Thread may be started only once, so this check starts the worker on the first request
        // and leaves it running for later ones.
        if (this.loaderThread.getState() == Thread.State.NEW) {
            this.loaderThread.start();
        }
    }

    /**
     * Runs on LoaderThread and maps each effect to one ImageFilters call on sourceBitmap with
     * fixed arguments. Original returns sourceBitmap itself rather than a new bitmap, so recycling
     * that result would also recycle the source. The result is null when sourceBitmap is null,
     * when no branch matches the effect, or when a filter throws an Exception. An Error such as
     * OutOfMemoryError is not caught here and reaches LoaderThread.
     */
    public Bitmap applyFilter(EffectItem effect, String filterName) {
        Bitmap destination = null;
        if (this.sourceBitmap != null) {
            try {
                if (effect == EffectItem.Original) {
                    destination = this.sourceBitmap;
                } else if (effect == EffectItem.Sepia) {
                    destination = ImageFilters.sepia(this.sourceBitmap);
                } else if (effect == EffectItem.Saturate) {
                    destination = ImageFilters.saturate(this.sourceBitmap, -70);
                } else if (effect == EffectItem.Contrast) {
                    destination = ImageFilters.contrast(this.sourceBitmap, 70);
                } else if (effect == EffectItem.Sharpen) {
                    destination = ImageFilters.sharpen(this.sourceBitmap);
                } else if (effect == EffectItem.Blur) {
                    destination = ImageFilters.blur(this.sourceBitmap, 5);
                } else if (effect == EffectItem.Gama) {
                    destination = ImageFilters.gamma(this.sourceBitmap, 15);
                } else if (effect == EffectItem.Posterize) {
                    destination = ImageFilters.posterize(this.sourceBitmap, 8);
                } else if (effect == EffectItem.Invert) {
                    destination = ImageFilters.invert(this.sourceBitmap);
                } else if (effect == EffectItem.Alpha) {
                    destination = ImageFilters.alpha(this.sourceBitmap, 10);
                } else if (effect == EffectItem.Brighten) {
                    destination = ImageFilters.brighten(this.sourceBitmap, 30);
                } else if (effect == EffectItem.BoostRed) {
                    destination = ImageFilters.boostRed(this.sourceBitmap);
                } else if (effect == EffectItem.Adjust) {
                    destination = ImageFilters.adjust(this.sourceBitmap);
                } else if (effect == EffectItem.Slumber) {
                    // Slumber, Perpeta and Greenish all use shiftColors and differ only in its
                    // three arguments.
                    destination = ImageFilters.shiftColors(this.sourceBitmap, 0, 0, -30);
                } else if (effect == EffectItem.Perpeta) {
                    destination = ImageFilters.shiftColors(this.sourceBitmap, 28, 22, -16);
                } else if (effect == EffectItem.Greenish) {
                    destination = ImageFilters.shiftColors(this.sourceBitmap, -14, 24, -15);
                } else if (effect == EffectItem.Expose) {
                    destination = ImageFilters.expose(this.sourceBitmap, 10);
                } else if (effect == EffectItem.Lomo) {
                    destination = ImageFilters.lomo(this.sourceBitmap);
                } else if (effect == EffectItem.EarlyBird) {
                    destination = ImageFilters.earlyBird(this.sourceBitmap);
                } else if (effect == EffectItem.EarlyBird2) {
                    destination = ImageFilters.earlyBird2(this.sourceBitmap);
                } else if (effect == EffectItem.Anna1) {
                    destination = ImageFilters.anna1(this.sourceBitmap);
                } else if (effect == EffectItem.Anna2) {
                    destination = ImageFilters.anna2(this.sourceBitmap);
                } else if (effect == EffectItem.Sepia2) {
                    destination = ImageFilters.sepia2(this.sourceBitmap);
                } else if (effect == EffectItem.Bluegreen) {
                    destination = ImageFilters.blueGreen(this.sourceBitmap);
                } else if (effect == EffectItem.Pop1) {
                    destination = ImageFilters.pop1(this.sourceBitmap);
                } else if (effect == EffectItem.Pop2) {
                    destination = ImageFilters.pop2(this.sourceBitmap);
                } else if (effect == EffectItem.RedScale) {
                    destination = ImageFilters.redScale(this.sourceBitmap);
                } else if (effect == EffectItem.Gray) {
                    destination = ImageFilters.gray(this.sourceBitmap);
                } else if (effect == EffectItem.Toster) {
                    destination = ImageFilters.toster(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect1) {
                    destination = ImageFilters.dxEffect1(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect2) {
                    destination = ImageFilters.dxEffect2(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect3) {
                    destination = ImageFilters.dxEffect3(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect4) {
                    destination = ImageFilters.dxEffect4(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect5) {
                    destination = ImageFilters.dxEffect5(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect6) {
                    destination = ImageFilters.dxEffect6(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect7) {
                    destination = ImageFilters.dxEffect7(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect8) {
                    destination = ImageFilters.dxEffect8(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect9) {
                    destination = ImageFilters.dxEffect9(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect10) {
                    destination = ImageFilters.dxEffect10(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect11) {
                    destination = ImageFilters.dxEffect11(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect12) {
                    destination = ImageFilters.dxEffect12(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect13) {
                    destination = ImageFilters.dxEffect13(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect14) {
                    destination = ImageFilters.dxEffect14(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect15) {
                    destination = ImageFilters.dxEffect15(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect16) {
                    destination = ImageFilters.dxEffect16(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect17) {
                    destination = ImageFilters.dxEffect17(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect18) {
                    destination = ImageFilters.dxEffect18(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect19) {
                    destination = ImageFilters.dxEffect19(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect20) {
                    destination = ImageFilters.dxEffect20(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect21) {
                    destination = ImageFilters.dxEffect21(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect22) {
                    destination = ImageFilters.dxEffect22(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect23) {
                    destination = ImageFilters.dxEffect23(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect24) {
                    destination = ImageFilters.dxEffect24(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect25) {
                    destination = ImageFilters.dxEffect25(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect26) {
                    destination = ImageFilters.dxEffect26(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect27) {
                    destination = ImageFilters.dxEffect27(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect28) {
                    destination = ImageFilters.dxEffect28(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect29) {
                    destination = ImageFilters.dxEffect29(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect30) {
                    destination = ImageFilters.dxEffect30(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect31) {
                    destination = ImageFilters.dxEffect31(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect32) {
                    destination = ImageFilters.dxEffect32(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect33) {
                    destination = ImageFilters.dxEffect33(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect34) {
                    destination = ImageFilters.dxEffect34(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect35) {
                    destination = ImageFilters.dxEffect35(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect36) {
                    destination = ImageFilters.dxEffect36(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect37) {
                    destination = ImageFilters.dxEffect37(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect38) {
                    destination = ImageFilters.dxEffect38(this.sourceBitmap);
                } else if (effect == EffectItem.DXeffect39) {
                    destination = ImageFilters.dxEffect39(this.sourceBitmap);
                }
            } catch (Exception e) {
                // The exception is only logged and destination stays null. The worker then caches
                // and delivers null, and BitmapSetter falls back to the placeholder.
                e.printStackTrace();
            }
        }
        return destination;
    }
}
