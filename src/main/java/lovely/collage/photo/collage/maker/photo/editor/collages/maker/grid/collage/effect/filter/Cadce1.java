/*
 * Image view that remembers the last bitmap passed to setBitmap and scales it whole into its
 * bounds with FIT_CENTER.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The effect preview: shows the current result, fitted to the view.
 */
public class Cadce1 extends ImageView {
    private Bitmap bitmap;

    public Cadce1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /**
     * Returns that stored bitmap, or null before any setBitmap call.
     */
    public Bitmap getResult() {
        return bitmap;
    }
}
