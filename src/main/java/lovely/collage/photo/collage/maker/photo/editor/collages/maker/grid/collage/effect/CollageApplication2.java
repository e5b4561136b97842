package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.app.Application;

public class CollageApplication2 extends Application {
    /**
     * Built by joining static string parts from four classes, so each of those fields must be set
     * before this class initializes.
     */
    public static String appKey = Cada1.sourceKey + StickerItem2.keyPart + LoadingDialog.tag + SaveImageTask.tag;
}
