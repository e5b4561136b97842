/*
 * Removes one sticker item from the sticker view when a dialog's confirm button is tapped, then
 * redraws the view and closes the dialog.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Dialog;
import android.view.View;

class DeleteStickerClickListener implements View.OnClickListener {
	final Cadbh1 owner;
	private final Object item;
	private final Dialog dialog;

	DeleteStickerClickListener(Cadbh1 editActivity, Object stickerItem, Dialog dialog_) {
		owner = editActivity;
		item = stickerItem;
		dialog = dialog_;
	}

	@Override
	public void onClick(View v) {
		owner.stickerView.removeItem(item);
		// invalidate forces a redraw, so the removed item disappears at once.
		owner.stickerView.invalidate();
		dialog.dismiss();
	}
}
