/*
 * Applies one effect off the UI thread while a loading dialog is shown. onPreExecute opens the
 * dialog, doInBackground runs the owner's effectFilter on the first argument, and onPostExecute
 * hands the bitmap to effectsView and closes the dialog.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectItem;

class EffectLoadTask extends AsyncTask {
    final Cadbe1 owner;
    private LoadingDialog loadingDialog;

    EffectLoadTask(Cadbe1 owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        this.loadingDialog = new LoadingDialog(this.owner);
        this.loadingDialog.setMessage("Loading Effect...");
        this.loadingDialog.show();
    }

    protected Bitmap loadEffect(EffectItem... items) {
        return this.owner.effectFilter.applyFilter(items[0], "0");
    }

    protected void applyBitmap(Bitmap result) {
        // A null result leaves the current image in place, but the dialog is still closed.
        if (result != null) {
            this.owner.effectsView.setBitmap(result);
        }

        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        // The task must be executed with an EffectItem as its first argument, or this cast fails.
        return this.loadEffect((EffectItem) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.applyBitmap((Bitmap) result);
    }
}
