/*
 * Saves a colour chosen in the picker to shared preferences, under one of two keys chosen by the
 * owner's colorForText flag.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class DrawColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final Cadbh1 owner;
	private final SharedPreferences preferences;

	DrawColorPickerListener(Cadbh1 editActivity, SharedPreferences preferences) {
		owner = editActivity;
		this.preferences = preferences;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		// With colorForText set, the colour is only stored under "color_2"; otherwise it is stored
		// under "color_1" and also applied at once as the sticker view's draw colour.
		if (owner.colorForText) {

			SharedPreferences.Editor edit = preferences.edit();

			edit.putInt("color_2", color);
			edit.commit();
		} else {

			SharedPreferences.Editor edit = preferences.edit();
			edit.putInt("color_1", color);
			edit.commit();
			owner.stickerView.setDrawColor(color);
		}
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
