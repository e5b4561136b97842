package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect.model;

/**
 * The effect strip: items in strip order (index = the thumbnail's view id).
 */
public class EffectData {
    /**
     * Built from values(), so items[i].ordinal() == i. Reordering the enum reorders the strip and
     * changes which view id each effect gets.
     */
    public static final EffectItem[] items = EffectItem.values();
}
