/*
 * Shows one image per drawable id in items and reports the id of a tapped image to the listener's
 * onStickerPicked. The id travels through the image's tag, which getView sets. onToolSelected
 * swaps the whole array and asks the grid to rebuild its cells, so one grid serves every sticker
 * set.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of sticker drawables; a tap hands the drawable id to the listener.
 */
class StickerGridAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private int layoutRes;
    private int[] items;
    private OnStickerListener listener;

    StickerGridAdapter(Context context, int layoutRes, int[] items, OnStickerListener listener) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
        this.listener = listener;
    }

    // Shows another sticker set in the same grid.
    void onToolSelected(int[] items) {
        // The array is kept by reference; getCount and getView read it on the next layout.
        this.items = items;
        // Without this the grid would keep the cells and count of the old set.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        ImageView image = (ImageView) cell.findViewById(R.id.Grid_item_image);
        // Reused cells get their drawable replaced here, so a recycled image never keeps the
        // previous sticker.
        image.setImageResource(items[position]);
        image.setTag(items[position]);
        image.setOnClickListener(this);
        return cell;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the id that getView set for the tapped cell.
        listener.onStickerPicked((Integer) view.getTag());
    }
}
