/*
 * Scroll listener that CenterListFragment installs on its list; every onScroll call builds an
 * event from the list view through ScrollEventFactory and posts it on the default EventBus for any
 * subscriber.
 */
package cn.elnefen.mcbplus.ui.center;

import android.widget.AbsListView;

import cn.elnefen.mcbplus.ui.center.lib.ScrollEventFactory;
import de.greenrobot.event.EventBus;

class ListScrollListener implements AbsListView.OnScrollListener {
    final CenterListFragment owner;

    ListScrollListener(CenterListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.adapter != null && owner.adapter.getCount() == 0) {
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        EventBus.getDefault().post(ScrollEventFactory.create(view));
    }
}
