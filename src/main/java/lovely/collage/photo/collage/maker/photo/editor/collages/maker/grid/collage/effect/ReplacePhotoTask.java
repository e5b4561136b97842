package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

/**
 * Puts the picked photo in place of the selected one, in the same cell, while a loading dialog
 * is shown.
 */
class ReplacePhotoTask extends PhotoLoadTask {

    ReplacePhotoTask(Cadbh1 owner, String path) {
        super(owner);
    }

    @Override
    void place(String path) {
        // The new photo takes the clip path of the cell the selected photo sits in.
        StickerSlot slot = this.owner.selectedSticker.getSlot();
        // A sticker with no stored slot is looked up in the view. If neither finds a cell, nothing
        // is replaced.
        if (slot == null) {
            slot = this.owner.stickerView.findSlot(this.owner.selectedSticker);
        }
        if (slot != null) {
            this.owner.replaceStickerPhoto(path, slot.getPath(), this.owner.selectedSticker);
        }
    }
}
