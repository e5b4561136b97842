/*
 * On a tap, hands StickerLists.textImages to onToolSelected of the owner's sticker adapter, which
 * decides what is shown.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

class ToolHClickListener implements View.OnClickListener {
	final Cadbh1 owner;

	ToolHClickListener(Cadbh1 editActivity) {
		owner = editActivity;
	}

	@Override
	public void onClick(View arg0) {
		// Fills the sticker picker with the text-image stickers.
		owner.stickerAdapter.onToolSelected(StickerLists.textImages);
	}
}
