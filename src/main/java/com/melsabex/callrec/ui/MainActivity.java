package com.melsabex.callrec.ui;

import android.os.Bundle;

import com.melsabex.callrec.R;
import com.melsabex.callrec.ui.base.BaseActivity;
import com.melsabex.callrec.ui.lists.favorites.FavoritesFragment;

/**
 * The launcher activity: it shows MainFragment, which the framework restores with the state.
 */
public final class MainActivity extends BaseActivity
        implements MainFragment.OnFragmentInteractionListener, FavoritesFragment.HostListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, MainFragment.newInstance()).commit();
        }
    }

    /**
     * MainFragment asks for permissions through this activity, so their answer is handed on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((MainFragment) getFragmentManager().findFragmentById(R.id.container)).a(requestCode, permissions, grantResults);
    }
}
