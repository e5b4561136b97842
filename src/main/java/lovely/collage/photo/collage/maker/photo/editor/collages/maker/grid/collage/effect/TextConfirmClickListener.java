/*
 * Turns the typed text into a sticker on the canvas and closes the font dialog. Empty text only
 * shows a toast. Otherwise the textView is made unfocusable, the keyboard is hidden and freehand
 * drawing is switched off. A bitmap of the textView is then added to stickerView and placed before
 * the view redraws.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;
import android.widget.Toast;

class TextConfirmClickListener implements View.OnClickListener {
    final Cadbh1 owner;

    TextConfirmClickListener(Cadbh1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only a length of zero is refused, so text made of spaces alone still passes and becomes
        // a sticker.
        if (owner.textView.getText().toString().length() == 0) {
            Toast.makeText(owner, "Please Text Add...", Toast.LENGTH_SHORT).show();
        } else {
            owner.textView.setFocusableInTouchMode(false);
            owner.textView.setFocusable(false);
            owner.textView.clearFocus();
            owner.keyboardIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
            owner.fontStyleIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
            owner.fontColorIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
            owner.fontBackIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
            owner.fontBoldIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
            owner.fontDoneIcon.setBackgroundResource(R.color.text_dial_pressed);
            Cadbh1.hideKeyboard(owner, owner.textView);
            owner.stickerView.setFreHandDrawMode(false);
            StickerItem textSticker = new StickerItem(Cadbh1.captureView(owner.textView), owner.getResources());
            owner.stickerView.addSticker(textSticker);
            textSticker.setEditable(false);
            textSticker.setCentered(true);
            // The sticker is placed using the current canvas width and height. Its editable and
            // centred flags are already set when placeSticker runs.
            int[] size = new int[]{owner.stickerView.getCanvas().getWidth(), owner.stickerView.getCanvas().getHeight()};
            owner.stickerView.placeSticker(owner, true, size);
            owner.stickerView.invalidate();
            owner.fontDialog.dismiss();
        }

    }
}
