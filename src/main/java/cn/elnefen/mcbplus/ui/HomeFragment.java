/*
 * Runs the home tab by wiring one list, one banner pager and two singleton loaders whose listener
 * is this fragment. View creation, the retry button and pull-to-refresh all start a banner load
 * and a first-page load together. The loaders answer through the callbacks below, which fill
 * homeBeans and banners and set the state view. The adapters hold those same lists, so the
 * callbacks change the lists in place and then only notify. The page counter is shared between the
 * first-page and load-more paths.
 */
package cn.elnefen.mcbplus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseFragment;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.rollviewpager.RollPagerView;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.BinnerDataBean;
import cn.elnefen.mcbplus.bean.HomeBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.banner.BannerAdapter;
import cn.elnefen.mcbplus.ui.banner.BannerLoader;
import cn.elnefen.mcbplus.ui.banner.HomeListLoader;
import cn.elnefen.mcbplus.ui.center.OfficalCenterActivity;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;
import cn.elnefen.mcbplus.ui.home.HomeAdapter;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the banner pager (innerbanner) as the list header above the home list (homepagelist).
 * The first page comes from the cache, then from the network; later pages are asked for by the
 * dateline of the last row shown (pref home_list_time).
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, SListView.SListViewListener,
        SListView.ActionBarListener, BannerLoader.BannerCallback, HomeListLoader.HomeListCallback,
        BaseListAdapter.SListViewLoadListener {

    private static final String CATEGORY = "首页";

    SListView listView;
    MultiStateView stateView;
    RollPagerView rollPagerView;
    HomeAdapter adapter;
    BannerAdapter bannerAdapter;
    List<HomeBean> homeBeans = new ArrayList<HomeBean>();
    List<BinnerDataBean> banners = new ArrayList<BinnerDataBean>();
    HomeListLoader loader;
    BannerLoader bannerLoader;
    /**
     * Index of the last page asked for: 0 is the first page, and each load-more adds one.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public String saveRefreshTimeName() {
        return HomeFragment.class.getName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View v) {
        listView = (SListView) v.findViewById(R.id.home_lv);
        stateView = (MultiStateView) v.findViewById(R.id.home_state_view);
        v.findViewById(R.id.retry).setOnClickListener(this);
        // Inflated without a parent because the list, not a layout, becomes its parent once it is
        // added as a header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_banner_head, null, false);
        rollPagerView = (RollPagerView) headView.findViewById(R.id.home_roll_pager);
        // The banner adapter gets the same banners list that onLoaded(List<BinnerDataBean>) clears
        // and refills.
        bannerAdapter = new BannerAdapter(getActivity(), banners, rollPagerView);
        rollPagerView.setAdapter(bannerAdapter);
        listView.addHeaderView(headView);
        adapter = new HomeAdapter(getActivity(), homeBeans);
        adapter.setLoadListener(this);
        listView.setAdapter(adapter);
        listView.setSListViewListener(this);
        listView.setOnActionBarAnimator(this);
        // Load-more starts switched off.
        listView.setPullLoadEnable(false);
        listView.setsetRefreshTimeData(refreshTime);
        listView.setIsShowHeaderTimeView(true);
        // One app view is sent each time the view is created, under the screen name "首页" and with
        // the stored UUID as custom dimension 1.
        tracker = AnalyticsModule.getAnalyticsHelper(getActivity());
        tracker.set("&cd", CATEGORY);
        tracker.send(MapBuilder.createAppView()
                .set(Fields.customDimension(1), PrefsUtils.getString("UUID"))
                .build());
        adapter.setTracker(tracker, 0, CATEGORY);

        bannerLoader = BannerLoader.getInstance();
        bannerLoader.setListener(this);
        loader = HomeListLoader.getInstance();
        loader.setListener(this);
        // The state view stays on LOADING until a loader calls back.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        bannerLoader.loadBanners();
        loadFirstPage();
    }

    /**
     * The first page is read from the cache first, then from the network.
     */
    private void loadFirstPage() {
        // Resetting to 0 here means the next onLoadMore asks for page 1.
        page = 0;
        loader.loadPage(page, true, "", getActivity());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            bannerLoader.loadBanners();
            loadFirstPage();
        }
    }

    @Override
    public void onRefresh() {
        bannerLoader.loadBanners();
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request. The dateline comes from the home_list_time pref.
        page++;
        loader.loadPage(page, false, PrefsUtils.getString("home_list_time"), getActivity());
    }

    @Override
    public void onLoaded(List<BinnerDataBean> datas) {
        // Cleared even when datas is null, so a null answer empties the pager.
        banners.clear();
        if (datas != null) {
            banners.addAll(datas);
        }
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String code) {
        Logger.logError(code);
        // With no rows yet, the full error view and its retry button replace the list. Otherwise
        // the rows stay, a toast shows the code, and both the refresh and load-more spinners stop.
        if (homeBeans.isEmpty()) {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            ToastUtil.show(code);
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    public void onLoaded(List<HomeBean> data, boolean isRefresh, boolean fromCache) {
        // No rows on a later page: there is nothing more to load.
        if (data == null || (!isRefresh && data.isEmpty())) {
            // A null answer on a refresh also lands here and switches load-more off.
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
            return;
        }
        // Only a first page replaces the rows; later pages append to them.
        if (isRefresh) {
            homeBeans.clear();
        }
        homeBeans.addAll(data);
        // Cache results leave the refresh time alone. Only a network answer stamps it and saves it
        // under the class-name pref key, so the list header shows the last real refresh.
        if (fromCache) {
            adapter.onCacheRefresh(listView);
        } else {
            setRefreshTime(TimeUtils.currentTimestamp());
            PrefsUtils.putString(saveRefreshTimeName(), refreshTime);
            listView.setsetRefreshTimeData(refreshTime);
            adapter.onNetworkRefresh(listView, isRefresh);
        }
        // Example: a network refresh that returns an empty list passes the check above because
        // isRefresh is true. It clears homeBeans, and the state becomes EMPTY.
        stateView.setViewState(homeBeans.isEmpty() ? MultiStateView.ViewState.EMPTY : MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void showLoading() {
        // The full-screen spinner covers the list only when nothing is shown yet. A refresh over
        // existing rows keeps them visible.
        if (homeBeans.isEmpty()) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
        }
    }

    @Override
    public void hideLoading() {
        // Switches to CONTENT whatever homeBeans holds.
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * An official account (non-empty usertype) opens its own center, anyone else the user center.
     */
    @Override
    public void onUserClick(int uid, String usertype) {
        Intent intent;
        if (usertype != null && !usertype.equals("")) {
            intent = new Intent(getActivity(), OfficalCenterActivity.class);
            intent.putExtra("usertype", usertype);
        } else {
            intent = new Intent(getActivity(), OtherCenterActivity.class);
        }
        // The uid is passed to both center screens; only the official one also gets usertype.
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void onLoginRequired() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Marks the login screen as opened from here rather than from the splash screen.
        intent.putExtra("splash", false);
        startActivity(intent);
    }

    @Override
    public void onFollowChanged() {
        // A follow change redraws every row from homeBeans.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActionBarShow() {
        // The list's scroll signals go on to animatorCallback, which shows or hides the bar.
        animatorCallback.showActionBar();
    }

    @Override
    public void onActionBarHide() {
        animatorCallback.hideActionBar();
    }
}
