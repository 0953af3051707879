/*
 * Supplies three pages: favorites, incoming and outgoing recordings. The constructor reads their
 * titles from string resources, and a(int) creates a new fragment for a position on each call.
 */
package com.melsabex.callrec.adapter;

import android.content.Context;
import android.support.v4.b.i;
import android.support.v4.b.n;
import android.support.v4.b.r;

import com.melsabex.callrec.R;
import com.melsabex.callrec.ui.lists.favorites.FavoritesFragment;
import com.melsabex.callrec.ui.lists.favorites.IncomingRecordsFragment;
import com.melsabex.callrec.ui.lists.favorites.OutgoingRecordsFragment;

public final class CallPagerAdapter extends r {
    private Context context;
    private String[] tabTitles = new String[]{"", "", ""};
    final int tabCount = 3;

    @Override
    public final CharSequence b(int position) {
        // Valid positions are 0 to 2, matching tabCount; any other value throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    public CallPagerAdapter(n fm, Context context) {
        super(fm);
        this.context = context;

        tabTitles = new String[]{
                context.getResources().getString(R.string.favorites_tab),
                context.getResources().getString(R.string.incoming_tab),
                context.getResources().getString(R.string.out_going_tab)
        };
    }

    @Override
    public final int getCount() {
        return tabCount;
    }

    @Override
    public final i a(int position) {
        // Position 0 gives favorites and 1 gives incoming; every other position, not just 2, falls
        // through to outgoing.
        return position == 0
                ? FavoritesFragment.newInstance()
                : position == 1
                ? IncomingRecordsFragment.newInstance()
                : OutgoingRecordsFragment.newInstance();
    }
}
