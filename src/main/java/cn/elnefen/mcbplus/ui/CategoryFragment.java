/*
 * Shows one of five lists, chosen by the row of radio buttons: three group lists, a user list and
 * a recommend list. onCheckedChanged picks the adapter and group id, clears every row list and
 * starts the first page; CategoryPresenter, UserListLoader and RecommendListLoader then call back
 * through showCategories, showUsers, showRecommends, showMpList and showError. showRows merges
 * each page into the shared lists and drives the empty, content and paging states. checkedId,
 * groupId and page are shared between the first-page and load-more paths, so a button change
 * resets them before any later page is asked for. The top-authors strip is rebuilt from
 * MpAdapter's views for the group lists only.
 */
package cn.elnefen.mcbplus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseFragment;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.CategoryBean;
import cn.elnefen.mcbplus.bean.MpBean;
import cn.elnefen.mcbplus.bean.RecommendBean;
import cn.elnefen.mcbplus.bean.TpBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.category.list.CategoryAdapter;
import cn.elnefen.mcbplus.ui.category.list.CategoryPresenter;
import cn.elnefen.mcbplus.ui.category.list.MpAdapter;
import cn.elnefen.mcbplus.ui.center.OfficalCenterActivity;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;
import cn.elnefen.mcbplus.ui.feed.RecommendListAdapter;
import cn.elnefen.mcbplus.ui.feed.RecommendListLoader;
import cn.elnefen.mcbplus.ui.feed.UserListAdapter;
import cn.elnefen.mcbplus.ui.feed.UserListLoader;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tab: the three group lists (homepagelist grpid 32/33/34), each with its top-authors
 * strip (mplist op=mp), the user list and the recommend list, chosen by the row of buttons on top.
 */
public class CategoryFragment extends BaseFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, SListView.SListViewListener, SListView.ActionBarListener,
        CategoryPresenter.CategoryView, UserListLoader.UserListView, RecommendListLoader.RecommendListView,
        BaseListAdapter.SListViewLoadListener {

    /**
     * Screen name used for the analytics view and passed to the category and top-authors adapters.
     */
    private static final String CATEGORY = "分类";

    SListView listView;
    MultiStateView stateView;
    RadioGroup groupButtons;
    View mpStrip;
    LinearLayout mpLayout;
    /**
     * Each list backs one adapter; all four are cleared whenever the checked button changes.
     */
    List<CategoryBean> categories = new ArrayList<CategoryBean>();
    List<MpBean.VariablesEntity.MplistEntity> mpBeans = new ArrayList<MpBean.VariablesEntity.MplistEntity>();
    List<TpBean> users = new ArrayList<TpBean>();
    List<RecommendBean> recommends = new ArrayList<RecommendBean>();
    CategoryAdapter categoryAdapter;
    MpAdapter mpAdapter;
    UserListAdapter userAdapter;
    RecommendListAdapter recommendAdapter;
    /**
     * Whichever adapter the list shows now; showRows, showError and onFollowChanged work on it.
     */
    BaseListAdapter currentAdapter;
    CategoryPresenter presenter;
    UserListLoader userLoader;
    RecommendListLoader recommendLoader;
    /** The checked button: a group id, or null for the user and the recommend lists. */
    String groupId = CategoryPresenter.listTypeFirst;
    /**
     * Chooses which loader loadFirstPage and onLoadMore call.
     */
    int checkedId;
    /**
     * 0 for the first page, raised by one on each load-more.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    public String saveRefreshTimeName() {
        return CategoryFragment.class.getName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View v) {
        listView = (SListView) v.findViewById(R.id.category_lv);
        stateView = (MultiStateView) v.findViewById(R.id.category_state_view);
        groupButtons = (RadioGroup) v.findViewById(R.id.category_group_rg);
        mpStrip = v.findViewById(R.id.category_mp_sv);
        mpLayout = (LinearLayout) v.findViewById(R.id.category_mp_ll);
        v.findViewById(R.id.retry).setOnClickListener(this);
        listView.setSListViewListener(this);
        listView.setOnActionBarAnimator(this);
        tracker = AnalyticsModule.getAnalyticsHelper(getActivity());
        tracker.set("&cd", CATEGORY);
        // Sends one app view hit, with the stored "UUID" preference as custom dimension 1.
        tracker.send(MapBuilder.createAppView()
                .set(Fields.customDimension(1), PrefsUtils.getString("UUID"))
                .build());
        // User and recommend adapters are built once; the group adapters are rebuilt on each group
        // switch.
        userAdapter = new UserListAdapter(users, getActivity());
        userAdapter.setLoadListener(this);
        userAdapter.tracker = tracker;
        recommendAdapter = new RecommendListAdapter(getActivity(), recommends);
        recommendAdapter.setLoadListener(this);
        recommendAdapter.tracker = tracker;

        // Shared instances; attachView makes their results come back to this fragment's show
        // methods.
        presenter = CategoryPresenter.getInstance();
        presenter.attachView(this);
        userLoader = UserListLoader.getInstance();
        userLoader.attachView(this);
        recommendLoader = RecommendListLoader.getInstance();
        recommendLoader.attachView(this);
        groupButtons.setOnCheckedChangeListener(this);
        // Called once by hand for the button already checked, since the listener was set after
        // that check was made.
        onCheckedChanged(groupButtons, groupButtons.getCheckedRadioButtonId());
    }

    /**
     * Shows the list of the checked button, from its first page.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        checkedId = id;
        if (id == R.id.category_group_users) {
            groupId = null;
            currentAdapter = userAdapter;
        } else if (id == R.id.category_group_pop) {
            groupId = null;
            currentAdapter = recommendAdapter;
        } else {
            // Any id not matched here, including no checked button, falls back to the first group.
            if (id == R.id.category_group_second) {
                groupId = CategoryPresenter.listTypeSecond;
            } else if (id == R.id.category_group_third) {
                groupId = CategoryPresenter.listTypeThird;
            } else {
                groupId = CategoryPresenter.listTypeFirst;
            }
            // New adapters each time because the group id is passed in; they still share the
            // categories and mpBeans lists.
            categoryAdapter = new CategoryAdapter(getActivity(), categories, groupId);
            categoryAdapter.setTracker(tracker, 0, CATEGORY);
            categoryAdapter.setLoadListener(this);
            mpAdapter = new MpAdapter(getActivity(), mpBeans, groupId);
            mpAdapter.setTracker(tracker, 0, CATEGORY);
            mpAdapter.setLoadListener(this);
            currentAdapter = categoryAdapter;
        }
        // The top-authors strip belongs only to the group lists.
        mpStrip.setVisibility(groupId != null ? View.VISIBLE : View.GONE);
        // All lists are cleared so rows from the previous tab never appear under the new adapter.
        categories.clear();
        users.clear();
        recommends.clear();
        mpBeans.clear();
        // mpBeans is empty now, so this clears the strip until the new group's top authors arrive.
        showMpStrip();
        listView.setAdapter(currentAdapter);
        // Load-more starts switched off for the new list.
        listView.setPullLoadEnable(false);
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        page = 0;
        if (checkedId == R.id.category_group_users) {
            userLoader.loadUsers(page, false);
        } else if (checkedId == R.id.category_group_pop) {
            // The first recommend page passes an empty time string; later pages pass the stored
            // one.
            recommendLoader.loadRecommends(false, "");
        } else {
            // A group needs two requests: its list page and a fresh top-authors list.
            presenter.loadHomeList(page, false, "", groupId);
            presenter.loadMpList(true, groupId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            loadFirstPage();
        }
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        page++;
        if (checkedId == R.id.category_group_users) {
            userLoader.loadUsers(page, true);
        } else if (checkedId == R.id.category_group_pop) {
            // Later pages send a stored time: "pop_list_time" for recommends, or a key per group
            // such as "category_list_time_" followed by the group id.
            recommendLoader.loadRecommends(true, PrefsUtils.getString("pop_list_time"));
        } else {
            presenter.loadHomeList(page, true, PrefsUtils.getString("category_list_time_" + groupId), groupId);
        }
    }

    @Override
    public void showCategories(List<CategoryBean> beans, boolean isAppend) {
        showRows(categories, beans, isAppend);
    }

    @Override
    public void showUsers(List<TpBean> beans, boolean isAppend) {
        showRows(users, beans, isAppend);
    }

    @Override
    public void showRecommends(List<RecommendBean> beans, boolean isAppend) {
        showRows(recommends, beans, isAppend);
    }

    /**
     * A first page replaces the rows and a later one is appended; a later page without a list
     * ends the paging.
     */
    private <T> void showRows(List<T> rows, List<T> beans, boolean isAppend) {
        // A null page stops load-more for good; the empty page is shown only when nothing was
        // loaded before.
        if (beans == null) {
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
            if (rows.isEmpty()) {
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
            }
            return;
        }
        // A first page replaces the rows, so a refresh does not repeat them.
        if (!isAppend) {
            rows.clear();
        }
        rows.addAll(beans);
        // The second argument is true for a first page.
        currentAdapter.onNetworkRefresh(listView, !isAppend);
        // A page shorter than 20 rows is taken as the last; a page of 12 turns load-more off.
        if (beans.size() < 20) {
            listView.setPullLoadEnable(false);
        }
        stateView.setViewState(rows.isEmpty() ? MultiStateView.ViewState.EMPTY : MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void showMpList(List<MpBean.VariablesEntity.MplistEntity> beans, boolean isMpRefresh) {
        // True replaces the strip's authors, as loadFirstPage asks; false appends to them.
        if (isMpRefresh) {
            mpBeans.clear();
        }
        mpBeans.addAll(beans);
        showMpStrip();
    }

    /**
     * The strip is a plain row of the MpAdapter's views.
     */
    private void showMpStrip() {
        mpLayout.removeAllViews();
        // Builds fresh views each time with no recycling; the null check skips the loop until a
        // group has been chosen once.
        for (int i = 0; mpAdapter != null && i < mpAdapter.getCount(); i++) {
            mpLayout.addView(mpAdapter.getView(i, null, mpLayout));
        }
    }

    @Override
    public void showLoading() {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public void hideLoading() {
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void showError(String error) {
        Logger.logError(error);
        // With nothing shown yet the full error page with its retry button appears; otherwise a
        // toast, and the refresh and load-more spinners stop.
        if (currentAdapter.getCount() == 0) {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            ToastUtil.show(error);
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    /**
     * An official account (non-empty usertype) opens its own center, anyone else the user center.
     */
    @Override
    public void onUserClick(int uid, String usertype) {
        Intent intent;
        // A non-null, non-empty usertype marks an official account, and it is passed on to that
        // center.
        if (usertype != null && !usertype.equals("")) {
            intent = new Intent(getActivity(), OfficalCenterActivity.class);
            intent.putExtra("usertype", usertype);
        } else {
            intent = new Intent(getActivity(), OtherCenterActivity.class);
        }
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void onLoginRequired() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Opens login with "splash" set to false.
        intent.putExtra("splash", false);
        startActivity(intent);
    }

    @Override
    public void onFollowChanged() {
        // A follow change redraws both the strip and the current list so follow states match.
        showMpStrip();
        currentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActionBarShow() {
        // Forwards the list's scroll signal to the action bar callback.
        animatorCallback.showActionBar();
    }

    @Override
    public void onActionBarHide() {
        animatorCallback.hideActionBar();
    }
}
