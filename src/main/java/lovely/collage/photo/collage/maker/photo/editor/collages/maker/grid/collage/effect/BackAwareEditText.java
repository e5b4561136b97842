/*
 * An EditText that hides the soft keyboard itself when Back is pressed while the input method is
 * showing, before the keyboard handles the key.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class BackAwareEditText extends EditText {

	Context context;

	public BackAwareEditText(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;

	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(getWindowToken(), 0);

		}

		// Returning false leaves the Back event unconsumed, so normal Back handling still runs
		// after the keyboard is hidden.
		return false;

	}

}
