/*
 * Hands a daily entry's blog id, not its user id, together with the clicked view to the adapter's
 * delete listener; removing the row is left to that listener.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.bean.DailyBean;

class DailyDeleteClick implements View.OnClickListener {
    final DailyAdapter adapter;
    final DailyBean info;

    DailyDeleteClick(DailyAdapter adapter, DailyBean info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteListener.onDelete(info.getBlogid(), view);
    }
}
