/*
 * Each click calls onToolSelected on the owner's stickerAdapter with ToolIds.LOVELY and does
 * nothing else, keeping no state of its own.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;

/**
 * Shows the lovely stickers in the sticker grid.
 */
class ToolCClickListener implements View.OnClickListener {
    final Cadbh1 owner;

    ToolCClickListener(Cadbh1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.stickerAdapter.onToolSelected(ToolIds.LOVELY);
    }

}
