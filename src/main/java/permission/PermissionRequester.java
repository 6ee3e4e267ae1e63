/*
 * Static helper that forwards a permission request straight to Activity.requestPermissions, which
 * exists from API level 23 on.
 */
package permission;

import android.app.Activity;

public final class PermissionRequester {

    /**
     * The answer comes to the activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
