package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

class ToolHClickListener implements View.OnClickListener {
	final EditorActivity owner;

	ToolHClickListener(EditorActivity editActivity) {
		owner = editActivity;
	}

	@Override
	public void onClick(View arg0) {
		// Fills the sticker picker with the first sticker set.
		owner.stickerAdapter.setItems(StickerLists.firstList);
	}
}
