package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

class ToolJClickListener implements View.OnClickListener {
	final Cadbh1 owner;

	ToolJClickListener(Cadbh1 editActivity) {
		owner = editActivity;
	}

	@Override
	public void onClick(View arg0) {
		// Fills the sticker picker with the flag stickers.
		owner.stickerAdapter.onToolSelected(StickerLists.flags);
	}
}
