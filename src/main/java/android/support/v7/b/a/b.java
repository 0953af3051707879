/*
 * Returns a ColorStateList for a resource id. From API 23 on, the context resolves it directly. On
 * older versions the code first reads a per-context cache. On a miss it inflates the resource's
 * XML through a.a and stores the result with the current configuration. A null result is passed on
 * to c.b. The cache read and the cache write both synchronize on CACHE_LOCK, and b() passes
 * drawable lookups straight to m.
 */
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

public final class b {
    /**
     * Weak keys let a context's cache go once nothing else holds the context; each SparseArray
     * maps a resource id to its entry.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> CACHES = new WeakHashMap<>(0);
    private static final Object CACHE_LOCK = new Object();
    /**
     * One reusable TypedValue per thread, so concurrent lookups never share it and no call
     * allocates after the first on its thread.
     */
    private static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    public static ColorStateList a(Context context, int resId) {

        // The platform call is used as is here, so the cache below only ever holds entries made on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        ColorStateList csl = getCachedColorStateList(context, resId);

        if (csl != null) {
            return csl;
        }

        // Reached on a cache miss, or after getCachedColorStateList has removed an entry built
        // under another configuration.
        csl = inflateColorStateList(context, resId);

        if (csl != null) {
            // Same lock as the cache read, so the map and its arrays are never changed
            // during a lookup.
            synchronized (CACHE_LOCK) {

                SparseArray<CacheEntry> entries = CACHES.get(context);

                if (entries == null) {

                    entries = new SparseArray<>();
                    CACHES.put(context, entries);
                }
                // The configuration is stored with the list so that the cache read can drop it after a
                // configuration change.
                entries.append(resId, new CacheEntry(csl, context.getResources().getConfiguration()));
            }

            return csl;
        }

        // Reached when inflation returned null: a plain color value, or XML that failed to parse.
        return android.support.v4.c.c.b(context, resId);
    }

    public static Drawable b(Context context, int resId) {
        return m.a().a(context, resId, false);
    }

    /**
     * Returns null for color-int values or when parsing throws, which tells the caller to fall
     * back; otherwise it returns the inflated list.
     */
    private static ColorStateList inflateColorStateList(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = TYPED_VALUE.get();

        if (value == null) {

            value = new TypedValue();
            TYPED_VALUE.set(value);
        }

        // Passing true resolves references, so an alias pointing at a plain color is seen with its
        // final color type.
        r.getValue(resId, value, true);


        // Plain color ints (types 28..31) are not XML state lists
        if ((value.type >= TypedValue.TYPE_FIRST_COLOR_INT) && (value.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
            return null;

        } else {

            XmlResourceParser parser = r.getXml(resId);
            try {
                return android.support.v7.b.a.a.a(r, parser, context.getTheme());
            } catch (Exception e) {

                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        return null;
    }

    /**
     * An entry is returned only if its stored configuration equals the current one. A mismatched
     * entry is removed and null is returned, so the caller inflates again and stores a fresh
     * entry.
     */
    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (CACHE_LOCK) {

            SparseArray<CacheEntry> entries = CACHES.get(context);

            if ((entries != null) && (entries.size() > 0)) {

                CacheEntry entry = entries.get(resId);
                if (entry != null) {


                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.value;
                    }

                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    /**
     * Pairs an inflated list with the configuration it was inflated under.
     */
    private static final class CacheEntry {
        final ColorStateList value;
        final Configuration configuration;

        CacheEntry(ColorStateList csl, Configuration config) {
            this.value = csl;
            this.configuration = config;
        }
    }
}
