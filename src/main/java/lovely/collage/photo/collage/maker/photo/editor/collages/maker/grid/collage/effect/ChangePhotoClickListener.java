/*
 * Replaces the tapped photo's bitmap with the one Cadbh1.flipBitmap returns for FlipMode.Aaadis,
 * redraws the canvas and closes the dialog.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Dialog;
import android.view.View;

/**
 * Mirrors the tapped photo left to right in place.
 */
class ChangePhotoClickListener implements View.OnClickListener {
    final Cadbh1 owner;
    private final Dialog dialog;
    private final Object item;

    ChangePhotoClickListener(Cadbh1 owner, Dialog dialog, Object item) {
        this.owner = owner;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        StickerItem photo = (StickerItem) item;
        // The canvas refits a celled photo on each draw, so the new bitmap fills its cell without
        // further steps.
        photo.bitmap = Cadbh1.flipBitmap(photo.bitmap, FlipMode.Aaadis);
        owner.stickerView.invalidate();
        dialog.dismiss();
    }
}
