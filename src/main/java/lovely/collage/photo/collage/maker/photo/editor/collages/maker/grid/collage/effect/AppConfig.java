package lovely.collage.photo.collage.maker.photo.editor.collages.maker.grid.collage.effect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared settings of the home, share and preview screens, and the one network check.
 */
public class AppConfig {
	/**
	 * 1 = the share screen shares the previewed file (ImagePreviewActivity.imagePath); any other
	 * value shares the collage saved last.
	 */
	public static int shareMode = 0;
	// Addresses of the maker's ad pages: hidden strings, left empty.
	public static String homeUrl = "";
	public static String listUrl = "";
	public static String webPage = "";
	public static String appTitle = "PhotoCollage";

	/**
	 * False when the service is missing, no network is active, or the active one is not yet
	 * connected.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
