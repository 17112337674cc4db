/*
 * On every scroll callback, posts an OfficalEvent on the default EventBus. The event carries a
 * flag from ScrollEventFactory.isAtTop saying whether the activity's list is at its top.
 */
package cn.elnefen.mcbplus.ui.center;

import android.widget.AbsListView;

import cn.elnefen.mcbplus.bean.OfficalEvent;
import cn.elnefen.mcbplus.ui.center.lib.ScrollEventFactory;

import de.greenrobot.event.EventBus;

class OfficalScrollListener implements AbsListView.OnScrollListener {
    private final OfficalCenterActivity activity;

    OfficalScrollListener(OfficalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.adapter != null && activity.adapter.getCount() == 0) {
            return;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int total) {
        OfficalEvent event = new OfficalEvent();
        // A fresh event is posted on every onScroll call, even when the position has not changed,
        // so subscribers can receive the same flag many times.
        event.setIsScll(ScrollEventFactory.isAtTop(view));
        EventBus.getDefault().post(event);//传输数据
    }
}
