package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

/**
 * cb holds the tap point in view coordinates.
 */
public interface OnStickerSelectListener {
	/** A tap on a canvas item; index is its position in the canvas's item list. */
	void onStickerSelected(Object item, StickerCallback cb, int index);
}
