/*
 * Shows the paged street list. initViews wires an SListView with a category header, an adapter
 * over the streets list, and a StreetListLoader whose callback is this fragment, then starts the
 * first load. Pull-to-refresh resets page and reloads, while load-more advances page and sends the
 * last item's dateline. onStreetsLoaded merges results into streets and picks the content, empty
 * or error state of the MultiStateView, and onLoadFailed switches to the error state. Header taps
 * open StreetDetailsActivity with a numeric category id, and a help popup is shown on the first
 * resume in each process.
 */
package cn.elnefen.mcbplus.ui.street;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseFragment;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.StreetBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.center.user.UserStatsManager;
import cn.elnefen.mcbplus.ui.street.loader.StreetListLoader;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Fields;

import java.util.ArrayList;
import java.util.List;

public class StreetFragment extends BaseFragment implements View.OnClickListener ,SListView.SListViewListener,SListView.ActionBarListener,StreetListLoader.StreetListCallback {

    SListView listView;
    StreetAdapter adapter;
    MultiStateView stateView;
    /**
     * Accumulated entries, handed to the adapter in initViews; after that it is only changed in
     * place with clear and addAll and is never reassigned.
     */
    List<StreetBean> streets;
    StreetListLoader loader;
    Button retryButton;
    private int pageSize = 10;
    private String tag = "StreetFragment";
    /**
     * Zero-based page counter: onRefresh resets it to 0 and onLoadMore increments it before each
     * request.
     */
    private int page = 0;
    View linkView;
    /**
     * Dateline of the last entry in the most recent non-empty result. onLoadMore sends it as the
     * date argument, and it stays null until the first such result.
     */
    String lastDateline;
    long lastClickTime = 0;
    private static final String CATEGORY = "学院大街";

    /**
     * The class name serves as the preferences key under which onStreetsLoaded stores the last
     * refresh timestamp.
     */
    @Override
    public String saveRefreshTimeName() {
        return StreetFragment.class.getName();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_street, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Shows a full-screen, focusable help overlay anchored at the bottom of v. A background
     * drawable is set because PopupWindow needs one for outside touches to dismiss it, and a tap
     * on help_root closes it through PopupDismissListener.
     */
    private void showHelpPopup(View v) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_help3, null);
        final PopupWindow pw = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setClippingEnabled(false);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        View rootView = contentView.findViewById(R.id.help_root);
        rootView.setOnClickListener(new PopupDismissListener(this,pw));

    }


    /**
     * setCallback runs before loadPage because StreetListLoader delivers every result and failure
     * through that callback. The tracker is created after the first request is issued and is
     * handed to the adapter last.
     */
    private void initViews(View v){
        loader = new StreetListLoader(getActivity());
        listView = (SListView)v.findViewById(R.id.streetfragment_lv);
        listView.setOnActionBarAnimator(this);
        stateView = (MultiStateView)v.findViewById(R.id.multiStateView);
        retryButton = (Button)v.findViewById(R.id.retry);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_street_list_head, null,false);
        RelativeLayout SkinCare =(RelativeLayout) headView.findViewById(R.id.SkinCare);
        RelativeLayout Makeup =(RelativeLayout)headView.findViewById(R.id.Makeup);
        RelativeLayout Salon =(RelativeLayout)headView.findViewById(R.id.Salon);
        RelativeLayout Healthy =(RelativeLayout)headView.findViewById(R.id.Healthy);
        RelativeLayout Body =(RelativeLayout)headView.findViewById(R.id.Body);
        RelativeLayout Miscellaneous =(RelativeLayout)headView.findViewById(R.id.Miscellaneous);
        listView.addHeaderView(headView);
        streets = new ArrayList<StreetBean>();
        adapter = new StreetAdapter(getActivity(),streets,true);
        listView.setAdapter(adapter);
        listView.setSListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setsetRefreshTimeData(refreshTime);
        listView.setIsShowHeaderTimeView(true);
        SkinCare.setOnClickListener(this);
        Makeup.setOnClickListener(this);
        Salon.setOnClickListener(this);
        Body.setOnClickListener(this);
        Healthy.setOnClickListener(this);
        Miscellaneous.setOnClickListener(this);
        loader.setCallback(this);
        retryButton.setOnClickListener(this);
        // page is still 0 and refresh is true, so the first result replaces any entries.
        loadPage(page, true);
        linkView=v.findViewById(R.id.link);
        tracker= AnalyticsModule.getAnalyticsHelper(getActivity());
        // Sets the screen-name parameter on the tracker so that later hits, including the app view
        // below, carry this category.
        tracker.set("&cd", CATEGORY);
        // The app-view hit carries the stored UUID preference as custom dimension 1.
        tracker.send(MapBuilder.createAppView()
                .set(Fields.customDimension(1), PrefsUtils.getString("UUID"))
                .build());
        adapter.setTracker(tracker);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag in MCBApplication limits this to once per process; the streetShowHelp
        // preference written below plays no part in this check.
        if(linkView!=null&&!MCBApplication.streetHelpShown) {
            showHelpPopup(linkView);
            PrefsUtils.putBoolean("streetShowHelp", true);
            MCBApplication.streetHelpShown=true;
        }
    }

    /**
     * Handles both the retry button and the six header categories. Retry returns to the loading
     * state, requests page 1 with refresh on, and calls loadProfile.
     */
    @Override
    public void onClick(View v) {
        int id;
        if (v.getId() == R.id.retry) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            loadPage(1, true);
            UserStatsManager.getInstance().loadProfile();
        } else {
            // Maps each header view to the category id sent as the clazz extra. The ids do not
            // follow view order: Body gives 4, Healthy 5 and Miscellaneous 7, and an unknown view
            // falls back to 0.
            switch (v.getId()) {
                case R.id.SkinCare:
                    id = 1;
                    break;
                case R.id.Makeup:
                    id = 2;
                    break;
                case R.id.Salon:
                    id = 3;
                    break;
                case R.id.Healthy:
                    id = 5;
                    break;
                case R.id.Body:
                    id = 4;
                    break;
                case R.id.Miscellaneous:
                    id = 7;
                    break;
                default:
                    id = 0;
            }
            // The event label is the name that StringUtils resolves for the same id.
            if (tracker!=null){
                tracker.send(MapBuilder.createEvent(CATEGORY, "nav_button_click",
                        StringUtils.asIs(StringUtils.getSkinTypeNameById(id)), null).build());
            }
            Intent intent = new Intent(getActivity(), StreetDetailsActivity.class);
            intent.putExtra("clazz",id);
            startActivity(intent);

        }
    }

    /**
     * Caching is switched off for each load. flag travels to the loader as its refresh flag and
     * comes back unchanged to onStreetsLoaded; the date is empty for this first-page path.
     */
    private void loadPage(int page, boolean flag) {
        loader.setCacheEnabled(false);
        loader.loadStreets(page, 0, flag, "");
    }

    /**
     * For a non-null list there are three outcomes. New entries are appended, after clearing when
     * refresh is true, and content is shown. An empty result with nothing accumulated shows the
     * empty state. Otherwise the existing entries stay, and either load-more stops with a toast or
     * the refresh finishes. A null list follows the same refresh split.
     */
    @Override
    public void onStreetsLoaded(BaseBean<Variables<StreetBean>> data, boolean refresh, boolean isCache) {
        List<StreetBean> list = data.getVariables().getList();
        if(list != null){
            if(list.size()>0 && list.isEmpty() == false){
                Logger.logInfo(list.size()+"个数");
                if(refresh)
                    streets.clear();
                streets.addAll(list);

                // Cached data ends loading through finishWithNoMore. Fresh data records the
                // current timestamp as refreshTime, persists it under saveRefreshTimeName and
                // shows it in the list header.
                if (isCache){
                    adapter.finishWithNoMore(listView);
                }else {
                    setRefreshTime(TimeUtils.currentTimestamp());
                    PrefsUtils.putString(saveRefreshTimeName(),refreshTime);
                    listView.setsetRefreshTimeData(refreshTime);
                    adapter.finishLoading(listView, refresh);
                }
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                // Remembers the dateline of this batch's last item for the next load-more request.
                lastDateline = list.get(data.getVariables().getList().size()-1).getDateline();
            }else if(streets.isEmpty()){
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
            }else{
                Logger.logError("没有更多数据");
                // refresh false means this was a load-more that returned nothing, so the footer is
                // stopped and a toast is shown.
                if(!refresh){
                    MCBApplication.showToast("没有更多数据了", 2000);
                    listView.stopLoadMore();
                }else if(streets != null){
                    adapter.finishLoading(listView, refresh);
                }else{
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }
        }else{
            if(!refresh){
                MCBApplication.showToast("没有更多数据了", 2000);
                listView.stopLoadMore();
                // Unlike the empty-list case, a null list also turns off load-more, and nothing in
                // this class turns it back on.
                listView.setPullLoadEnable(false);
            }else if(streets != null){
                adapter.finishLoading(listView, refresh);
            }else{
                stateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        }
    }

    @Override
    public void onLoadFailed(String message) {
        // Any failure replaces the list with the error view, whether it came from a refresh or a
        // load-more.
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 0 with no dateline. Unlike loadPage, this leaves the loader's cache
        // setting as it was.
        page = 0;
        loader.loadStreets(page, 0, true, "");
    }

    @Override
    public void onLoadMore() {
        // refresh is false, so results are appended, and lastDateline is sent as the date.
        loader.setCacheEnabled(false);
        page ++;
        loader.loadStreets(page, 0, false, lastDateline);
    }

    @Override
    public void onActionBarShow() {
        // Forwards SListView's action bar show and hide signals to the inherited animatorCallback.
        animatorCallback.showActionBar();
    }

    @Override
    public void onActionBarHide() {
        animatorCallback.hideActionBar();
    }
}
