/*
 * Passes the daily list adapter's delete callback on to the activity. Only the item's snid reaches
 * the activity's confirmation step, and the clicked view is ignored.
 */
package cn.elnefen.mcbplus.ui.center;

import android.view.View;

import cn.elnefen.mcbplus.ui.center.adapter.DailyAdapter;

class DailyItemListener implements DailyAdapter.OnDeleteListener {
    private final DailyActivity activity;

    DailyItemListener(DailyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(String snid, View v) {
        activity.confirmDelete(snid);
    }
}
