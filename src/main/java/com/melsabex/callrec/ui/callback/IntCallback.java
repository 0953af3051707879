/*
 * Defines a single-method callback that receives one int value.
 */
package com.melsabex.callrec.ui.callback;

public interface IntCallback {
    void onValue(int value);
}
