/*
 * Base activity on c whose only override passes onCreate's saved state straight to the superclass.
 */
package com.melsabex.callrec.ui.base;

import android.os.Bundle;
import android.support.v7.app.c;

public class BaseActivity extends c {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
