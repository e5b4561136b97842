// Stand-in for the support library's ActivityCompat (the served support jar is too old to have
// requestPermissions): the one method the app calls, which asks the activity itself.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Always calls Activity.requestPermissions, which exists only from API 23; the real one
        // also handles older releases.
        activity.requestPermissions(permissions, requestCode);
    }
}
