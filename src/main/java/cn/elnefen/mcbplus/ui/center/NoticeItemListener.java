/*
 * Turns a click on a notice row into a delete request. It stores the position on the activity, so
 * the row can be found later, and asks the activity's presenter to delete that notice by its pmid.
 */
package cn.elnefen.mcbplus.ui.center;

import android.view.View;

import cn.elnefen.mcbplus.ui.center.adapter.NoticeAdapter;
import cn.elnefen.mcbplus.util.Logger;

class NoticeItemListener implements NoticeAdapter.NoticeActionListener {
    private final NoticeActivity activity;

    NoticeItemListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeClick(int position, View view) {
        Logger.logError("回调到了Activit中的事件");
        // Clicks are ignored when the list is empty or the position is negative. Callers must
        // still pass a position below the list size.
        if (activity.noticeList.isEmpty() || position <= -1 ) return;
        activity.selectedPosition = position;
        activity.presenter.deleteNotice(activity.noticeList.get(position).getPmid());
    }
}
