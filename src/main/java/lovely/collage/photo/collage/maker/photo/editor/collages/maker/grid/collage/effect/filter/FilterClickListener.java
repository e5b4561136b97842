/*
 * Records the clicked view's id as Cadci1's selectedId, then passes that same id to its selector,
 * so each filter view needs its own id.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final Cadci1 owner;

    FilterClickListener(Cadci1 panel) {
        this.owner = panel;
    }

    @Override
    public void onClick(View view) {
        this.owner.selectedId = view.getId();
        this.owner.selector.onSelected(this.owner.selectedId);
    }
}
