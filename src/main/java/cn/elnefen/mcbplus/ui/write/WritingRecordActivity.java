/*
 * Lists the writings submitted under one blog id in a pull-to-refresh, load-more list, and
 * switches a MultiStateView between loading, content, empty and error. init connects WritingsModel
 * so that results come back through onWritingsLoaded and failures through onLoadDataFailed.
 * initData needs presenter and stateView to be set already. A refresh asks for page 0 and replaces
 * the rows, while load-more asks for the next page and appends. The writings list is handed to
 * WritingsAdapter once and then filled in place, and the adapter is told to update after each
 * change.
 */
package cn.elnefen.mcbplus.ui.write;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.WritingsBean;
import cn.elnefen.mcbplus.ui.write.adapter.WritingsAdapter;
import cn.elnefen.mcbplus.ui.write.publish.WritingsModel;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投稿记录页面
 */
public class WritingRecordActivity extends BaseActivity implements View.OnClickListener, SListView.SListViewListener, WritingsModel.WritingsCallback {
    private WritingsModel presenter;
    private WritingsAdapter adapter;
    private SListView listView;
    private ImageView backButton;
    private TextView titleView;
    private Button retryButton;

    /**
     * Owned by this activity and shared with the adapter. It is only cleared and refilled, never
     * reassigned, so the adapter always reads the current rows.
     */
    private List<WritingsBean> writings;
    /**
     * page is the last page requested, starting at 0. blogId comes from the intent extra in
     * initData.
     */
    private int blogId, page = 0;
    private AuthorDetailBean authorDetail;
    private MultiStateView stateView;

    private SimpleDraweeView avatarView;
    private TextView footerView;
    private LinearLayout headerLayout;

    @Override
    protected void init() {
        presenter = WritingsModel.create();
        presenter.setCallback(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_list);
        stateView = (MultiStateView) findViewById(R.id.multistateview);
        stateView.setViewForState(R.layout.writings_empty_view, MultiStateView.ViewState.EMPTY);
        listView = (SListView) findViewById(R.id.comm_lv);
        listView.setPullLoadEnable(true);
        listView.setSListViewListener(this);
        backButton = (ImageView) findViewById(R.id.comm_tittle_actionbar_left_img);
        titleView = (TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv);
        retryButton = (Button) findViewById(R.id.retry);
        retryButton.setOnClickListener(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("大家的投稿");
        backButton.setOnClickListener(this);
        writings = new ArrayList<WritingsBean>();
        adapter = new WritingsAdapter(this, writings);
        listView.setAdapter(adapter);
        listView.setsetRefreshTimeData(mRefreshTiem);
        listView.setIsShowHeaderTimeView(true);
    }

    @Override
    protected void initData() {
        // The "blogid" extra arrives as a string and is parsed here. parseInt throws
        // NumberFormatException for a missing or non-numeric value. With blogId 0 no request is
        // made, and the state view stays as it was.
        blogId = Integer.parseInt(getIntent().getExtras().getString("blogid"));
        Logger.logError("blogid = " + blogId);
        if (blogId != 0) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            // The first load is page 0 with isRefresh true, so a result fills the list from
            // scratch and an empty result shows the empty view.
            presenter.loadWritings(0, true, blogId);
        }

    }

    @Override
    public String saveRefreshTimeName() {
        return WritingRecordActivity.class.getName();
    }

    @Override
    public void onRefresh() {
        // Resetting page means the next load-more asks for page 1 again.
        page = 0;
        presenter.loadWritings(0, true, blogId);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the call: after a refresh the first load-more requests page 1,
        // then 2, and so on.
        presenter.loadWritings(++page, false, blogId);
    }

    @Override
    public void onWritingsLoaded(List<WritingsBean> list, boolean isRefresh) {
        // A non-empty page is handled here. A refresh clears the old rows first, so a refresh
        // replaces the list and a load-more appends to it.
        if (list.size() > 0 && !list.isEmpty()) {
            Logger.logError(list.size() + "个数");
            if (isRefresh) {
                writings.clear();
            }
            writings.addAll(list);
            adapter.updateList(listView, isRefresh);

            // The refresh time is stored in preferences under saveRefreshTimeName() and pushed to
            // the list header. Only a non-empty result updates it.
            setRefreshTime(TimeUtils.currentTimestamp());
            Logger.logError("wd刷新成功时间是: " +
                    System.currentTimeMillis() +
                    " " +
                    TimeUtils.formatRelativeTime("" + System.currentTimeMillis()));
            PrefsUtils.putString(saveRefreshTimeName(), mRefreshTiem);
            listView.setsetRefreshTimeData(mRefreshTiem);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else if (isRefresh) {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            ToastUtil.showToast("没有更多数据了");
            listView.stopLoadMore();
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Any failure, whether on the first load, a refresh or a load-more, switches the whole screen
     * to the error state. Its retry button leads back to onRefresh.
     */
    @Override
    public void onLoadDataFailed(String errMessage) {
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen, and retry reloads from page 0.
        if (v.getId() == R.id.comm_tittle_actionbar_left_img) {
            finish();
        } else if (v.getId() == R.id.retry) {
            onRefresh();
        }
    }
}
