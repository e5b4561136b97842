package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.util.ImageUtils;

/**
 * Loads the image saved by the effect screen and puts it into the selected photo.
 */
class SavedImageLoadTask extends AsyncTask {
    final Cadbh1 owner;
    private final String path;
    private LoadingDialog loadingDialog;

    SavedImageLoadTask(Cadbh1 owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    protected void onPreExecute() {
        this.loadingDialog = new LoadingDialog(this.owner);
        this.loadingDialog.setMessage("Loading Effect...");
        this.loadingDialog.show();
    }

    @Override
    protected Object doInBackground(Object... params) {
        Point size = this.owner.getDisplaySize();
        // Decoding runs off the main thread, with the display width and height passed as the size.
        return ImageUtils.loadBitmap(this.owner, size.x, size.y, true, null, this.path);
    }

    @Override
    protected void onPostExecute(Object result) {
        // A failed load keeps the photo as it was.
        if (result != null && this.owner.selectedSticker != null) {
            this.owner.selectedSticker.bitmap = (Bitmap) result;
            // the next effect starts from what the cell shows
            this.owner.selectedSticker.setImagePath(this.path);
            this.owner.stickerView.invalidate();
        }
        // The dialog is dismissed on both paths, including a failed load.
        this.loadingDialog.dismiss();
    }
}
