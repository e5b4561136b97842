package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Fills the editor's template strip with one thumbnail per frame; a tap selects that frame.
 */
class FrameMenu {

    static void populate(Activity activity, LinearLayout layout, final OnStickerListener listener, int editorMode) {
        // Cleared first, so calling this again does not add the thumbnails twice.
        layout.removeAllViews();
        // Only the frame mode (339) has frames to offer.
        if (editorMode != 339) {
            return;
        }
        // Thumbnails are 64 dp squares; a new bitmap is decoded on each call, with nothing cached.
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        for (final int frameId : CollageApplication.frameDrawableIds) {
            ImageView image = new ImageView(activity);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setPadding(4, 4, 4, 4);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageBitmap(loadThumbnail(activity.getResources(), frameId));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFrameSelected(frameId);
                }
            });
            layout.addView(image);
        }
    }

    // The frames are 600x600; a quarter of that is enough for a thumbnail.
    static Bitmap loadThumbnail(Resources resources, int frameId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A 600-pixel frame decodes at 150 pixels.
        options.inSampleSize = 4;
        return BitmapFactory.decodeResource(resources, frameId, options);
    }
}
