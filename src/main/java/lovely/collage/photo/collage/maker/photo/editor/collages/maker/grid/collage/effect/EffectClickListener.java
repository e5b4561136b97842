/*
 * Starts Cadbe1 with the tapped photo's image path as the "inputpath" extra under request code
 * 101, then dismisses the dialog.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Opens the effect screen on the tapped photo; the result comes back as request 101.
 */
class EffectClickListener implements View.OnClickListener {
    final Cadbh1 owner;
    private final Dialog dialog;
    private final Object item;

    EffectClickListener(Cadbh1 owner, Dialog dialog, Object item) {
        this.owner = owner;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, Cadbe1.class);
        // item has to be a StickerItem; any other object fails the cast.
        intent.putExtra("inputpath", ((StickerItem) item).getImagePath());
        owner.startActivityForResult(intent, 101);
        dialog.dismiss();
    }
}
