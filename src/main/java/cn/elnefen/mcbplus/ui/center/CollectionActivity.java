/*
 * Shows the signed-in user's favourites as a paged, pull-to-refresh list backed by the items list
 * that the adapter also draws. initData requests page 0 only when the network is reported
 * available; otherwise it shows the error layout, whose retry button calls onRefresh. The
 * presenter reports back through onLoadSuccess and onLoadFailed. The adapter reports removed rows
 * through onRemove, which edits items directly.
 */
package cn.elnefen.mcbplus.ui.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.CollectionBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.center.adapter.CollectionAdapter;
import cn.elnefen.mcbplus.ui.center.user.CollectionPresenter;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.NetworkUtils;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ResourceIds;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements View.OnClickListener, SListView.SListViewListener,
        CollectionAdapter.OnRemoveListener, CollectionPresenter.CollectionView {
    private static final String MY_FAVOURITE_PAGE = "my_favourite_page";
    /**
     * Last page requested; onLoadMore pre-increments it, so page 0 is followed by requests for 1,
     * 2 and so on, and onRefresh resets it to 0.
     */
    private int page = 0;
    private SListView listView;
    private CollectionAdapter adapter;
    /**
     * Shared with the adapter; onLoadSuccess and onRemove change it in place and then ask the
     * adapter to update.
     */
    private List<CollectionBean> items;
    private CollectionPresenter presenter;
    private MultiStateView stateView;
    private ImageView leftImage;
    private TextView titleView;

    @Override
    protected void init() {
        // Each activity creates its own presenter, and setView directs that presenter's callbacks
        // to this instance.
        presenter = new CollectionPresenter();
        presenter.setView(this);
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_list);
        stateView = (MultiStateView) findViewById(R.id.multistateview);
        // The EMPTY layout is installed as soon as the state view is found, before any load can
        // report an empty refresh.
        showEmptyView();
        listView = (SListView) findViewById(R.id.comm_lv);
        listView.setDividerHeight(30);
        listView.setPullLoadEnable(true);
        listView.setSListViewListener(this);
        leftImage = (ImageView) findViewById(ResourceIds.getViewId("comm_tittle_actionbar_left_img"));
        titleView = (TextView) findViewById(ResourceIds.getViewId("comm_tittle_actionbar_middle_tv"));
        findViewById(R.id.retry).setOnClickListener(this);
        titleView.setText("我的收藏");
        leftImage.setOnClickListener(this);
        items = new ArrayList<CollectionBean>();
        adapter = new CollectionAdapter(this, items);
        // Registers onRemove so the adapter can report a removed favourite by its position.
        adapter.setOnRemoveListener(this);
        listView.setAdapter(adapter);
    }

    private void showEmptyView() {
        stateView.setViewForState(R.layout.mine_collection_empty_view, MultiStateView.ViewState.EMPTY);
    }

    @Override
    protected void initData() {
        // Without a network no request is made and ERROR is shown; tracking and the refresh-time
        // header are still set up below.
        if (NetworkUtils.isNetworkAvailable(this)) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            presenter.loadFavorites(0, true);
        } else {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        }
        trackPage();
        //下拉刷新真实时间显示
        listView.setsetRefreshTimeData(mRefreshTiem);
        listView.setIsShowHeaderTimeView(true);
    }

    private void trackPage() {
        easyTracker.set("&cd", MY_FAVOURITE_PAGE);
        easyTracker.send(MapBuilder.createAppView()
                .build());
        // Passes tracking mode 1 and the app name to the adapter.
        adapter.setTracker(easyTracker, 1, MCBApplication.getAppName());
    }

    @Override
    public String saveRefreshTimeName() {
        // The class name is the preferences key under which onLoadSuccess stores the refresh time.
        return CollectionActivity.class.getName();
    }

    @Override
    public void onRefresh() {
        page = 0;
        presenter.loadFavorites(0, true);
    }

    @Override
    public void onLoadMore() {
        presenter.loadFavorites(++page, false);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadSuccess(List<CollectionBean> tweets, boolean isRefresh) {
        // A non-empty batch is shown, cleared first on refresh; an empty refresh shows the EMPTY
        // layout; an empty load-more shows a no-more-data toast and turns load-more off.
        if (tweets.size() > 0 && !tweets.isEmpty()) {
            Logger.logError(tweets.size() + "个数");
            if (isRefresh) {
                items.clear();
            }
            // The new timestamp goes to setRefreshTime before mRefreshTiem is saved and handed to
            // the list header.
            setRefreshTime(TimeUtils.currentTimestamp());
            //只用于显示下拉下新时间
            Logger.logError("wd刷新成功时间是: " + System.currentTimeMillis() + " " + TimeUtils.formatRelativeTime(System.currentTimeMillis() + ""));
            PrefsUtils.putString(saveRefreshTimeName(), mRefreshTiem);
            listView.setsetRefreshTimeData(mRefreshTiem);
            // Clearing before adding on refresh keeps rows from being duplicated; updateList is
            // told whether it was a refresh.
            items.addAll(tweets);
            adapter.updateList(listView, isRefresh);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
            Logger.logError(tweets.size() + "个数不为空");
        } else if (isRefresh) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            ToastUtil.show("没有更多数据了");
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onLoadFailed(String error) {
        // The error text is ignored; only the ERROR layout is shown, with retry leading to
        // onRefresh.
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.getViewId("comm_tittle_actionbar_left_img")) {
            finish();
        } else if (view.getId() == R.id.retry) {
            onRefresh();
        }
    }

    @Override
    public void onRemove(int pos) {
        // pos indexes items, and a value outside 0..size-1 throws IndexOutOfBoundsException. When
        // the removal empties the list, the EMPTY layout is shown instead of a redraw: one item
        // left, then removed, gives size 0 and EMPTY.
        items.remove(pos);
        if (items.isEmpty()) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            adapter.updateList(listView, false);
        }
    }
}
