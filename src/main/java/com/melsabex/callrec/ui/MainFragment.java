/*
 * Hosts a tab strip and pager of call lists, a dial button, and the app's runtime permission and
 * storage checks. The view method wires the pager to a CallPagerAdapter and a PageChangeListener,
 * ties the tabs to the pager, and restores the tab that d(Bundle) saved under POSITION. c(Bundle)
 * gathers the seven needed permissions not yet granted into deniedPermissions and passes them to
 * requestPermissions. The handler for result code 122 rebuilds that list from the answers, toasts
 * each refusal and offers to ask again. k() shows a warning dialog whenever external storage is
 * not mounted read-write.
 */
package com.melsabex.callrec.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsabex.callrec.R;
import com.melsabex.callrec.adapter.CallPagerAdapter;
import com.melsabex.callrec.ui.base.BaseFragment;
import com.melsabex.callrec.util.MemoryCardDismissListener;
import com.melsabex.callrec.util.RecordingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MainFragment extends BaseFragment {

    /**
     * Bundle key shared by d(Bundle), which saves the selected tab under it, and the view method,
     * which reads it back.
     */
    public static String POSITION = "POSITION";
    /**
     * Set in a(Context) from a context that must implement OnFragmentInteractionListener, and
     * cleared again in m().
     */
    private OnFragmentInteractionListener listener;
    /**
     * Package-visible together with viewPager so PageChangeListener can forward page selections to
     * this adapter and pager; both are assigned when the view is built.
     */
    CallPagerAdapter pagerAdapter;
    ViewPager viewPager;
    private Context activity;
    /**
     * Permission names still lacking a grant. It is replaced with a fresh list in c(Bundle) and in
     * the code-122 handler, so names never pile up across rounds.
     */
    private List<String> deniedPermissions = new ArrayList<>();
    private TabLayout tabLayout;

    public static MainFragment newInstance() {
        return new MainFragment();
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_main_activity, container, false);
        viewPager = v.findViewById(R.id.viewPager);
        // The listener keeps this fragment and reads pagerAdapter and viewPager only when a page
        // is selected, so it sees the adapter assigned just below.
        viewPager.a(new PageChangeListener(this));

        pagerAdapter = new CallPagerAdapter(c().d(), c());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = v.findViewById(R.id.tabLayout);
        // Runs after setAdapter so the tabs are built from the adapter already in place.
        tabLayout.setupWithViewPager(viewPager);

        // With saved state, the saved tab is selected again.
        if (savedInstanceState != null) {
            viewPager.setCurrentItem(savedInstanceState.getInt(POSITION));
        }

        FloatingActionButton fabButton = v.findViewById(R.id.fab);
        // An ACTION_DIAL intent with no data carries no number, so the dialer opens empty for the
        // user to fill in.
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                a(intent);
            }
        });

        return v;
    }

    private void requestPermissions(List<String> list) {

        // An empty list sends no request; otherwise the names are copied into an array sized
        // exactly to the list.
        if (list.size() > 0) {
            String[] perm = new String[list.size()];
            android.support.v4.b.a.a(c(), list.toArray(perm));
        }
    }

    private boolean addIfDenied(String perm) {

        // Any result other than PERMISSION_GRANTED counts as denied and appends the name. Callers
        // reset the list first so that a name is not added twice.
        int permResult = android.support.v4.c.c.a(c(), perm);
        if (permResult != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(perm);
        }
        return true;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // A context that does not implement the interface stops here with a RuntimeException
        // naming that context.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        activity = c();
    }

    @Override
    public void c(Bundle savedInstanceState) {

        super.c(savedInstanceState);
        // Starting from an empty list means each call checks all seven permissions afresh instead
        // of adding to names left from an earlier call.
        deniedPermissions = new ArrayList<>();
        addIfDenied(Manifest.permission.CALL_PHONE);
        addIfDenied(Manifest.permission.READ_CONTACTS);
        addIfDenied(Manifest.permission.READ_SMS);
        addIfDenied(Manifest.permission.READ_PHONE_STATE);
        addIfDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addIfDenied(Manifest.permission.RECORD_AUDIO);
        addIfDenied(Manifest.permission.PROCESS_OUTGOING_CALLS);

        // Nothing is asked when all seven are already granted, because requestPermissions ignores
        // an empty list.
        requestPermissions(deniedPermissions);
    }

    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 122 is handled here; any other code falls through to the superclass.
        switch (requestCode) {

            case 122: {
                Map<String, Integer> perm = new HashMap<>();

                List<String> list = new ArrayList<>();
                deniedPermissions = new ArrayList<>();

                // Every permission starts as granted, so one that is missing from the answer is
                // never reported as denied.
                perm.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                perm.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                perm.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perm.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perm.put(Manifest.permission.READ_SMS, PackageManager.PERMISSION_GRANTED);
                perm.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
                perm.put(Manifest.permission.PROCESS_OUTGOING_CALLS, PackageManager.PERMISSION_GRANTED);

                // An empty result array skips all reporting, so neither a toast nor a dialog
                // appears.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        // Each answered permission overwrites its default by position, pairing
                        // permissions[i] with grantResults[i].
                        perm.put(permissions[i], grantResults[i]);
                    }

                    String deniedPerm;

                    // Each denial gets a toast, a readable label in list,
                    // and its name in deniedPermissions.
                    if (perm.get(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        deniedPerm = a(R.string.call_phone);
                        RecordingUtils.showToast(c(), deniedPerm + " " + a(R.string.permission_denied));
                        list.add(deniedPerm);
                        deniedPermissions.add(Manifest.permission.CALL_PHONE);
                    }
                    if (perm.get(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        deniedPerm = a(R.string.read_contacts);
                        RecordingUtils.showToast(c(), deniedPerm + " " + a(R.string.permission_denied));
                        list.add(deniedPerm);
                        deniedPermissions.add(Manifest.permission.READ_CONTACTS);
                    }

                    if (perm.get(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                        deniedPerm = a(R.string.read_sms);
                        RecordingUtils.showToast(c(), deniedPerm + " " + a(R.string.permission_denied));
                        list.add(deniedPerm);
                        deniedPermissions.add(Manifest.permission.READ_SMS);
                    }

                    if (perm.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        deniedPerm = a(R.string.read_phone_state);
                        RecordingUtils.showToast(c(), deniedPerm + " " + a(R.string.permission_denied));
                        list.add(deniedPerm);
                        deniedPermissions.add(Manifest.permission.READ_PHONE_STATE);
                    }

                    if (perm.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        deniedPerm = a(R.string.write_ecternal_storage);
                        RecordingUtils.showToast(c(), deniedPerm + " " + a(R.string.permission_denied));
                        list.add(deniedPerm);
                        deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    if (perm.get(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        deniedPerm = a(R.string.record_audio);
                        RecordingUtils.showToast(c(), deniedPerm + " " + a(R.string.permission_denied));
                        list.add(deniedPerm);
                        deniedPermissions.add(Manifest.permission.RECORD_AUDIO);
                    }
                    if (perm.get(Manifest.permission.PROCESS_OUTGOING_CALLS) != PackageManager.PERMISSION_GRANTED) {
                        deniedPerm = a(R.string.out_going_calls);
                        RecordingUtils.showToast(c(), deniedPerm + " " + a(R.string.permission_denied));
                        list.add(deniedPerm);
                        deniedPermissions.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
                    }


                    // Example: if READ_SMS and RECORD_AUDIO are refused, list holds their two
                    // labels in check order, and the message is the access prompt, the SMS label,
                    // a comma and the audio label.
                    if (list.size() > 0) {

                        String message = a(R.string.your_need_to_grand_access) + " " + list.get(0);

                        for (int i = 1; i < list.size(); i++) {
                            message = message + ", " + list.get(i);
                        }

                        // This local keeps the list object built in this call, so a later reset of
                        // deniedPermissions does not change what the button asks for again.
                        final List<String> denied = deniedPermissions;
                        DialogInterface.OnClickListener okListener =
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        requestPermissions(denied);
                                    }
                                };

                        android.support.v7.app.b.a builder = new android.support.v7.app.b.a(c());
                        builder.a
                                .h = message;
                        builder.a(a(R.string.ok), okListener)
                                .b(a(R.string.cancel), null).a().show();
                    }
                }

                break;
            }
            default:
                super.a(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void d(Bundle outState) {
        super.d(outState);
        // The selection is read from the tab strip, and the view method hands it back to
        // setCurrentItem.
        outState.putInt(POSITION, tabLayout.getSelectedTabPosition());
    }

    @Override
    public void k() {
        super.k();

        int mExternalStorageAvailable;

        String state = Environment.getExternalStorageState();

        // Mounted maps to 0, mounted read-only to 1, and every other state to 2. Only 0 skips the
        // warning, so read-only storage is warned about too.
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            mExternalStorageAvailable = 0;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            mExternalStorageAvailable = 1;
        } else {

            mExternalStorageAvailable
                    = 2;
        }

        if (mExternalStorageAvailable != 0) {

            String message = d().getString(
                    R.string.no_memory_card);

            String buttonText = d().getString(
                    R.string.no_memory_card_available);

            android.support.v7.app.b dialog = new android.support.v7.app.b.a(c(), R.style.MyAlertDialogStyle).a();
            dialog.setTitle(null);
            dialog.a_4.a(0);
            dialog.a_4.b(message);
            MemoryCardDismissListener dismiss_dialog = new MemoryCardDismissListener();
            // The dialog's single button is given MemoryCardDismissListener as its click handler.
            dialog.a_4.a(DialogInterface.BUTTON_POSITIVE,
                    buttonText, dismiss_dialog, null);
            dialog.show();
        }
    }

    @Override
    public void m() {
        super.m();
        // Drops the reference taken in a(Context).
        listener = null;
    }


    /**
     * Declares no methods; implementing it only satisfies the check in a(Context).
     */
    public interface OnFragmentInteractionListener {

    }
}
