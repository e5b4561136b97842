package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

/**
 * Static fields are shared by every screen and start again at their initial values in a new
 * process.
 */
public class PremiumCheck {
	// Set to 2 after a successful save.
	public static int saveState = 0;
	// Folder under dcim; equals the app_name string, from which the share screens build the path.
	public static String folderName = "PhotoCollage";
}
