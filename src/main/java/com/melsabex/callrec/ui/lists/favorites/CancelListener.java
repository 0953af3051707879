/*
 * Dialog click handler that cancels whichever dialog was clicked and ignores the button id. It
 * keeps the fragment it was made for.
 */
package com.melsabex.callrec.ui.lists.favorites;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    final FavoritesFragment fragment;

    CancelListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
