/*
 * Reports a tapped font row to the adapter's listener. It passes the TextView's tag, which
 * FontListAdapter.getView sets to that row's font asset path.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.view.View;
import android.widget.TextView;

class FontClickListener implements View.OnClickListener {

	final FontListAdapter adapter;
	private final TextView textView;

	FontClickListener(FontListAdapter adapter, TextView textView) {

		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public void onClick(View view) {

		adapter.listener.onFontSelected(textView.getTag());

	}
}
