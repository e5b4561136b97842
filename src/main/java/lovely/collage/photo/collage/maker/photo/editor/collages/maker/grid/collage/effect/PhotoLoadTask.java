package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.os.AsyncTask;

/**
 * Puts the picked photo into the selected cell of the frame while a loading dialog is shown.
 */
class PhotoLoadTask extends AsyncTask {
    final Cadbh1 owner;
    private LoadingDialog loadingDialog;

    PhotoLoadTask(Cadbh1 owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        this.loadingDialog = new LoadingDialog(this.owner);
        this.loadingDialog.setMessage("Loading Photo...");
        this.loadingDialog.show();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] must be the picked path. It comes back unchanged, so the task's only work is
        // to show the dialog before the main-thread placing in onPostExecute.
        return params[0];
    }

    @Override
    protected void onPostExecute(Object result) {
        // placing the photo changes the sticker view, so it runs here on the main thread.
        place((String) result);
        // Redraw after placing so the new photo shows at once.
        this.owner.stickerView.invalidate();
        this.loadingDialog.dismiss();
    }

    // ReplacePhotoTask puts the photo in place of the selected one instead.
    void place(String path) {
        this.owner.addPhotoToFrame(path);
    }
}
