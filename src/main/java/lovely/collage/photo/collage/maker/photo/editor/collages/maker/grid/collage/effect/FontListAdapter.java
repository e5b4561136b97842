/*
 * Lists font asset paths as rows, each drawn in its own typeface, and routes taps through
 * FontClickListener to the FontSelectListener given at construction. getView builds a row, tags it
 * with the path and attaches the click handler, and getCount follows the array length.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class FontListAdapter extends BaseAdapter {
	private String[] items;
	Context context;
	private int layoutRes;
	private DisplayImageOptions imageOptions;
	FontSelectListener listener;


	public FontListAdapter(Context context, int layoutRes, String[] items,FontSelectListener listener) {

		this.context = context;
		this.listener = listener;
		this.layoutRes = layoutRes;
		this.items = items;

		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loader).showImageForEmptyUri(android.R.drawable.ic_menu_gallery).showImageOnFail(android.R.drawable.ic_menu_gallery)
				.build();

	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a new row and loads the typeface from
		// assets again.
		View row = LayoutInflater.from(context).inflate(R.layout.xmlabc28,
				parent, false);
		TextView textView = (TextView) row.findViewById(R.id.text_views);
		textView.setTag(items[position]);
		
		 // Each item must name a font file in the app assets; createFromAsset throws if the asset
		 // is not found.
		 Typeface font = Typeface.createFromAsset(context.getAssets(), items[position]);  
         textView.setTypeface(font);  

		textView.setOnClickListener(new FontClickListener(this, textView));

		return row;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {

		// Rows carry their data in the view tag, so getItem and getItemId return the fixed values
		// null and 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
