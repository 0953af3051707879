// Stand-in for the support library's AppCompatDrawableManager under its shortened name: loads a
// drawable through the framework's Context.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class m {
    private static final m INSTANCE = new m();

    public static m a() {
        return INSTANCE;
    }

    /** The drawable with that id; failIfNotKnown is not used. */
    public Drawable a(Context context, int resId, boolean failIfNotKnown) {
        return context.getDrawable(resId);
    }
}
