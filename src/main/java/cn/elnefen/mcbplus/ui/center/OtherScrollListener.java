/*
 * On every scroll callback, posts an OtherEvent on the default EventBus. The event carries a flag
 * from ScrollEventFactory.isAtTop telling subscribers whether the list is at its top.
 */
package cn.elnefen.mcbplus.ui.center;

import android.widget.AbsListView;

import cn.elnefen.mcbplus.bean.OtherEvent;
import cn.elnefen.mcbplus.ui.center.lib.ScrollEventFactory;

import de.greenrobot.event.EventBus;

class OtherScrollListener implements AbsListView.OnScrollListener {
    private final OtherCenterActivity activity;

    OtherScrollListener(OtherCenterActivity activity) {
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
        // A new event object is built for each callback, so no instance is shared between scrolls.
        OtherEvent event = new OtherEvent();
        event.setIsScll(ScrollEventFactory.isAtTop(view));
        EventBus.getDefault().post(event);//传输数据
    }
}
