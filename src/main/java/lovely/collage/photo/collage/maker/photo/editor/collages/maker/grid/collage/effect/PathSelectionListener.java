package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

/**
 * Told the absolute path of the image picked in a DirectoryAdapter.
 */
public interface PathSelectionListener {
	/**
	 * Takes the path as a plain String, not a Uri.
	 */
	void onPathSelected(String path);
}
