/*
 * Retry handler that first switches the state view to loading, so the spinner shows while waiting,
 * and then asks the comment list to refresh.
 */
package cn.elnefen.mcbplus.ui.info;

import android.view.View;

import cn.elnefen.mcbplus.base.widget.MultiStateView;

class InfoCommentRetryListener implements View.OnClickListener {
    final InfoCommentListView infoCommentListView;

    InfoCommentRetryListener(InfoCommentListView infoCommentListView) {
        this.infoCommentListView = infoCommentListView;
    }

    @Override
    public void onClick(View v) {
        infoCommentListView.stateView.setViewState(MultiStateView.ViewState.LOADING);
        infoCommentListView.onRefresh();
    }
}
