/*
 * Shows the notice list titled "我的消息", driven by NoticePresenter, which this activity registers
 * with as its NoticeView. initData puts the state view into LOADING and asks for a refreshing
 * load. showNotices then replaces or appends rows in noticeList, the list the NoticeAdapter was
 * built on, and stops the matching pull indicator. showDeleteResult drops the row at
 * selectedPosition after a delete reply. Pull-to-refresh and the retry button both call
 * loadNotices(true).
 */
package cn.elnefen.mcbplus.ui.center;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.Notice;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.center.adapter.NoticeAdapter;
import cn.elnefen.mcbplus.ui.center.user.NoticePresenter;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.ResourceIds;

import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SListView.SListViewListener, NoticePresenter.NoticeView {

    /**
     * Analytics screen name sent by trackPageView.
     */
    private static final String pageKey = "my_message_page";
    private SListView listView;
    List<Notice> noticeList;
    private NoticeAdapter noticeAdapter;
    private ImageView backImage;
    private TextView titleText;
    private Button retryButton;
    private MultiStateView stateView;
    NoticePresenter presenter;

    /**
     * Index of the notice targeted by a delete. -1 means none. showDeleteResult only removes a row
     * when this is within range of the list.
     */
    int selectedPosition = -1;

    @Override
    protected void init() {
        presenter = NoticePresenter.getInstance();
        // Results from the presenter arrive through the NoticeView methods below.
        presenter.setView(this);
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_list);
        stateView = (MultiStateView) findViewById(R.id.multistateview);
        // Must follow the stateView lookup; it sets notice_empty_view as the layout for the EMPTY
        // state.
        showEmptyView();
        this.listView = (SListView) findViewById(R.id.comm_lv);
        this.listView.setPullLoadEnable(true);
        this.listView.setSListViewListener(this);
        this.backImage = (ImageView) findViewById(ResourceIds.getViewId("comm_tittle_actionbar_left_img"));
        this.titleText = (TextView) findViewById(ResourceIds.getViewId("comm_tittle_actionbar_middle_tv"));
        this.titleText.setText("我的消息");
        this.retryButton = (Button) findViewById(R.id.retry);
        this.retryButton.setOnClickListener(this);
        this.backImage.setOnClickListener(this);

        noticeList = new ArrayList<>();
        // itemListener is a field initializer, which runs when the activity is constructed, so it
        // is already set when initView passes it here.
        noticeAdapter = new NoticeAdapter(this, noticeList, itemListener);
        listView.setAdapter(noticeAdapter);
        listView.setOnItemClickListener(this);
    }


    /*
    *设置消息为空时显示的页面
    */
    private void showEmptyView() {
        stateView.setViewForState(R.layout.notice_empty_view, MultiStateView.ViewState.EMPTY);
    }


    @Override
    protected void initData() {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        // true means showNotices clears noticeList before adding the result.
        presenter.loadNotices(true);
        trackPageView();
    }

    // 跟踪页面浏览
    private void trackPageView() {
        this.easyTracker.set("&cd", pageKey);
        this.easyTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onRefresh() {
        Logger.logError("刷新一下");
        presenter.loadNotices(true);
    }

    @Override
    public void onLoadMore() {
        Logger.logError("加载更多");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNotices(List<Notice> notices, boolean refresh) {
        // Non-empty results replace the rows on refresh and are appended otherwise. An empty
        // result shows the EMPTY state either way, even if rows were already listed.
        if (notices.size() > 0 && !notices.isEmpty()) {
            Logger.logError(notices.size() + "个数");
            if (refresh) {
                noticeList.clear();
            }
            noticeList.addAll(notices);
            noticeAdapter.notifyDataSetChanged();
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {

            stateView.setViewState(MultiStateView.ViewState.EMPTY);

        }

        // Stops only the indicator that matches the kind of request that produced this result.
        if (refresh) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }



    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showDeleteResult(String message) {
        // With 5 notices, position 2 removes the third row, position 5 shows a toast asking for a
        // refresh, and -1 does nothing.
        if (selectedPosition > -1 && selectedPosition < noticeList.size()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            noticeList.remove(selectedPosition);
            // noticeList was changed in place, so the adapter only needs to redraw.
            noticeAdapter.refresh();
        } else if (selectedPosition >= noticeList.size()) {
            Toast.makeText(this, "本地数据异常，请刷新重新", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.getViewId("comm_tittle_actionbar_left_img")) {
            finish();
        } else if (view.getId() == R.id.retry) {
            onRefresh();
        }
    }


    /**
     * Built with this activity when the activity is constructed, before initView hands it to the
     * adapter.
     */
    private NoticeAdapter.NoticeActionListener itemListener = new NoticeItemListener(this);


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item clicks only log the clicked position.
        Logger.logError(String.valueOf(position) + " 被点击了");
    }
}
