package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.callback;

/**
 * Told the path of the saved effect image.
 */
public interface EffectCallback {
    /**
     * path is a file system path string, not a Uri.
     */
    void onSavePathReady(String path);
}
