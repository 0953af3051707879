// Stand-in for the support library's CursorAdapter under its shortened name: a thin layer over the
// framework's android.widget.CursorAdapter.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public abstract class d extends CursorAdapter {

    public d(Context context, byte flags) {
        super(context, null, flags);
    }

    /** Creates a row view. */
    public abstract View a(Context context, Cursor cursor, ViewGroup parent);

    /** Fills a row view from the cursor's current row. */
    public abstract void a(View view, Context context, Cursor cursor);

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return a(context, cursor, parent);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        a(view, context, cursor);
    }

    /** Swaps in a new cursor, or null; the loader that made the old one closes it. */
    public final void b(Cursor cursor) {
        swapCursor(cursor);
    }
}
