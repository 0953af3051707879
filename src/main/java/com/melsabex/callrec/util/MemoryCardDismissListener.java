package com.melsabex.callrec.util;

import android.content.DialogInterface;

/**
 * The no-memory-card dialog's button: it closes that dialog.
 */
public final class MemoryCardDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
