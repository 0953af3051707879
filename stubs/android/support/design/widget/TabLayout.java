// Stand-in for the design library's TabLayout: a row of tabs, one per page title of a ViewPager's
// adapter; a tap on a tab selects its page, and the selected page's tab is highlighted.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.b.r;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * In this stub the tabs are TextView children of this LinearLayout itself, which AppTest reads
 * with getChildAt. In the design library, TabLayout is a HorizontalScrollView and its tab views
 * sit inside an inner strip.
 */
public class TabLayout extends LinearLayout {
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(final ViewPager pager) {
        removeAllViews();
        r adapter = pager.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            final int position = p;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.b(p));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.a(new ViewPager.f() {
            @Override
            public void a(int position, float positionOffset) {
            }

            @Override
            public void b(int position) {
                select(position);
            }

            @Override
            public void a(int state) {
            }
        });
        select(pager.getCurrentItem());
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    private void select(int position) {
        selected = position;
        for (int p = 0; p < getChildCount(); p++) {
            TextView tab = (TextView) getChildAt(p);
            tab.setSelected(p == position);
            tab.setBackgroundColor(p == position ? Color.rgb(0x00, 0x57, 0x9E) : Color.rgb(0xDD, 0xDD, 0xDD));
            tab.setTextColor(p == position ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
        }
    }
}
