// Stand-in for the support library's ViewPager: a frame that shows the selected page's fragment,
// which its pager adapter (android.support.v4.b.r) adds to it, and tells its listeners of each
// change of page. It does not swipe.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.b.r;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<f> listeners = new ArrayList<>();
    private r adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a page change listener. */
    public void a(f listener) {
        listeners.add(listener);
    }

    public void setAdapter(r adapter) {
        this.adapter = adapter;
        adapter.a(this, current);
    }

    public r getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Shows that page; without an adapter there is none, and nothing happens. */
    public void setCurrentItem(int item) {
        if (adapter == null) {
            return;
        }
        boolean changed = item != current;
        current = item;
        adapter.a(this, item);
        if (changed) {
            for (f listener : listeners) {
                listener.b(item);
            }
        }
    }

    /** Page change listener. */
    public interface f {
        /** The pager scrolled to this position and offset. */
        void a(int position, float positionOffset);

        /** This page became the selected one. */
        void b(int position);

        /** The scroll state changed. */
        void a(int state);
    }
}
