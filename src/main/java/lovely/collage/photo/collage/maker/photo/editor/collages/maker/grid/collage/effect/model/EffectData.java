package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model;

/**
 * The effect strip: items in strip order (index = the thumbnail's view id) and their names.
 */
public class EffectData {
    public static final EffectItem[] items = EffectItem.values();
    public static final String[] names = new String[items.length];

    static {
        for (int i = 0; i < items.length; i++) {
            names[i] = items[i].name();
        }
    }
}
