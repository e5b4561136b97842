/*
 * Applies the colour chosen in the AmbilWarna picker as the text colour of the owner's text view;
 * cancelling changes nothing.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final Cadbh1 owner;

	TextColorPickerListener(Cadbh1 editActivity) {
		owner = editActivity;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		owner.textView.setTextColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}
}
