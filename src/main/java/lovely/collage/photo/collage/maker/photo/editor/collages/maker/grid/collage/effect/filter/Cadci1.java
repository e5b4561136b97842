package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectItem;

/**
 * The effect strip: one thumbnail per effect in a horizontal row. A tap stores the thumbnail's
 * id (its index) in selectedId and reports it to the selector.
 */
public class Cadci1 extends HorizontalScrollView {
    /**
     * -1 means nothing tapped yet; real ids start at 0.
     */
    int selectedId = -1;
    SelectionListener selector;
    private LinearLayout row;

    public Cadci1(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selector = listener;
    }

    /**
     * Builds one thumbnail per item, showing thumb until thumbLoader has rendered the effect.
     * The views are made with this view's own context (the activity), whatever ctx is, because
     * the loader posts its results through the view's activity. names, when given, become the
     * keys passed to the loader; logo is not drawn.
     */
    public void initEffects(Context ctx, FilterThumbnailLoader thumbLoader, Bitmap thumb, Bitmap logo,
                            ArrayList<String> names, Point screenSize, EffectItem[] items) {
        // Clears earlier thumbnails so a second call replaces rather than appends.
        row.removeAllViews();
        // Five cells fill the screen width, padded by a twentieth. For 1080 px that gives 216 px
        // cells with 10 px padding.
        int side = screenSize.x / 5;
        int pad = side / 20;
        for (int i = 0; i < items.length; i++) {
            FrameLayout cell = new FrameLayout(getContext());
            cell.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(getContext());
            // The id is the item index, which is what selectedId later holds.
            image.setId(i);
            image.setTag(items[i]);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(thumb);
            image.setOnClickListener(new FilterClickListener(this));
            cell.addView(image, new FrameLayout.LayoutParams(side, side));
            ProgressBar loading = new ProgressBar(getContext());
            // Spinner at half the cell size, centred over the thumbnail.
            cell.addView(loading, new FrameLayout.LayoutParams(side / 2, side / 2, Gravity.CENTER));
            row.addView(cell);
            // Items past the end of names get the key "0"; names itself must not be null.
            thumbLoader.loadInto(items[i], i < names.size() ? names.get(i) : "0", ctx, image, loading);
        }
    }
}
