/*
 * Shows the followed-users news feed as a paged list, driven by the shared FollowFeedPresenter
 * singleton, which calls back into showFeed or showError. initViews registers this fragment as the
 * presenter's view and requests page 1 as a reload. loadData and onRetry do the same and also
 * reset the page counter, while onLoadMore asks for the next page as an append. showFeed fills the
 * inherited items list and adapter, and the multi-state view switches between loading, content,
 * empty and error.
 */
package cn.elnefen.mcbplus.ui.center;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.ui.center.user.FollowFeedPresenter;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.ToastUtil;

import java.util.List;

public class LatestDynamicFragment extends CenterListFragment implements FollowFeedPresenter.FollowFeedView {

    private FollowFeedPresenter presenter;
    /**
     * Last page requested. onLoadMore increments it before sending, so after a reload the first
     * load-more asks for page 2.
     */
    int page = 1;

    @Override
    protected void initViews() {
        presenter = FollowFeedPresenter.getInstance();
        presenter.setView(this);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        presenter.loadFollowFeed(1, true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFeed(List<News> mNewsList, boolean isReload) {
        Logger.logError("数据" + mNewsList.size()+"     "+mNewsList.toString());
        // A non-empty page is merged: a reload replaces the list and a later page is appended. An
        // empty reload shows the empty layout. An empty later page is treated as the end, so
        // load-more is stopped and pull-to-load is disabled.
        if (mNewsList.size() > 0 && !mNewsList.isEmpty()) {
            if (isReload) {
                items.clear();
            }
            items.addAll(mNewsList);
            adapter.updateList(listView, isReload);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else if (isReload) {
            //无数据时显示空视图
            stateView.setViewForState(R.layout.new_empty_view,MultiStateView.ViewState.EMPTY);
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            ToastUtil.show("没有更多数据了");
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
        }
        // Runs for every outcome of this callback, whether the page was empty or not.
        requestReload();
    }


    @Override
    public void showError(String errorMessage) {
        // Stops the load-more footer before showing the error state, so a failed next-page request
        // does not leave the footer loading.
        listView.stopLoadMore();
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void loadData() {

        Logger.logInfo("最新动态");
        if (presenter != null) {
            // Only page 1 is reloaded and page is reset, as in onRetry.
            page = 1;
            presenter.loadFollowFeed(1, true);
        }
    }

    @Override
    protected void onRetry() {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        page = 1;
        presenter.loadFollowFeed(1, true);

    }

    @Override
    public void onRefresh() {

    }

    /**
     * page is pre-incremented inside the call. From page 1 the request is for page 2, and the
     * counter keeps 2 even if that request fails.
     */
    @Override
    public void onLoadMore() {
        //通过pager 加载更多
        presenter.loadFollowFeed(page += 1, false);
    }

    public void onReset() {
    }
}
