package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.graphics.Path;

/**
 * The frame cell a photo sits in: its 0-based cell index and the clip path of the cell in view
 * coordinates.
 */
public class StickerSlot {
	private int index;
	/**
	 * The clip path is fixed for the slot's life; only the index can change.
	 */
	private final Path path;

	public StickerSlot(int index, Path path) {
		this.index = index;
		this.path = path;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Lets a slot be renumbered without rebuilding its path.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	public Path getPath() {
		return path;
	}
}
