/*
 * Handles taps on border swatches, whose view ids are used as indexes into
 * CollageApplication.borderTextureIds.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorSwatchClickListener implements View.OnClickListener {
	final Cadbh1 owner;

	ColorSwatchClickListener(Cadbh1 editActivity) {
		owner = editActivity;
	}

	@Override
	public void onClick(View v) {

		// The entry equal to R.drawable.color opens a colour picker that starts at red; any other
		// entry becomes a bitmap, goes through blurShadow and becomes the sticker view's texture.
		if (CollageApplication.borderTextureIds[v.getId()] == R.drawable.color) {
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(owner, Color.RED, true, new ColorSwatchPickerListener(this));

			dialog.show();
		} else {
			owner.stickerView.setTextureBitmap(owner.blurShadow(owner.createTextureBitmap(CollageApplication.borderTextureIds[v.getId()])));
			// textureRes records only textures applied here; the colour picker path leaves it
			// unchanged.
			owner.textureRes = CollageApplication.borderTextureIds[v.getId()];
		}
	}
}
