// Stand-in for the support library's ActivityCompat under its shortened name: asks the framework
// for permissions with request code 122, whose answer reaches the activity's onRequestPermissionsResult.
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;

public final class a {
    private a() {
    }

    public static void a(Context activity, String[] permissions) {
        ((Activity) activity).requestPermissions(permissions, 122);
    }
}
