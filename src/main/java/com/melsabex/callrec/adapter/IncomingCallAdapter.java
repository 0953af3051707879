/*
 * Binds a cursor of incoming-call recordings to call_view_item rows. a(Context,Cursor,ViewGroup)
 * inflates a row, and a(View,Context,Cursor) fills it from the link, is_outgoing, duration,
 * record_name and date_saved columns. A row whose recording file is missing is blanked and its
 * database record is deleted while it is bound. Tapping the avatar passes the cursor position to
 * listener.
 */
package com.melsabex.callrec.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a_2;
import com.melsabex.callrec.R;
import com.melsabex.callrec.ui.callback.IntCallback;
import com.melsabex.callrec.util.RecordingUtils;

import java.io.File;

public final class IncomingCallAdapter extends android.support.v4.widget.d implements View.OnClickListener {
    private Context context;
    public IntCallback listener;
    /**
     * Cursor position to selected flag; a selected row is drawn on holo_light_blue.
     */
    private SparseBooleanArray selectedPositions;

    public IncomingCallAdapter(Context context) {
        super(context, (byte) 0);
        this.selectedPositions = new SparseBooleanArray();
        this.context = context;
    }

    @Override
    public final View a(Context context, Cursor cursor, ViewGroup parent) {

        // attachToRoot is false because the list view attaches the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.call_view_item, parent, false);
    }

    @Override
    public final void a(View view, Context context, Cursor cursor) {

        ImageView imageProfile = view.findViewById(R.id.image_view);
        TextView txtFullName = view.findViewById(R.id.txt_fullname);
        TextView txtTime = view.findViewById(R.id.txt_time);
        TextView txtDescription = view.findViewById(R.id.txt_description);
        TextView txtCallStatus = view.findViewById(R.id.txt_status);
        ImageView callState = view.findViewById(R.id.call_state);

        int position = cursor.getPosition();

        // The tag carries the row's cursor position for onClick.
        imageProfile.setTag(position);
        imageProfile.setOnClickListener(this);

        // Both colors are set explicitly because a recycled view may still carry another row's
        // background.
        if (this.selectedPositions.get(position)) {

            view.setBackgroundColor(android.support.v4.c.c.c(this.context, R.color.holo_light_blue));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }

        // The link column must hold a non-null file path, since new File(null) throws.
        String link = cursor.getString(cursor.getColumnIndex("link"));
        File file = new File(link);

        if (file.exists()) {

            boolean isOutgoing = cursor.getInt(cursor.getColumnIndex("is_outgoing")) != 0;
            long duration = cursor.getLong(cursor.getColumnIndex("duration"));
            String recordName = cursor.getString(cursor.getColumnIndex("record_name"));

            // A duration of 0 means none was stored, so it is measured from the file for display
            // only.
            if (duration == 0) {
                duration = RecordingUtils.getRecordingDuration(context, file);
            }

            // The icon follows is_outgoing even though the description below is always the
            // incoming label.
            if (isOutgoing) {
                setCallStateIcon(callState, R.drawable.ic_call_made_green);
            } else {
                setCallStateIcon(callState, R.drawable.ic_call_received_blue);
            }

            txtFullName.setText(recordName);
            txtDescription.setText(R.string.incoming_call);
            txtCallStatus.setText(RecordingUtils.formatDuration(duration));
            txtTime.setText(RecordingUtils.formatCallDate(this.context, cursor.getLong(cursor.getColumnIndex("date_saved"))));

            // record_name must be non-empty, or charAt(0) throws.
            String letter = String.valueOf(recordName.charAt(0));
            // The string given to b.a is built only from the position, so it is the same value
            // each time a row is bound.
            Drawable drawable = a_2.a()
                    .e()
                    .a()
                    .a(Typeface.DEFAULT)
                    .b()
                    .c()
                    .d()
                    .f()
                    .a(letter, com.a.a.a.a.b.a("jordan" + position));

            imageProfile.setImageDrawable(drawable);

        } else {
            // The recording file no longer exists, so its database record is deleted instead of
            // being shown, and the recycled row's texts and images are cleared.
            txtFullName.setText(null);
            txtDescription.setText(null);
            txtTime.setText(null);
            txtCallStatus.setText(null);
            imageProfile.setImageDrawable(null);
            callState.setImageDrawable(null);
            RecordingUtils.deleteRecordingRecord(this.context, file);
        }
    }

    /**
     * Workaround for older APIs.
     *
     * @param resId drawable id of an icon
     */
    private void setCallStateIcon(ImageView callView, int resId) {
        // Lollipop and later use getDrawable(int, Theme) with the context theme; earlier versions
        // use c.a.
        if (RecordingUtils.isLollipopOrLater()) {
            callView.setImageDrawable(context.getResources().getDrawable(resId, context.getTheme()));
        } else {
            callView.setImageDrawable(android.support.v4.c.c.a(context, resId));
        }
    }

    @Override
    public final void onClick(View v) {
        // The cast relies on the Integer tag set in a(View,Context,Cursor).
        int position = (Integer) v.getTag();
        // Without a listener, the tap does nothing.
        if (listener != null) listener.onValue(position);
    }
}
