/*
 * Confirms deletion of one recorded-call row by _id and can remove its audio file first. When the
 * box is ticked at click time, it looks up the row, deletes the file named in its link column, and
 * shows a toast only if File.delete reports success. The row is then deleted whether or not the
 * file went.
 */
package com.melsabex.callrec.ui.lists.favorites;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.widget.CheckBox;

import com.melsabex.callrec.R;
import com.melsabex.callrec.model.db.tables.RecordedCallsProvider;
import com.melsabex.callrec.util.RecordingUtils;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final FavoritesFragment fragment;
    final CheckBox box;
    final long id;

    DeleteConfirmListener(FavoritesFragment fragment, CheckBox box, long id) {
        this.fragment = fragment;
        this.box = box;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The long id is inlined into the selection, so the same string serves both the lookup and
        // the delete.
        String selection = "_id = " + id;
        if (box.isChecked()) {
            Cursor cursor = fragment.c().getContentResolver().query(RecordedCallsProvider.CONTENT_URI,
                    RecordedCallsProvider.projection, selection, null, null);
            try {
                // With no cursor or no matching row, no file is touched, but the row delete below
                // still runs.
                if (cursor != null && cursor.moveToFirst()) {
                    String recording_location = cursor.getString(cursor.getColumnIndex("link"));
                    final File file = new File(recording_location);
                    if (file.delete()) {
                        RecordingUtils.showToast(fragment.c(),
                                fragment.activity.getResources().getString(R.string.file_sucessfuly_delete));
                    }
                }
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
                // The record is kept when reading it failed
                return;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        try {
            fragment.activity.getContentResolver().delete(RecordedCallsProvider.CONTENT_URI, selection, null);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }
}
