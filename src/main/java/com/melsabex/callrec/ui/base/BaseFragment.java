/*
 * Base fragment on i whose two overrides, the view-building a and a(Bundle), pass their arguments
 * to the superclass and return its result unchanged, adding no behaviour.
 */
package com.melsabex.callrec.ui.base;

import android.os.Bundle;
import android.support.v4.b.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends i {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }
}
