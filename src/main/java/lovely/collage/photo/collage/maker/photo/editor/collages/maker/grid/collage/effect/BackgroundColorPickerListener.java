/*
 * Applies the colour picked in the AmbilWarna dialog as the text view's background on Cadbh1. It
 * also stores the colour in backgroundColor, which the opacity slider later reads to rebuild the
 * colour.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final Cadbh1 owner;

	BackgroundColorPickerListener(Cadbh1 editActivity) {
		owner = editActivity;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		owner.backgroundColor = color;
		owner.textView.setBackgroundColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {

	}
}
