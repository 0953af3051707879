// Stand-in for the support library's Fragment under its shortened name: a thin layer over the
// framework's android.app.Fragment that passes each lifecycle call on to the shortened method.
package android.support.v4.b;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.c;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class i extends android.app.Fragment {

    /**
     * These lifecycle methods are final, unlike the support library's Fragment, so subclasses must
     * override the shortened methods instead.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    public void a(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onAttach(Context context) {
        a(context);
    }

    public void a(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        c(savedInstanceState);
    }

    public void c(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        d(outState);
    }

    public void d(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onResume() {
        k();
    }

    public void k() {
        super.onResume();
    }

    @Override
    public final void onDetach() {
        m();
    }

    public void m() {
        super.onDetach();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** The host activity. */
    public final c c() {
        // Here a host activity that is not a c throws ClassCastException, and a detached fragment
        // gives null; the support library's getActivity returns a FragmentActivity without this
        // cast.
        return (c) getActivity();
    }

    public final Resources d() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }
}
