package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

/**
 * Sticker drawables of the sticker dialog: the set it opens with and the last four categories.
 */
class StickerLists {
    static final int[] defaultStickers = { R.drawable.sticker_def1, R.drawable.sticker_def2, R.drawable.sticker_def3 };
    static final int[] firstList = { R.drawable.sticker_l1_1, R.drawable.sticker_l1_2, R.drawable.sticker_l1_3 };
    static final int[] secondList = { R.drawable.sticker_l2_1, R.drawable.sticker_l2_2, R.drawable.sticker_l2_3 };
    static final int[] thirdList = { R.drawable.sticker_l3_1, R.drawable.sticker_l3_2, R.drawable.sticker_l3_3 };
    static final int[] fourthList = { R.drawable.sticker_l4_1, R.drawable.sticker_l4_2, R.drawable.sticker_l4_3 };
}
