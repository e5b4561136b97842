/*
 * Shows the drawables of CollageApplication.frameDrawableIds in a grid, each as a quarter-size
 * thumbnail from FrameMenu.loadThumbnail, and on a tap starts Cadbh1 with the chosen drawable id
 * as the "frame" extra. The adapter's getCount, getItem and the click handler all index that same
 * array, so a grid position and its frame id stay in step.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Frame chooser: shows every frame; a tap opens the editor on that frame.
 */
public class Cadbl1 extends Activity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_chooser);
        GridView grid = (GridView) findViewById(R.id.Frame_grid);
        grid.setAdapter(new FrameAdapter());
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, Cadbh1.class);
        intent.putExtra("frame", CollageApplication.frameDrawableIds[position]);
        // 339 is the mode FrameMenu.populate checks for; with any other value the editor's
        // template strip stays empty.
        intent.putExtra("type", 339);
        startActivity(intent);
    }

    private class FrameAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return CollageApplication.frameDrawableIds.length;
        }

        @Override
        public Object getItem(int position) {
            return CollageApplication.frameDrawableIds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell keeps its size, padding and scale type, so only a new one is set up;
            // its side is 100 dp in pixels, e.g. 200 at density 2.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                int size = (int) (100 * getResources().getDisplayMetrics().density);
                image = new ImageView(Cadbl1.this);
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                image.setPadding(6, 6, 6, 6);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // The thumbnail is decoded again each time a cell is bound, recycled or not.
            image.setImageBitmap(FrameMenu.loadThumbnail(getResources(),
                    CollageApplication.frameDrawableIds[position]));
            return image;
        }
    }
}
