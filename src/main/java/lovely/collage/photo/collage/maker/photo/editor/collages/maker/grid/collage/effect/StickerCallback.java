package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

/**
 * The touch point (view coordinates) of the tap that selected an item on the canvas.
 */
public class StickerCallback {
	/**
	 * Final, so the tap point cannot change after selection.
	 */
	private final float touchX, touchY;

	public StickerCallback(float touchX, float touchY) {
		this.touchX = touchX;
		this.touchY = touchY;
	}

	public float getTouchX() {
		return touchX;
	}

	public float getTouchY() {
		return touchY;
	}
}
