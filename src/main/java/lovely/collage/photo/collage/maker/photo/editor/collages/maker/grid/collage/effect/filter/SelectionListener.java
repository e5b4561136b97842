/*
 * Callback that FilterClickListener passes the clicked filter view's id.
 */
package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.filter;

public interface SelectionListener {
    void onSelected(int index);
}
