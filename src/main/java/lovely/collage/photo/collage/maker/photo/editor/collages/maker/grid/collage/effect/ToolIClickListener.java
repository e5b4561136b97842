package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

class ToolIClickListener implements View.OnClickListener {
	final Cadbh1 owner;

	ToolIClickListener(Cadbh1 editActivity) {
		owner = editActivity;
	}

	@Override
	public void onClick(View arg0) {
		// Fills the sticker picker with the vector stickers.
		owner.stickerAdapter.onToolSelected(StickerLists.vectors);
	}
}
