// Stand-in for the support library's FragmentPagerAdapter under its shortened name: each page is a
// fragment that lives in the pager's container in the host's framework FragmentManager, tagged by
// its position; the selected page is shown and the others are hidden.
package android.support.v4.b;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class r {
    private final FragmentManager manager;
    /** Pages by position, so that pages whose adding is still pending are found too. */
    private final Map<Integer, Fragment> pages = new HashMap<>();

    public r(n fm) {
        this.manager = fm.manager;
    }

    /** Creates the fragment of a page. */
    public abstract i a(int position);

    /** The title of a page. */
    public abstract CharSequence b(int position);

    public abstract int getCount();

    /** Shows the page at this position in the container, adding its fragment the first time. */
    public Object a(ViewGroup container, int position) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment page = null;
        for (int p = 0; p < getCount(); p++) {
            Fragment fragment = pages.containsKey(p) ? pages.get(p) : manager.findFragmentByTag(tag(container, p));
            if (p == position) {
                page = fragment;
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (page == null) {
            page = a(position);
            transaction.add(container.getId(), page, tag(container, position));
            pages.put(position, page);
        } else {
            transaction.show(page);
        }
        transaction.commit();
        return page;
    }

    private static String tag(ViewGroup container, int position) {
        return "android:switcher:" + container.getId() + ":" + position;
    }
}
