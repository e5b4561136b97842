package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

class ToolKClickListener implements View.OnClickListener {
	final Cadbh1 owner;

	ToolKClickListener(Cadbh1 editActivity) {
		owner = editActivity;
	}

	@Override
	public void onClick(View arg0) {
		// Fills the sticker picker with the stickers of the More button.
		owner.stickerAdapter.onToolSelected(StickerLists.more);
	}
}
