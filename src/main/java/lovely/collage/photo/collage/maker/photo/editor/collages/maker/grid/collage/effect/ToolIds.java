package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.graphics.Color;

/**
 * Sticker drawables of the first seven sticker categories, and the colours of both colour grids.
 */
class ToolIds {
    /**
     * Drawable ids in display order, one array per category. A grid tap reports the id, so order
     * decides only where a sticker appears.
     */
    static final int[] EMOJIS = { R.drawable.sticker_a1, R.drawable.sticker_a2, R.drawable.sticker_a3 };
    static final int[] SWAPS = { R.drawable.sticker_b1, R.drawable.sticker_b2, R.drawable.sticker_b3 };
    static final int[] LOVELY = { R.drawable.sticker_c1, R.drawable.sticker_c2, R.drawable.sticker_c3 };
    static final int[] EMOTIONS = { R.drawable.sticker_d1, R.drawable.sticker_d2, R.drawable.sticker_d3 };
    static final int[] HUNGRY = { R.drawable.sticker_e1, R.drawable.sticker_e2, R.drawable.sticker_e3 };
    static final int[] FLOWERS = { R.drawable.sticker_f1, R.drawable.sticker_f2, R.drawable.sticker_f3 };
    static final int[] BODY_PARTS = { R.drawable.sticker_g1, R.drawable.sticker_g2, R.drawable.sticker_g3 };

    // #123123 and #f2f1f0 are the entries that Cadbh1's colour callbacks test for.
    static final int[] COLORS = { Color.parseColor("#123123"), Color.parseColor("#f2f1f0"),
            Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
            Color.CYAN, Color.MAGENTA, Color.GRAY, Color.parseColor("#FF8800"),
            Color.parseColor("#8800FF"), Color.parseColor("#884400") };
}
