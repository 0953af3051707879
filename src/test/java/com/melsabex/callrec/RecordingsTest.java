/*
 * Drives the recordings lists from end to end. Rows are inserted through the provider and the
 * lists reload on its change notification. The tests then read the bound row views, tap rows and
 * avatars, long-press rows for the action dialog and follow its favorite and delete choices. They
 * cover which rows each tab shows and in what order, duration and size texts, play and call
 * intents, and removing rows whose file is missing, either on a tap or when the row is bound.
 */
package com.melsabex.callrec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class RecordingsTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Joins the names of the rows that fit after layout, so "" means the list shows no row.
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (View row : rows(list)) names.append(text(row, R.id.txt_fullname)).append(' ');
        return names.toString().trim();
    }

    /** Long-presses a row and gives the action dialog. */
    private static AlertDialog actions(ListView list, int position) {
        View row = rows(list)[position];
        // Calls the long-click listener directly with the row view, its position and its id, as a
        // real long press would; dialog() then idles so the action dialog is showing.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        return dialog();
    }

    @Test
    public void favoritesListShowsFavoriteRowsNewestFirst() throws Exception {
        start();
        File file = recording("ann.3gp");
        // Only Ann and Cid have is_favorite 1; the expected order, Cid then Ann, is the reverse of
        // insertion, although all rows share one date_saved.
        insert("Ann", "111", file, 65_000, 1, 1);
        insert("Bob", "222", recording("bob.3gp"), 1_000, 0, 0);
        insert("Cid", "333", recording("cid.3gp"), 2_000, 0, 1);
        ListView list = shown();
        assertEquals("Cid Ann", names(list));
        View ann = rows(list)[1];
        assertEquals("favorite call", text(ann, R.id.txt_description));
        // 65_000 ms is 65 s; formatDuration gives 65 / 60 = 1 and 65 % 60 = 5, so the text is
        // "1:05".
        assertEquals("1:05", text(ann, R.id.txt_status));
        assertEquals(com.melsabex.callrec.util.RecordingUtils.formatCallDate(activity, 1_700_000_000_000L), text(ann, R.id.txt_time));
        assertNotNull(((ImageView) ann.findViewById(R.id.call_state)).getDrawable());
        assertNotNull(((ImageView) ann.findViewById(R.id.image_view)).getDrawable());
    }

    @Test
    public void durationOfZeroIsMeasuredFromTheFile() throws Exception {
        start();
        File file = recording("ann.3gp");
        // A stored duration of 0 is replaced by this metadata: 125000 ms is 125 s, so the text is
        // "2:05".
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        insert("Ann", "111", file, 0, 0, 1);
        assertEquals("2:05", text(rows(shown())[0], R.id.txt_status));
    }

    @Test
    public void incomingAndOutgoingListsSplitByDirection() throws Exception {
        start();
        insert("Ann", "111", recording("ann.3gp"), 1_000, 0, 0);
        insert("Bob", "222", recording("bob.3gp"), 1_000, 1, 0);
        insert("Cid", "333", recording("cid.3gp"), 1_000, 0, 1);
        insert("Dan", "444", recording("dan.3gp"), 1_000, 1, 1);
        // The incoming tab filters only on is_outgoing = 0, so the favorite Cid appears there too.
        ListView incoming = tab(1);
        assertEquals("Cid Ann", names(incoming));
        assertEquals("incoming call", text(rows(incoming)[0], R.id.txt_description));
        ListView outgoing = tab(2);
        assertEquals("Dan Bob", names(outgoing));
        assertEquals("outgoing call", text(rows(outgoing)[0], R.id.txt_description));
    }

    @Test
    public void tapPlaysTheRecording() throws Exception {
        start();
        File file = recording("ann.3gp");
        insert("Ann", "111", file, 1_000, 0, 0);
        ListView list = tab(1);
        list.performItemClick(rows(list)[0], 0, list.getItemIdAtPosition(0));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        // Only the end of the path is compared, so the check holds whatever prefix the URI puts
        // before the file path.
        assertTrue(play.getData().getPath().endsWith(file.getPath()));
    }

    @Test
    public void tapOnMissingFileToastsAndDeletesTheRow() throws Exception {
        start();
        File file = recording("ann.3gp");
        insert("Ann", "111", file, 1_000, 0, 1);
        ListView list = shown();
        View row = rows(list)[0];
        // The row was bound while the file existed; deleting the file now makes it missing only at
        // tap time.
        assertTrue(file.delete());
        // Clears earlier intents, so the null check below sees only what the tap started.
        shadowOf(activity).clearNextStartedActivities();
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
        // The row can still be there when the click returns, so the count is polled for up to 100
        // times 50 ms, about 5 seconds.
        for (int i = 0; i < 100 && count(null) > 0; i++) Thread.sleep(50);
        assertEquals(0, count(null));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void avatarTapShowsDetailsAndCallsBack() throws Exception {
        start();
        insert("Ann", "5550100", recording("ann.3gp"), 65_000, 1, 0);
        rows(tab(2))[0].findViewById(R.id.image_view).performClick();
        View details = dialog().getWindow().getDecorView();
        // "Unknown friend" relies on no contact holding 5550100.
        assertEquals("Unknown friend", text(details, R.id.txt_caller_name));
        assertEquals("5550100", text(details, R.id.txt_friend_phone));
        assertEquals("Audio duration : 1:05", text(details, R.id.txt_aud_duration));
        // recording() writes 1500 bytes: 1500 / 1024.0 = 1.46, printed with one decimal as 1.5 KB.
        assertEquals("Audio size : 1.5 KB", text(details, R.id.txt_file_size));
        assertTrue(text(details, R.id.txt_call_date).startsWith("Call recorded on : "));
        details.findViewById(R.id.call_friend).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call URI is tel: followed by the stored number, unchanged.
        assertEquals("tel:5550100", call.getDataString());
    }

    @Test
    public void removeFromFavoritesDropsTheRow() throws Exception {
        start();
        insert("Ann", "111", recording("ann.3gp"), 1_000, 0, 1);
        ListView list = shown();
        AlertDialog actions = actions(list, 0);
        assertEquals("Remove from favorites", ((TextView) actions.findViewById(R.id.txt_add_to_fav)).getText().toString());
        actions.findViewById(R.id.add_to_fav).performClick();
        idle();
        assertEquals("", names(list));
        // One row with is_favorite = 0 remains, so removing it from favorites updated the row and
        // did not delete it.
        assertEquals(1, count("is_favorite = 0"));
    }

    @Test
    public void addToFavoritesFromIncoming() throws Exception {
        start();
        insert("Ann", "111", recording("ann.3gp"), 1_000, 0, 0);
        AlertDialog actions = actions(tab(1), 0);
        assertEquals("Add to favorites", ((TextView) actions.findViewById(R.id.txt_add_to_fav)).getText().toString());
        actions.findViewById(R.id.add_to_fav).performClick();
        idle();
        // tab(0) goes back to Favorites, which reloaded after the update.
        assertEquals("Ann", names(tab(0)));
    }

    @Test
    public void deleteWithOrWithoutMediaOrCancel() throws Exception {
        start();
        File kept = recording("ann.3gp");
        File deleted = recording("bob.3gp");
        insert("Ann", "111", kept, 1_000, 1, 0);
        insert("Bob", "222", deleted, 1_000, 1, 0);
        ListView list = tab(2);

        // Bob is at position 0; the negative button cancels, so both rows stay.
        actions(list, 0).findViewById(R.id.delete_call).performClick();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Bob Ann", names(list));

        actions(list, 0).findViewById(R.id.delete_call).performClick();
        AlertDialog confirm = dialog();
        // The delete-media box starts checked, so confirming deletes Bob's row and his file and
        // shows the "File deleted" toast.
        assertTrue(((CheckBox) confirm.findViewById(R.id.chck_delete_media)).isChecked());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Ann", names(list));
        assertFalse(deleted.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());

        actions(list, 0).findViewById(R.id.delete_call).performClick();
        confirm = dialog();
        ((CheckBox) confirm.findViewById(R.id.chck_delete_media)).setChecked(false);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", names(list));
        assertTrue(kept.exists());
    }

    @Test
    public void rowWithMissingFileIsDeletedWhenBound() throws Exception {
        start();
        // The row points to a file that was never created.
        insert("Ann", "111", new File(activity.getFilesDir(), "gone.3gp"), 1_000, 0, 1);
        rows(shown());
        // Binding the row during layout finds its file missing and removes the row; idle lets that
        // removal finish.
        idle();
        assertEquals(0, count(null));
    }
}
