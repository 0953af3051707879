/*
 * Forwards each newly selected page of MainFragment's pager to its adapter by calling
 * pagerAdapter.a with the pager and the position; the other two callbacks do nothing.
 */
package com.melsabex.callrec.ui;

import android.support.v4.view.ViewPager;

@SuppressWarnings("WeakerAccess")
final class PageChangeListener implements ViewPager.f {

    final MainFragment fragment;

    PageChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position, float positionOffset) {
    }

    @Override
    public void b(int position) {
        fragment.pagerAdapter.a(fragment.viewPager, position);
    }

    @Override
    public void a(int state) {
    }
}
