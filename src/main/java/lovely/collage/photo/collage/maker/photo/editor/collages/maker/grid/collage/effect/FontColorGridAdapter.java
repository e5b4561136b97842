package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.Context;

/**
 * The colour grid of the text background: a tap sets the background colour instead.
 */
class FontColorGridAdapter extends ShapeGridAdapter {

    FontColorGridAdapter(Context context, int layoutRes, int[] colors, FontSelectListener listener) {
        super(context, layoutRes, colors, listener);
    }

    @Override
    void onColorPicked(int color) {
        // Only the background colour changes; the text colour stays as it was.
        listener.onFontBackColorSelected(color);
    }
}
