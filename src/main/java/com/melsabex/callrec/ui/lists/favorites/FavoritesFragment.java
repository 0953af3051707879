/*
 * Drives a cursor-backed list of recorded calls from RecordedCallsProvider. The list's loader id,
 * row filter and favorites mode are fixed at construction. Building the view sets the adapter and
 * the long-press handler, then hands loaderId and this to c().e().a. b_ supplies a d over the
 * provider for listSelection, a(Object) swaps the result into the adapter, and c_ passes it a null
 * cursor. Row taps, long presses and onValue all read the same cursor columns: link, phone_number,
 * duration and date_saved.
 */
package com.melsabex.callrec.ui.lists.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.b.w;
import android.support.v4.b.x;
import android.support.v4.c.d;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsabex.callrec.R;
import com.melsabex.callrec.adapter.FavoritesCallAdapter;
import com.melsabex.callrec.model.db.tables.RecordedCallsProvider;
import com.melsabex.callrec.ui.callback.IntCallback;
import com.melsabex.callrec.util.RecordingUtils;

import java.io.File;

/**
 * Lists rows with is_favorite = 1, newest _id first. A tap plays the recording, a long press
 * offers unfavorite or delete, and onValue shows a details dialog. IncomingRecordsFragment and
 * OutgoingRecordsFragment list their rows the same way, with add to favorites in place of unfavorite.
 */
public class FavoritesFragment extends w implements x.a, AdapterView.OnItemLongClickListener, IntCallback {

    /**
     * Assigned in a(View, Bundle) from createAdapter. Every cursor read and swap in this class
     * goes through it.
     */
    private android.support.v4.widget.d adapter;
    /**
     * Set only when the context implements HostListener; otherwise it stays null, unlike
     * MainFragment's listener, which throws.
     */
    private HostListener host;
    /**
     * Package-visible so DeleteConfirmListener can reach resources and the content resolver
     * through it. It is filled from c() in a(Bundle).
     */
    Context activity;
    /**
     * These three fields are fixed per instance: the loader id, the SQL filter the query uses, and
     * whether the long-press action removes from favorites rather than adds.
     */
    private final int loaderId;
    private final String listSelection;
    private final boolean favorites;

    /**
     * Example: this list uses loader 2, rows where is_favorite = 1, and remove-from-favorites
     * mode.
     */
    public FavoritesFragment() {
        this(2, "is_favorite = 1", true);
    }

    /**
     * Package-private so other code in this package can reuse the class with its own loader id,
     * filter and mode.
     */
    FavoritesFragment(int loaderId, String selection, boolean favorites) {
        this.loaderId = loaderId;
        this.listSelection = selection;
        this.favorites = favorites;
    }

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites_recs, container, false);
    }

    @Override
    public void a(Context context) {
        super.a(context);

        if (context instanceof HostListener) {
            host = (HostListener) context;
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        activity = c();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {

        super.a(view, savedInstanceState);
        // The adapter is set before loaderId and this are handed on, since a(Object) and c_ write
        // into it.
        adapter = createAdapter();
        F().setOnItemLongClickListener(this);
        F().setAdapter(adapter);
        c().e().a(loaderId, this);
    }

    /** This list's adapter, which reports a tap on a row's avatar to onValue. */
    android.support.v4.widget.d createAdapter() {
        FavoritesCallAdapter adapter = new FavoritesCallAdapter(c());
        adapter.listener = this;
        return adapter;
    }

    @Override
    public void a(ListView l, View v, int position, long id) {
        super.a(l, v, position, id);

        Cursor item = (Cursor) adapter.getItem(position);

        try {
            String recording_location = item.getString(item.getColumnIndex("link"));
            final File file = new File(recording_location);

            // An existing file is opened for any audio type through a file URI built from its
            // path.
            if (file.exists()) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String type = "audio/*";
                intent.setDataAndType(Uri.parse("file:///" + file.getPath()), type);
                c().startActivity(intent);

            } else {

                // For a missing file, a toast is shown and rows are removed on a separate thread,
                // matching every row whose link equals the file's absolute path.
                RecordingUtils.showToast(c(), "File not found");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String where = "link = ?";
                        try {
                            c().getContentResolver().delete(RecordedCallsProvider.CONTENT_URI, where,
                                    new String[]{file.getAbsolutePath()});
                        } catch (SQLiteConstraintException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c_() {
        adapter.b(null);
    }

    @Override
    public void onValue(int position) {

        final String phone_number;
        String date;
        String recording_location;
        String duration;
        String contact_name;
        long time;

        Cursor item = (Cursor) adapter.getItem(position);

        try {
            phone_number = item.getString(item.getColumnIndex("phone_number"));
            // A stored value of 0 is measured again from the file itself, but only when that file
            // exists.
            time = item.getInt(item.getColumnIndex("duration"));
            recording_location = item.getString(item.getColumnIndex("link"));
            final File file = new File(recording_location);

            if (file.exists() && time == 0) {
                time = RecordingUtils.getRecordingDuration(c(), file);
            }

            duration = RecordingUtils.formatDuration(time);
            LayoutInflater inflater = LayoutInflater.from(c());
            View view = inflater.inflate(R.layout.record_profile_view, null);

            android.support.v7.app.b.a builder = new android.support.v7.app.b.a(c());
            TextView caller_name = view.findViewById(R.id.txt_caller_name);
            TextView caller_number = view.findViewById(R.id.txt_friend_phone);
            TextView audio_duration = view.findViewById(R.id.txt_aud_duration);
            TextView audio_size = view.findViewById(R.id.txt_file_size);
            TextView call_date = view.findViewById(R.id.txt_call_date);
            ImageView call = view.findViewById(R.id.call_friend);
            view.findViewById(R.id.more_options);
            // The call button places the call to phone_number at once with ACTION_CALL. If no
            // activity handles it, the failure is only logged.
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent();
                    callIntent.setAction(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phone_number));
                    try {
                        a(callIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Log.i("No Call services", ex.toString());
                    }
                }
            });

            contact_name = RecordingUtils.getContactName(c(), phone_number);
            // A null or empty contact name is shown as Unknown friend.
            caller_name.setText(TextUtils.isEmpty(contact_name) ? "Unknown friend" : contact_name);
            caller_number.setText(phone_number);
            audio_duration.setText(String.format("Audio duration : %s", duration));
            date = RecordingUtils.formatCallDate(activity, item.getLong(item.getColumnIndex("date_saved")));
            call_date.setText(String.format("Call recorded on : %s", date));
            // File.length returns 0 for a missing file, so a lost recording shows size zero
            // instead of failing.
            audio_size.setText(String.format("Audio size : %s", RecordingUtils.formatFileSize(file.length())));
            builder.a(view);
            builder.a().show();
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(Object data) {
        adapter.b((Cursor) data);
    }

    @Override
    public android.support.v4.c.f<Cursor> b_() {
        // Only this list's rows, ordered by descending _id, so the newest rows come first.
        return new d(c(), RecordedCallsProvider.CONTENT_URI,
                RecordedCallsProvider.projection, listSelection, "_id DESC");
    }

    @Override
    public void m() {
        super.m();
        // Drops the host reference taken in a(Context).
        host = null;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, final long id) {

        LayoutInflater inflater = LayoutInflater.from(c());
        View dialog_view = inflater.inflate(R.layout.custom_action_dialog, null);
        android.support.v7.app.b.a builder = new android.support.v7.app.b.a(c(), R.style.MyAlertDialogStyle);
        RelativeLayout add_to_fav = dialog_view.findViewById(R.id.add_to_fav);
        RelativeLayout delete_call = dialog_view.findViewById(R.id.delete_call);
        TextView add_to_fav_str = dialog_view.findViewById(R.id.txt_add_to_fav);
        // Every row of the favorites list is already a favorite, so there the shared action
        // dialog's add entry is relabelled as remove.
        if (favorites) {
            add_to_fav_str.setText(R.string.remove_fav);
        }
        builder.a(dialog_view);
        // The dialog is created before the click handlers so that both can cancel it before
        // acting.
        final android.support.v7.app.b dialog = builder.a();

        add_to_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();
                // The id is a long, so it is inlined into the selection without arguments. In the
                // favorites list, setting is_favorite to 0 makes the row stop matching its query;
                // the other lists set it to 1.
                String selection = "_id = " + id;

                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("is_favorite", favorites ? 0 : 1);
                    c().getContentResolver().update(RecordedCallsProvider.CONTENT_URI, contentValues, selection, null);
                } catch (SQLiteConstraintException e) {
                    e.printStackTrace();
                }
            }
        });

        delete_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The action dialog closes first. Then a confirmation opens with its delete-media
                // box already ticked, so by default the recording file goes along with the row.
                dialog.cancel();
                View view = LayoutInflater.from(c()).inflate(R.layout.custom_delete_action, null);
                android.support.v7.app.b.a dialog_builder = new android.support.v7.app.b.a(c(), R.style.MyAlertDialogStyle);
                CheckBox delete_media = view.findViewById(R.id.chck_delete_media);
                delete_media.setChecked(true);
                dialog_builder.a(view);

                // The delete choice passes the checkbox itself, not its state, so
                // DeleteConfirmListener reads the tick at the moment of confirmation.
                dialog_builder
                        .a(activity.getResources().getString(R.string.delete_str),
                                new DeleteConfirmListener(FavoritesFragment.this, delete_media, id))
                        .b(activity.getResources().getString(R.string.cancel_str), new CancelListener(FavoritesFragment.this)).a().show();
            }

        });

        dialog.show();
        // Returning true consumes the long press, so the list does not also treat it as a plain
        // tap.
        return true;
    }


    /**
     * Declares no methods; a(Context) only checks whether the context implements it.
     */
    public interface HostListener {

    }
}
