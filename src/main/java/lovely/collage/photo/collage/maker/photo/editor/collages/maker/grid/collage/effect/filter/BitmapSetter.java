/*
 * Runnable that LoaderThread posts to the UI thread to show one finished filter thumbnail. It
 * hides the loading view, then shows the rendered bitmap. If the bitmap is null and a placeholder
 * id is set, it shows the loader's placeholder resource instead.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class BitmapSetter implements Runnable {
    Bitmap bitmap;

    final FilterThumbnailLoader loader;
    ImageView imageView;

    View view;

    public BitmapSetter(FilterThumbnailLoader loader, Bitmap image, ImageView imageView, View view) {
        this.loader = loader;
        this.bitmap = image;
        this.imageView = imageView;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.view != null) {
                this.view.setVisibility(View.GONE);
            }
            if (this.bitmap != null) {
                this.imageView.setImageBitmap(this.bitmap);
            } else if (this.loader.placeholderRes != 0) {
                this.imageView.setImageResource(this.loader.placeholderRes);
            }
        } catch (OutOfMemoryError e) {
            // On memory exhaustion the bitmap is recycled and the field cleared before a
            // collection is requested.
            if (this.bitmap != null) {
                this.bitmap.recycle();
            }
            this.bitmap = null;
            System.gc();
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
