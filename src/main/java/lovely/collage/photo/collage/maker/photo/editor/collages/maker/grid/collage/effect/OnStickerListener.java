package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

public interface OnStickerListener {
	/** A tap on the add-photo icon of a cell; rect is the cell number from 1. */
	void onPhotoRequested(int request, int rect);

	void onStickerPicked(int res);

	/**
	 * Receives an entry of CollageApplication.frameDrawableIds.
	 */
	void onFrameSelected(int frameDrawableId);
}
