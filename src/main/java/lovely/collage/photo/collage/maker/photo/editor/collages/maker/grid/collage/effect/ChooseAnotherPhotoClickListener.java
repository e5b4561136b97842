package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Opens the photo picker to replace the tapped photo; the result comes back as request 105.
 */
class ChooseAnotherPhotoClickListener implements View.OnClickListener {
    final Cadbh1 owner;
    private final Dialog dialog;

    ChooseAnotherPhotoClickListener(Cadbh1 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The owner tells this result apart from the others by request code 105.
        owner.startActivityForResult(new Intent(owner, PathPickerActivity.class), 105);
        dialog.dismiss();
    }
}
