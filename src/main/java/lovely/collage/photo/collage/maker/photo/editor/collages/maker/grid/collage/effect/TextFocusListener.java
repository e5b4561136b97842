/*
 * Calls the owner's hideTextKeyboard whenever the watched view loses focus; gaining focus does
 * nothing.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

class TextFocusListener implements View.OnFocusChangeListener {
	final Cadbh1 owner;

	TextFocusListener(Cadbh1 editActivity) {
		owner = editActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			owner.hideTextKeyboard();
		}
	}
}
