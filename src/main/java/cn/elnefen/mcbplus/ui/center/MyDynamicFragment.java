/*
 * Shows the current user's own posts as a paged list, loaded through the shared FollowFeedLoader
 * singleton. Every request reads the user id from preferences under "userid". initViews registers
 * this fragment as the loader's listener and requests page 1 as a reload. loadData and onRetry
 * repeat that and reset the page counter, and onLoadMore appends the next page. Results come back
 * through onLoadSuccess or onLoadError, and onLoadFinish stops the load-more footer.
 */
package cn.elnefen.mcbplus.ui.center;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.ui.center.user.FollowFeedLoader;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import java.util.List;

public class MyDynamicFragment extends CenterListFragment implements FollowFeedLoader.Listener {

    private FollowFeedLoader presenter;
    /**
     * Last page requested; onLoadMore increments it before the request, so the first load-more asks
     * for page 2.
     */
    private int page = 1;

    @Override
    protected void initViews() {
        presenter = FollowFeedLoader.getInstance();
        presenter.setListener(this);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        // The first load is a reload of page 1, so onLoadSuccess clears the list rather than appending.
        presenter.loadPage(1,true, PrefsUtils.getInt("userid"));
    }

    @Override
    public void onLoadStart() {

    }

    /**
     * A non-empty reload replaces items, and a non-empty later page is appended. An empty reload
     * swaps in the mine-specific empty layout. An empty later page shows a no-more-data toast and
     * disables pull-to-load for this list.
     */
    @Override
    public void onLoadSuccess(List<News> data, boolean isReload) {
        Logger.logError(data.size()+"数据回调回调");
        //回调数据
        if (data.size() > 0 && !data.isEmpty()) {
            if (isReload) {
                items.clear();
            }
            items.addAll(data);
            adapter.updateList(listView, isReload);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else if (isReload) {
            //无数据时显示空视图
            stateView.setViewForState(R.layout.mine_new_empty_view,MultiStateView.ViewState.EMPTY);
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            ToastUtil.show("没有更多数据了");
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
        }
        requestReload();
    }

    @Override
    public void onLoadError(String errorMessage) {
        // Only the error state is set here, and the footer is not stopped. Stopping the load-more
        // footer is left to onLoadFinish.
        stateView.setViewState(MultiStateView.ViewState.ERROR);
        Logger.logError("数据失败回调");

    }

    @Override
    public void onLoadFinish() {
        listView.stopLoadMore();
    }

    @Override
    protected void loadData() {
        Logger.logInfo("我的动态");
        if (presenter != null) {
            // The page counter is reset here, so a later onLoadMore continues from page 2.
            page = 1;
            presenter.loadPage(1,true, PrefsUtils.getInt("userid"));
        }
    }

    @Override
    protected void onRetry() {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        page = 1;
        presenter.loadPage(1,true, PrefsUtils.getInt("userid"));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        Logger.logInfo("我的动态");
        // ++page runs before the call. After a reload page is 1, so this asks for page 2, and the
        // counter keeps its new value whether or not the request succeeds.
        presenter.loadPage(++page, false, PrefsUtils.getInt("userid"));
    }

    public void onReset() {

    }

}
