/*
 * Base for the Robolectric tests. start() must come first, since controller and activity stay null
 * until it launches the activity that the manifest names as the launcher. Rows go in through the
 * real content resolver, and idle() runs the queued main-looper work so notifications and list
 * reloads finish before a test reads the views.
 */
package com.melsabex.callrec;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melsabex.callrec.model.db.tables.RecordedCallsProvider;
import com.melsabex.callrec.ui.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Starts the app from its launcher intent and drives its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<? extends MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void loadOnThisThread() {
        // Runs AsyncTask work inline on the calling thread, so loads finish inside idle() instead
        // of on a background executor that the test would have to wait for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the activity that the manifest names as the launcher. */
    protected void start() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melsabex.callrec");
        // asSubclass throws ClassCastException if the launcher is not a MainActivity; setup()
        // takes the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        // Runs the tasks that are due on the paused main looper, so posted UI work takes effect
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a tab and gives the page that shows. */
    protected ListView tab(int position) {
        ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(position).performClick();
        idle();
        return shown();
    }

    /** The one page that shows. */
    protected ListView shown() {
        ViewGroup pager = activity.findViewById(R.id.viewPager);
        ListView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Only the current page may be visible, so two visible pages fail the test instead
                // of one being picked; with none visible the result is null.
                if (shown != null) throw new AssertionError("two pages shown");
                shown = (ListView) pager.getChildAt(i);
            }
        }
        return shown;
    }

    /** Lays the list out, which binds its rows, and gives them. */
    protected static View[] rows(ListView list) {
        // Exact 480 by 1600 specs give the list room to create and bind rows; only rows that fit
        // become children, so only those are returned.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(1600, EXACTLY));
        list.layout(0, 0, 480, 1600);
        View[] rows = new View[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = list.getChildAt(i);
        return rows;
    }

    protected File recording(String name) throws IOException {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 1500 bytes, which formatFileSize turns into 1500 / 1024.0 = 1.46, printed as 1.5 KB.
            out.write(new byte[1500]);
        }
        return file;
    }

    protected long insert(String name, String number, File file, long duration, int outgoing, int favorite) {
        ContentValues row = new ContentValues();
        row.put("record_name", name);
        row.put("phone_number", number);
        row.put("link", file.getPath());
        row.put("duration", duration);
        // Every row gets this same date_saved, which RecordingsTest formats to compare with the
        // shown time.
        row.put("date_saved", 1_700_000_000_000L);
        row.put("is_outgoing", outgoing);
        row.put("is_favorite", favorite);
        Uri uri = activity.getContentResolver().insert(RecordedCallsProvider.CONTENT_URI, row);
        idle();
        // The provider appends the new row id to CONTENT_URI, so the last segment is that id.
        return Long.parseLong(uri.getLastPathSegment());
    }

    protected int count(String selection) {
        // A null selection counts all rows; try-with-resources closes the cursor.
        try (android.database.Cursor c = activity.getContentResolver().query(RecordedCallsProvider.CONTENT_URI,
                RecordedCallsProvider.projection, selection, null, null)) {
            return c.getCount();
        }
    }

    protected static AlertDialog dialog() {
        // Idles first, so a dialog posted by the last click is showing before the latest one is
        // looked up; the result is null if no AlertDialog was shown.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
