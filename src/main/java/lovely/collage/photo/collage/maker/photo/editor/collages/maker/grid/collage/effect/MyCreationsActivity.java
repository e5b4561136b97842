/*
 * onResume fills creations from DirectoryAdapter.listImages on the save folder, keeping names
 * ending in .png in any letter case. The adapter and the click handler both index that list, so a
 * grid position maps to the file shown there. Thumbnails are decoded on each bind through
 * DirectoryAdapter.decodeThumbnail.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the saved collages (the PNGs of AppSettings.saveDirPath), newest first; a tap opens the
 * preview. The list is read again whenever the screen is shown, so a deleted file disappears.
 */
public class MyCreationsActivity extends Activity {
	private GridView gridView;
	private List<File> creations = new ArrayList<File>();
	private CreationsAdapter adapter;
	private int thumbSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_creations);
		// A third of HomeActivity.screenWidth, e.g. 360 for 1080, is each cell's height and the
		// thumbnail decode target.
		thumbSize = HomeActivity.screenWidth / 3;
		gridView = (GridView) findViewById(R.id.creations_grid);
		adapter = new CreationsAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MyCreationsActivity.this, ImagePreviewActivity.class);
				// The preview receives the file's absolute path as the "imgPath" extra.
				intent.putExtra("imgPath", creations.get(position).getAbsolutePath());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first keeps files from being listed twice after repeated resumes.
		creations.clear();
		for (File file : DirectoryAdapter.listImages(new File(AppSettings.saveDirPath))) {
			// listImages also accepts .jpg and .jpeg; only PNGs count as creations here.
			if (file.getName().toLowerCase().endsWith(".png")) {
				creations.add(file);
			}
		}
		// The adapter reads creations directly, so it has to be told the list changed.
		adapter.notifyDataSetChanged();
	}

	private class CreationsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return creations.size();
		}

		@Override
		public Object getItem(int position) {
			return creations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(MyCreationsActivity.this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// AbsListView params because the cell lives in a GridView; the width fills the
				// column and the height is thumbSize.
				imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, thumbSize));
			}
			imageView.setImageBitmap(DirectoryAdapter.decodeThumbnail(creations.get(position).getAbsolutePath(), thumbSize));
			return imageView;
		}
	}
}
