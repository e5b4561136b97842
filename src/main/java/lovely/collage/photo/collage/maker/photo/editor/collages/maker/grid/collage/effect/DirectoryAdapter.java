/*
 * Scans external storage once, in the constructor, keeping each folder that directly holds a .jpg,
 * .jpeg or .png file, and sorts them by name ignoring case. showFolders and showImages each clear
 * the layout and rebuild it, so the one view switches between the two lists. listImages and
 * decodeThumbnail are static and also serve MyCreationsActivity.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The photo picker's list, built into a LinearLayout: first the folders of external storage that
 * hold images, then the images of a tapped folder. A tap on an image hands its absolute path to
 * the listener.
 */
public class DirectoryAdapter {
	private Context context;
	private LinearLayout layout;
	private PathSelectionListener listener;
	private List<File> folders = new ArrayList<File>();
	private int rowHeight;

	public DirectoryAdapter(Context context, LinearLayout layout, PathSelectionListener listener) {
		this.context = context;
		this.layout = layout;
		this.listener = listener;
		// Row and thumbnail height: 72 dp in pixels, e.g. 216 at density 3.
		rowHeight = (int) (72 * context.getResources().getDisplayMetrics().density);
		scanFolders(Environment.getExternalStorageDirectory());
		// Sorting before showFolders makes each row's index, stored in
		// PathPickerActivity.selectedIndex, match the order shown.
		Collections.sort(folders, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		showFolders();
	}

	static boolean isImage(File file) {
		String name = file.getName().toLowerCase();
		return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
	}

	/**
	 * The images of folder, newest first.
	 */
	static List<File> listImages(File folder) {
		List<File> images = new ArrayList<File>();
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				if (isImage(file)) {
					images.add(file);
				}
			}
		}
		Collections.sort(images, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// The arguments are swapped, so the larger lastModified, the newer file, sorts
				// first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		return images;
	}

	/**
	 * Decodes the image at path scaled down to about size pixels on its longer side; null if it
	 * cannot be read.
	 */
	static Bitmap decodeThumbnail(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass fills only outWidth and outHeight, with no pixel memory.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// sample doubles while the longer side divided by twice sample still reaches size; e.g.
		// 4000 px for size 216: 2000, 1000, 500 and 250 pass, 125 stops, so sample is 16 and the
		// decoded side is 250.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= size) {
			sample *= 2;
		}
		// Fresh options so inJustDecodeBounds is off for the real decode.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	// Hidden folders (name starting with ".") are skipped.
	private void scanFolders(File folder) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		boolean hasImage = false;
		for (File file : files) {
			if (file.isDirectory()) {
				if (!file.getName().startsWith(".")) {
					scanFolders(file);
				}
			} else if (!hasImage && isImage(file)) {
				hasImage = true;
			}
		}
		// Sub-folders are added during the loop, before their parent; the constructor's sort sets
		// the final order.
		if (hasImage) {
			folders.add(folder);
		}
	}

	private void showFolders() {
		layout.removeAllViews();
		for (int i = 0; i < folders.size(); i++) {
			final File folder = folders.get(i);
			final int index = i;
			List<File> images = listImages(folder);
			// The newest image is the folder's thumbnail; the folder held at least one image when
			// it was scanned.
			View row = createRow(images.get(0), folder.getName() + " (" + images.size() + ")");
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PathPickerActivity.selectedIndex = index;
					showImages(folder);
				}
			});
			layout.addView(row);
		}
	}

	private void showImages(File folder) {
		layout.removeAllViews();
		// The activity's back key closes the picker, so the way back to the folders is this row.
		TextView back = new TextView(context);
		back.setText("< " + folder.getName());
		back.setTextSize(18);
		back.setGravity(Gravity.CENTER_VERTICAL);
		back.setMinHeight(rowHeight / 2);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFolders();
			}
		});
		layout.addView(back);
		// listImages runs again here, so the image list reflects the folder at the time of the
		// tap.
		for (final File image : listImages(folder)) {
			View row = createRow(image, image.getName());
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onPathSelected(image.getAbsolutePath());
				}
			});
			layout.addView(row);
		}
	}

	private View createRow(File image, String title) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		ImageView thumb = new ImageView(context);
		thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// With rowHeight as the target, the decoded longer side is at least rowHeight unless the
		// image itself is smaller.
		thumb.setImageBitmap(decodeThumbnail(image.getAbsolutePath(), rowHeight));
		row.addView(thumb, new LinearLayout.LayoutParams(rowHeight, rowHeight));
		TextView text = new TextView(context);
		text.setText(title);
		text.setTextSize(16);
		text.setPadding(rowHeight / 6, 0, 0, 0);
		// Width 0 with weight 1 gives the title the width left after the thumbnail.
		row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return row;
	}
}
