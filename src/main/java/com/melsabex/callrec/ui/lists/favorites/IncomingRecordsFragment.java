package com.melsabex.callrec.ui.lists.favorites;

import com.melsabex.callrec.adapter.IncomingCallAdapter;

/**
 * Lists the recordings of incoming calls, is_outgoing = 0, newest first, with the actions of
 * FavoritesFragment.
 */
public final class IncomingRecordsFragment extends FavoritesFragment {

    public IncomingRecordsFragment() {
        super(3, "is_outgoing = 0", false);
    }

    public static IncomingRecordsFragment newInstance() {
        return new IncomingRecordsFragment();
    }

    @Override
    android.support.v4.widget.d createAdapter() {
        IncomingCallAdapter adapter = new IncomingCallAdapter(c());
        adapter.listener = this;
        return adapter;
    }
}
