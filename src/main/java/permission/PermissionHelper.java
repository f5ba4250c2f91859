package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the user for runtime permissions; the answer comes back to the activity's onRequestPermissionsResult. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
