package com.melsabex.callrec.ui.lists.favorites;

import com.melsabex.callrec.adapter.OutgoingCallAdapter;

/**
 * Lists the recordings of outgoing calls, is_outgoing = 1, newest first, with the actions of
 * FavoritesFragment.
 */
public final class OutgoingRecordsFragment extends FavoritesFragment {

    public OutgoingRecordsFragment() {
        super(4, "is_outgoing = 1", false);
    }

    public static OutgoingRecordsFragment newInstance() {
        return new OutgoingRecordsFragment();
    }

    @Override
    android.support.v4.widget.d createAdapter() {
        OutgoingCallAdapter adapter = new OutgoingCallAdapter(c());
        adapter.listener = this;
        return adapter;
    }
}
