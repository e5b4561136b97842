package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

public class AppUtils {
	/**
	 * The addresses are hidden strings of the maker; no decoder is written, so the argument comes
	 * back unchanged.
	 */
	public static String decodeUrl(String url) {
		return url;
	}
}
