/*
 * Forwards a tap on a notice row's revealed area to the adapter's NoticeActionListener, along with
 * the position recorded when the row was filled.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

class NoticeItemClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final int position;

    NoticeItemClickListener(NoticeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onNoticeClick(position, v);
    }
}
