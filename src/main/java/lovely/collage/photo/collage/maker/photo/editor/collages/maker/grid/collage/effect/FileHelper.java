package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import java.io.File;

public class FileHelper {
	/**
	 * Deletes the folder at path with its files and sub-folders.
	 */
	public static void deleteFolder(String path) {
		deleteFile(new File(path));
	}

	private static void deleteFile(File file) {
		// Children go first because File.delete fails on a folder that is not empty; failures are
		// ignored.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}
}
