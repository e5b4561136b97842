package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

/**
 * Sticker drawables of the sticker dialog: the set it opens with and the last four categories.
 */
class StickerLists {
    /**
     * Drawable ids in display order. A tap reports the id itself, not its position.
     */
    static final int[] defaultStickers = { R.drawable.sticker_def1, R.drawable.sticker_def2, R.drawable.sticker_def3 };
    static final int[] textImages = { R.drawable.sticker_l1_1, R.drawable.sticker_l1_2, R.drawable.sticker_l1_3 };
    static final int[] vectors = { R.drawable.sticker_l2_1, R.drawable.sticker_l2_2, R.drawable.sticker_l2_3 };
    static final int[] flags = { R.drawable.sticker_l3_1, R.drawable.sticker_l3_2, R.drawable.sticker_l3_3 };
    static final int[] more = { R.drawable.sticker_l4_1, R.drawable.sticker_l4_2, R.drawable.sticker_l4_3 };
}
