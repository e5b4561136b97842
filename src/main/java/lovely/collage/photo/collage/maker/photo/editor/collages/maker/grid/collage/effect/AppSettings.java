package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.os.Environment;

public class AppSettings {
	public static boolean editorActive = false;
	// Saved collages go to dcim/<app name>; temporary files to its "temp" folder.
	public static String saveDirPath = Environment.getExternalStorageDirectory() + "/dcim/" + PremiumCheck.folderName;
	public static String tempDirPath = saveDirPath + "/temp";
}
