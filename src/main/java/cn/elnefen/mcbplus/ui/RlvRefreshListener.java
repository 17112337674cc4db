/*
 * Forwards HideOnScrollListener callbacks to a ContentBaseActivityRlv: hide calls onScrollAway and
 * show calls onScrollToTop. The base class decides when each one fires.
 */
package cn.elnefen.mcbplus.ui;

import cn.elnefen.mcbplus.base.scroll.HideOnScrollListener;

class RlvRefreshListener extends HideOnScrollListener {
    final ContentBaseActivityRlv rlvActivity;

    RlvRefreshListener(ContentBaseActivityRlv jsDetailRecBaseActivity) {
        rlvActivity = jsDetailRecBaseActivity;
    }

    @Override
    public void hide() {
        rlvActivity.onScrollAway();
    }

    @Override
    public void show() {
        rlvActivity.onScrollToTop();
    }

}
