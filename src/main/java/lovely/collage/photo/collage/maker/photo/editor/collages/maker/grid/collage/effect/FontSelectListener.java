/*
 * Callbacks for a chosen font, text colour and text background colour.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

public interface FontSelectListener {
	void onFontSelected(Object font);

	void onFontColorSelected(int color);

	void onFontBackColorSelected(int color);
}
