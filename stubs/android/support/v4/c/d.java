// Stand-in for the support library's CursorLoader under its shortened name: the framework's
// android.content.CursorLoader, which queries on a background thread and reloads on change.
package android.support.v4.c;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

public final class d extends CursorLoader implements f<Cursor> {

    public d(Context context, Uri uri, String[] projection, String selection, String sortOrder) {
        super(context, uri, projection, selection, null, sortOrder);
    }
}
