/*
 * Closes the dialog it was built with when its view is tapped, with no other effect.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final Cadbh1 owner;
	private final Dialog dialog;

	DismissClickListener(Cadbh1 editActivity, Dialog dialog_) {
		owner = editActivity;
		dialog = dialog_;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
