// Stand-in for the support library's ContextCompat under its shortened name: passes each call on to
// the framework's Context.
package android.support.v4.c;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class c {
    private c() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static ColorStateList b(Context context, int resId) {
        return context.getColorStateList(resId);
    }

    public static int c(Context context, int resId) {
        return context.getColor(resId);
    }
}
