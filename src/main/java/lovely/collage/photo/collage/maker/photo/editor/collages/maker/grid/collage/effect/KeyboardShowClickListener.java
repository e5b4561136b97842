/*
 * Marks the keyboard tab as active and toggles the soft keyboard. Only keyboardIcon gets the
 * pressed colour; the other five toolbar icons return to the normal drawable.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardShowClickListener implements View.OnClickListener {
    final Cadbh1 owner;

    KeyboardShowClickListener(Cadbh1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.keyboardIcon.setBackgroundResource(R.color.text_dial_pressed);
        this.owner.fontStyleIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontColorIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontBackIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontBoldIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        this.owner.fontDoneIcon.setBackgroundResource(R.drawable.txt_toolbar_lunchs);
        // getSystemService is called on the owner, so the owner must be a Context. The cast holds
        // because INPUT_METHOD_SERVICE returns an InputMethodManager.
        InputMethodManager imm = (InputMethodManager) this.owner.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard toggles open or shut.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
