/*
 * On each page change, records the selected tab in CenterFragment and decides whether its drag
 * layout may be pulled.
 */
package cn.elnefen.mcbplus.ui.center;

import android.support.v4.view.ViewPager;

import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.util.Logger;

class CenterPageChangeListener implements ViewPager.OnPageChangeListener {

    final CenterFragment owner;

    CenterPageChangeListener(CenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        Logger.logInfo(position + "");

        owner.currentTabIndex = position;

        CenterListFragment listFragment = owner.tabPages.get(owner.currentTabIndex);
        // A tab that is still loading or empty always allows dragging; otherwise the tab's
        // autoLoad decides, so a tab showing content with autoLoad false disables the drag.
        if (listFragment.getStateView().getViewState() != MultiStateView.ViewState.LOADING
                && listFragment.getStateView().getViewState() != MultiStateView.ViewState.EMPTY) {
            owner.dragLayout.setDragEnabled(owner.tabPages.get(owner.currentTabIndex).autoLoad);
        } else {
            owner.dragLayout.setDragEnabled(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
