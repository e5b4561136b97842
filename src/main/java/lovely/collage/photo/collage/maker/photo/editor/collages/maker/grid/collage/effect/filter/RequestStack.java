/*
 * Holds pending LoadRequests as a last-in, first-out stack shared by enqueueLoad and LoaderThread.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.widget.ImageView;

import java.util.Stack;

class RequestStack {

    Stack<LoadRequest> requests;

    final FilterThumbnailLoader loader;

    RequestStack(FilterThumbnailLoader loader) {
        this.loader = loader;
        this.requests = new Stack<>();
    }

    public void cancelFor(ImageView view) {
        int i = 0;
        // i advances only when nothing is removed, because remove shifts later entries down.
        // Example: for [A on v1, B on v1, C on v2], cancelling v1 removes A and then B, both at
        // index 0.
        while (i < this.requests.size()) {
            try {
                if (this.requests.get(i).imageView == view) {
                    this.requests.remove(i);
                } else {
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
