/*
 * Fills a grid with one swatch per entry of colors. getView inflates a cell or reuses convertView,
 * paints its image with the colour and stores the same colour in the image's tag. A tap lands in
 * onClick, which reads the tag back and routes it through onColorPicked.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of colour swatches; a tap hands the colour to the listener as the text colour.
 */
class ShapeGridAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private int layoutRes;
    private int[] colors;
    final FontSelectListener listener;

    ShapeGridAdapter(Context context, int layoutRes, int[] colors, FontSelectListener listener) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.colors = colors;
        this.listener = listener;
    }

    // The background-colour grid overrides this.
    void onColorPicked(int color) {
        listener.onFontColorSelected(color);
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            // Inflated against parent without attaching, so the cell gets the grid's layout params
            // and the grid adds it itself; recycled cells skip this step.
            cell = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        ImageView image = (ImageView) cell.findViewById(R.id.Grid_item_image);
        image.setBackgroundColor(colors[position]);
        // The tag is a boxed Integer, which onClick casts back, so the position is not needed at
        // click time.
        image.setTag(colors[position]);
        // One shared listener, this adapter, serves every swatch.
        image.setOnClickListener(this);
        return cell;
    }

    @Override
    public void onClick(View view) {
        onColorPicked((Integer) view.getTag());
    }
}
