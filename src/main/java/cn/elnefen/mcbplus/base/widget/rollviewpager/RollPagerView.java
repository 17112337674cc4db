package cn.elnefen.mcbplus.base.widget.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.elnefen.mcbplus.base.widget.rollviewpager.adapter.RollPagerAdapter;

/**
 * Banner pager: a ViewPager that, with a looping RollPagerAdapter, starts in the middle of its
 * range so it can be swiped both ways.
 */
public class RollPagerView extends RelativeLayout {

    private final ViewPager viewPager;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        // ViewPager saves and restores its state by view id. generateViewId (API 17+) gives an id
        // that does not clash with resource ids.
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        startFromMiddle();
    }

    /** Moves to the first item nearest the middle of a looping adapter's range. */
    public void startFromMiddle() {
        PagerAdapter adapter = viewPager.getAdapter();
        // getCount exceeds 1 only when the real count is above 1, so the modulo below never
        // divides by 0.
        if (adapter instanceof RollPagerAdapter
                && adapter.getCount() > 1) {
            // Landing on a multiple of the real count shows item 0. Example: count 1073741823,
            // half 536870911, real 3 gives 536870910.
            int half = adapter.getCount() / 2;
            int real = ((RollPagerAdapter) adapter).getRealCount();
            // No smooth scroll, so the pager jumps instead of animating across half a billion
            // pages.
            viewPager.setCurrentItem(half - half % real, false);
        }
    }
}
