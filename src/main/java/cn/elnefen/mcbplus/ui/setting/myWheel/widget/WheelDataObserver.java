/*
 * Forwards adapter data-set notifications to the wheel: a change invalidates it with false, and an
 * invalidation with true.
 */
package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {
     final WheelView wheelView;

    WheelDataObserver(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onChanged() {
        wheelView.invalidateWheel(false);
    }

    @Override
    public void onInvalidated() {
        wheelView.invalidateWheel(true);
    }
}
