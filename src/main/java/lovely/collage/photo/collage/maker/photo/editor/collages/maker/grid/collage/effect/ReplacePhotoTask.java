package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.os.AsyncTask;

/**
 * Puts the picked photo in place of the selected one, in the same cell, while a loading dialog
 * is shown.
 */
class ReplacePhotoTask extends AsyncTask {
    final Cadbh1 owner;
    private final String path;
    private LoadingDialog loadingDialog;

    ReplacePhotoTask(Cadbh1 owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    protected void onPreExecute() {
        this.loadingDialog = new LoadingDialog(this.owner);
        this.loadingDialog.setMessage("Loading Photo...");
        this.loadingDialog.show();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.path;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The new photo takes the clip path of the cell the selected photo sits in.
        StickerSlot slot = this.owner.selectedSticker.getSlot();
        if (slot == null) {
            slot = this.owner.stickerView.findSlot(this.owner.selectedSticker);
        }
        if (slot != null) {
            this.owner.replaceStickerPhoto((String) result, slot.getPath(), this.owner.selectedSticker);
            this.owner.stickerView.invalidate();
        }
        this.loadingDialog.dismiss();
    }
}
