/*
 * Receives the colour chosen in the picker that ColorSwatchClickListener opens, and reaches the
 * activity through that listener's owner.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorSwatchPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final ColorSwatchClickListener clickListener;

	ColorSwatchPickerListener(ColorSwatchClickListener clickListener_) {
		clickListener = clickListener_;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {


			// A solid colour bitmap goes through the same blurShadow step as textures; textureRes
			// is not updated on this path.
			clickListener.owner.stickerView.setTextureBitmap(clickListener.owner.blurShadow(clickListener.owner.createColorBitmap(color)));
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}
}
