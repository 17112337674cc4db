/*
 * Base for the center tabs that show a news list: it wires an SListView, a HotNewsAdapter built
 * from an items list, a retry button and a multi-state view, then leaves loading to subclasses
 * through initViews, loadData and onRetry. onViewCreated binds the views first, so subclasses find
 * a ready list and adapter in initViews. Scroll events from the list go to ListScrollListener, and
 * action bar show and hide calls are forwarded to animatorCallback. A tap on a user opens either
 * an official or a regular profile screen. A ReloadCallback set from outside is told when a
 * subclass calls requestReload.
 */
package cn.elnefen.mcbplus.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseFragment;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.ui.center.adapter.HotNewsAdapter;
import cn.elnefen.mcbplus.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CenterListFragment extends BaseFragment implements View.OnClickListener,
        SListView.SListViewListener, SListView.ActionBarListener, BaseListAdapter.SListViewLoadListener {

    protected SListView listView;
    protected HotNewsAdapter adapter;
    Button retryButton;
    protected List<News> items;
    protected MultiStateView stateView;
    /**
     * Read by CenterPageChangeListener to decide whether the drag layout may be pulled when this
     * tab is selected with settled content.
     */
    protected boolean autoLoad = true;
    protected ReloadCallback reloadCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initList must run before initViews, since subclasses rely on the list, adapter and state
        // view it assigns.
        initList(view);
        initViews();
    }

    protected abstract void initViews();

    protected abstract void loadData();

    public MultiStateView getStateView() {
        return stateView;
    }

    public void setStateView(MultiStateView stateView) {
        this.stateView = stateView;
    }

    private void initList(View view) {
        stateView = (MultiStateView) view.findViewById(R.id.multistateview_center);
        listView = (SListView) view.findViewById(R.id.center_comm_lv);
        retryButton = (Button) view.findViewById(R.id.retry);
        retryButton.setOnClickListener(this);
        listView.setPullLoadEnable(true);
        listView.setSListViewListener(this);
        // Pull-to-refresh inside the list is off; only loading more at the bottom is enabled here.
        listView.setPullRefreshEnable(false);
        listView.setOnActionBarAnimator(this);
        items = new ArrayList<>();
        adapter = new HotNewsAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        adapter.setLoadListener(this);
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    @Override
    public void onActionBarShow() {
        animatorCallback.showActionBar();
    }

    @Override
    public void onActionBarHide() {
        animatorCallback.hideActionBar();
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    public void onLoginRequired() {

    }

    @Override
    public void onFollowChanged() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry:
                onRetry();
                break;
        }
    }

    @Override
    public void onUserClick(int uid, String userTag) {
        // A tap on the signed-in user's own id, as stored under "userid", does nothing; a
        // non-empty tag opens the official profile with uid and usertype, and an empty one opens
        // OtherCenterActivity with only uid, which it reads back from the extras.
        if (uid != PrefsUtils.getInt("userid")) {
            if (!userTag.equals("")) {
                Intent officialIntent = new Intent(getActivity(), OfficalCenterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid", uid);
                bundle.putString("usertype", userTag);
                officialIntent.putExtras(bundle);
                getActivity().startActivity(officialIntent);
            } else {
                Intent newsIntent = new Intent(getActivity(), OtherCenterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid", uid);
                newsIntent.putExtras(bundle);
                getActivity().startActivity(newsIntent);
            }
        }
    }

    public void setReloadCallback(ReloadCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
    }

    protected abstract void onRetry();

    protected void requestReload() {
        // Does nothing when no ReloadCallback has been set.
        if (reloadCallback != null) reloadCallback.onRefreshFinished();
    }

    public interface ReloadCallback {
        void onRefreshFinished();
    }
}
