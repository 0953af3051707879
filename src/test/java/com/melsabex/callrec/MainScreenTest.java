/*
 * Checks the main screen: the three tabs over the pager, the dial button, the permission request
 * and its retry, the no-memory-card dialog, keeping the selected tab across recreation, and two
 * lookups of colour and drawable resources. Each test starts the app through AppTest.start() and
 * reads the outcome from the views, the shadow activity, shadow toasts and shadow dialogs.
 */
package com.melsabex.callrec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melsabex.callrec.ui.lists.favorites.FavoritesFragment;
import com.melsabex.callrec.ui.lists.favorites.IncomingRecordsFragment;
import com.melsabex.callrec.ui.lists.favorites.OutgoingRecordsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MainScreenTest extends AppTest {

    /**
     * Gives, for example, "Favorites* Incoming Outgoing", where * marks the selected tab; trim
     * drops the trailing space.
     */
    private String tabTitles() {
        ViewGroup tabs = activity.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(((TextView) tabs.getChildAt(i)).getText()).append(tabs.getChildAt(i).isSelected() ? "*" : "").append(' ');
        }
        return titles.toString().trim();
    }

    /**
     * Maps the visible ListView back to the fragment that owns it, so tests compare page classes;
     * gives null when no fragment's view is the shown one.
     */
    private Class<?> shownPage() {
        ListView list = shown();
        for (Fragment page : activity.getFragmentManager().getFragments()) {
            if (page.getView() == list) return page.getClass();
        }
        return null;
    }

    @Test
    public void startShowsTabsOverPagerAndDialButton() throws Exception {
        start();
        assertEquals("Favorites* Incoming Outgoing", tabTitles());
        assertEquals(FavoritesFragment.class, shownPage());
        // The cast holds because FloatingActionButton extends Button, a TextView.
        assertEquals("Dial", ((TextView) activity.findViewById(R.id.fab)).getText().toString());
    }

    @Test
    public void tabTapShowsItsPage() throws Exception {
        start();
        // Position 2 is the third tab, Outgoing.
        tab(2);
        assertEquals("Favorites Incoming Outgoing*", tabTitles());
        assertEquals(OutgoingRecordsFragment.class, shownPage());
        tab(1);
        assertEquals(IncomingRecordsFragment.class, shownPage());
        assertEquals("Favorites Incoming* Outgoing", tabTitles());
    }

    @Test
    public void dialButtonOpensDialer() throws Exception {
        start();
        activity.findViewById(R.id.fab).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedPermissionsAreToastedAndAskedAgain() throws Exception {
        start();
        // start() has already sent the permission request; the test answers that request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(122, request.requestCode);
        assertEquals(7, request.requestedPermissions.length);

        // Everything is granted except positions 1 and 5, which the expected message and retry
        // name as Read contacts and Record audio.
        int[] results = new int[7];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        results[1] = PackageManager.PERMISSION_DENIED;
        results[5] = PackageManager.PERMISSION_DENIED;
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The permission request goes out as a started activity. Returning its result with these
        // extras reaches MainActivity.onRequestPermissionsResult, which hands it to MainFragment.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, answer);
        AlertDialog dialog = dialog();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("You need to grant access to Read contacts, Record audio", shadowOf(dialog).getMessage().toString());

        // The positive button asks again for the two denied permissions only, in a new request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(request, again);
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(again.requestedPermissions));
    }

    @Test
    public void noMemoryCardDialogClosesOnItsButton() throws Exception {
        // The storage state must be set before start(), because the dialog already appears during
        // launch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        start();
        AlertDialog dialog = dialog();
        assertEquals("No memory card available", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mountedCardShowsNoDialog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        // Null means no AlertDialog was shown at all during this test.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void selectedTabComesBackWithTheState() throws Exception {
        start();
        tab(2);
        // recreate saves state, destroys the activity and builds a new one from that state, so the
        // old activity reference is stale and is replaced.
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals("Favorites Incoming Outgoing*", tabTitles());
        assertEquals(OutgoingRecordsFragment.class, shownPage());
        // No assertion follows: this step only checks that saving the recreated activity's state
        // does not throw.
        controller.saveInstanceState(new Bundle());
    }

    @Test
    public void libraryResolvesColorsAndDrawables() throws Exception {
        start();
        assertEquals(0xFF99CCFF, android.support.v7.b.a.b.a(activity, R.color.holo_light_blue).getDefaultColor());
        assertNotNull(android.support.v7.b.a.b.b(activity, R.drawable.ic_call_made_green));
    }
}
