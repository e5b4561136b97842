package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher of the editor's text field. The typed text is read only when Done is tapped
 * (Cadbh1.addTextSticker), so nothing happens while typing.
 */
class TextInputWatcher implements TextWatcher {
    final Cadbh1 owner;

    TextInputWatcher(Cadbh1 owner) {
        this.owner = owner;
    }

    /**
     * TextWatcher needs all three callbacks. Each is empty, so edits do no work while typing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
