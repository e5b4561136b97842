package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

/** Flip direction for Cadbh1.flipBitmap: Ubhais = vertical, Aaadis = horizontal. */
public enum FlipMode {
	Ubhais, Aaadis
}
