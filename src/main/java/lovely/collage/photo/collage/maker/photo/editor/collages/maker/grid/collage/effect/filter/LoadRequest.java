/*
 * Holder that pairs one effect and its name with the ImageView to fill and an optional loading
 * view. The worker reads these fields after popping a request, and RequestStack matches requests
 * by imageView identity.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.view.View;
import android.widget.ImageView;

import lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model.EffectItem;

class LoadRequest {
    public EffectItem filter;
    public ImageView imageView;

    public String filterName;

    public View placeholder;

    final FilterThumbnailLoader owner;

    public LoadRequest(FilterThumbnailLoader owner, EffectItem filterItem, String name, ImageView view, View placeholder) {
        this.owner = owner;
        this.filter = filterItem;
        this.imageView = view;
        this.filterName = name;
        this.placeholder = placeholder;
    }
}
