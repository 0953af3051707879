package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.m;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Resolves color state lists and drawables by resource id, caching inflated color state lists per
 * context on API levels below 23.
 */
public final class b {
    /**
     * Weak keys let a context's cache entries be dropped once nothing else holds that context.
     */
    private static final WeakHashMap<Context, SparseArray<a>> b = new WeakHashMap(0);
    private static final Object c_3 = new Object();
    /**
     * One TypedValue per thread, reused across lookups so each call does not allocate one.
     */
    private static final ThreadLocal<TypedValue> a_3 = new ThreadLocal();

    /**
     * API 23 and later defer to the framework. Otherwise the order is: cached entry, then
     * inflation from XML, then the v4 fallback.
     */
    public static ColorStateList a(Context context, int resId) {

        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        ColorStateList csl = d(context, resId);

        if (csl != null) {
            return csl;
        }

        csl = c(context, resId);

        if (csl != null) {
            // Same lock as the cache read in d(), so the map and its arrays are never changed
            // during a lookup.
            synchronized (c_3) {

                SparseArray<a> entries = b.get(context);

                if (entries == null) {

                    entries = new SparseArray();
                    b.put(context, entries);
                }
                // The configuration is stored with the list so that d() can drop it after a
                // configuration change.
                entries.append(resId, new a(csl, context.getResources().getConfiguration()));
            }

            return csl;
        }

        // Reached when the value is a plain color or XML inflation failed.
        return android.support.v4.c.c.b(context, resId);
    }

    public static Drawable b(Context context, int resId) {
        return m.a().a(context, resId, false);
    }

    private static ColorStateList c(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = (TypedValue) a_3.get();

        if (value == null) {

            value = new TypedValue();
            a_3.set(value);
        }

        // resolveRefs is true, so a reference to another resource is followed to its final value.
        r.getValue(resId, value, true);


        // Plain color ints (types 28..31) are not XML state lists
        if ((value.type >= 28) && (value.type <= 31)) {
            return null;

        } else {

            Resources csl = context.getResources();
            XmlResourceParser parser = csl.getXml(resId);
            try {
                return android.support.v7.b.a.a.a(csl, parser, context.getTheme());
            } catch (Exception e) {

                // The error is only logged. Returning null passes the lookup to the fallback in
                // a().
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        return null;
    }

    private static ColorStateList d(Context context, int resId) {
        synchronized (c_3) {

            SparseArray<a> entries = b.get(context);

            if ((entries != null) && (entries.size() > 0)) {

                a entry = entries.get(resId);
                if (entry != null) {


                    // An entry is reused only under an equal configuration. A stale entry is
                    // removed so it is inflated again.
                    if (entry.b.equals(context.getResources().getConfiguration())) {
                        return entry.a;
                    }

                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    private static final class a {
        final ColorStateList a;
        final Configuration b;

        a(ColorStateList csl, Configuration config) {
            this.a = csl;
            this.b = config;
        }
    }
}
