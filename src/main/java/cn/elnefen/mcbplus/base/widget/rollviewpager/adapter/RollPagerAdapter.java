/*
 * Looping pager adapter. Subclasses supply the real item count and build each item's view, and the
 * adapter maps the pager's very large position range onto them by modulo. After a data change it
 * asks its RollPagerView to jump back near the middle, so swiping still works both ways.
 */
package cn.elnefen.mcbplus.base.widget.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.elnefen.mcbplus.base.widget.rollviewpager.RollPagerView;

/**
 * Pager adapter for a RollPagerView that loops: with more than one item the pager gets a very
 * large count, and each page shows item position % getItemCount().
 */
public abstract class RollPagerAdapter extends PagerAdapter {

    private final RollPagerView rollPagerView;

    public RollPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    protected abstract int getItemCount();

    public abstract View createView(ViewGroup container, int position);

    public int getRealCount() {
        return getItemCount();
    }

    @Override
    public int getCount() {
        // With 0 or 1 items the real count is used and nothing loops. With 2 or more the count is
        // Integer.MAX_VALUE / 2, which is 1073741823.
        return getItemCount() <= 1 ? getItemCount() : Integer.MAX_VALUE / 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 items, pager position 1073741820 shows item 0, since 1073741820 % 3
        // = 0.
        View view = createView(container, position % getItemCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the parent has notified the pager, so recentring uses the new count.
        rollPagerView.startFromMiddle();
    }
}
