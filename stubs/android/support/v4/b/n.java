// Stand-in for the support library's FragmentManager under its shortened name: it holds the host
// activity's framework android.app.FragmentManager.
package android.support.v4.b;

import android.app.FragmentManager;

public final class n {
    final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }
}
