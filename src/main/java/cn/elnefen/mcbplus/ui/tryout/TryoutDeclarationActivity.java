/*
 * Shows the paged list of tryout declarations for one blog id in a pull-to-refresh SListView.
 * initData loads page 1 using the int extra blogid, onRefresh and the retry button reload page 1
 * with reset, and onLoadMore asks for the next page without reset. TrialListLoader answers through
 * onSuccess or onFailure. onSuccess either replaces or appends to the declarations list that the
 * adapter was built on, and saves the refresh time under the class name.
 */
package cn.elnefen.mcbplus.ui.tryout;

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
import cn.elnefen.mcbplus.bean.Declaration;
import cn.elnefen.mcbplus.ui.tryout.adapter.DeclarationAdapter;
import cn.elnefen.mcbplus.ui.tryout.data.TrialListLoader;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TryoutDeclarationActivity extends BaseActivity implements View.OnClickListener, SListView.SListViewListener, TrialListLoader.ListCallback {

    private SListView listView;
    private DeclarationAdapter adapter;
    private List<Declaration> declarations;
    private TrialListLoader presenter;
    /**
     * Last page requested; reset to 1 on refresh and incremented before each load-more.
     */
    private int page = 1;
    private MultiStateView stateView;
    private ImageView backBtn;
    private TextView titleView;
    private LinearLayout headerLayout;

    private SimpleDraweeView headerImage;
    private TextView headerTitle;
    private int blogId;
    private AuthorDetailBean authorDetail;
    private Button retryBtn;

    @Override
    protected void init() {
        presenter = TrialListLoader.getInstance();
        presenter.setListener(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_list);
        stateView = (MultiStateView) findViewById(R.id.multistateview);
        // The EMPTY state uses a declaration-specific layout, which onSuccess shows when a reset
        // load returns nothing.
        stateView.setViewForState(R.layout.tryoutdeclaration_empty_view, MultiStateView.ViewState.EMPTY);
        listView = (SListView) findViewById(R.id.comm_lv);
        listView.setPullLoadEnable(true);
        listView.setSListViewListener(this);
        backBtn = (ImageView) findViewById(R.id.comm_tittle_actionbar_left_img);
        titleView = (TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv);
        retryBtn= (Button) findViewById(R.id.retry);
        retryBtn.setOnClickListener(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("试用宣言");
        backBtn.setOnClickListener(this);
        declarations = new ArrayList<>();
        adapter = new DeclarationAdapter(this, declarations);
        listView.setAdapter(adapter);
        listView.setsetRefreshTimeData(mRefreshTiem);
        listView.setIsShowHeaderTimeView(true);
    }

    @Override
    protected void initData() {
        blogId = getIntent().getIntExtra("blogid", 0);
        Logger.logError("blogid = " + blogId);
        // A blogid extra of 0, which is also the default when it is missing, starts no request and
        // leaves the state view unchanged.
        if (blogId != 0) {
            stateView.setViewState(MultiStateView.ViewState.LOADING);
            presenter.loadPage(1, true, blogId);
        }
    }

    @Override
    public String saveRefreshTimeName()
    {
        // The class name serves as the prefs key for the last refresh time, which onSuccess also
        // writes.
        return TryoutDeclarationActivity.class.getName();
    }
    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadPage(1, true, blogId);
    }

    @Override
    public void onLoadMore() {
        page += 1;
        presenter.loadPage(page, false, blogId);
    }

    @Override
    public void onSuccess(List<Declaration> declarations, boolean reset) {
        // A non-empty page clears the list first only when reset, then appends, records the time
        // in mRefreshTiem, stores it in prefs and shows it in the list header. An empty page after
        // a reset shows the EMPTY state. After a load-more, an empty page ends paging by stopping
        // the footer and turning pull-to-load off.
        if (declarations.size() > 0 && !declarations.isEmpty()) {
            Logger.logError(declarations.size() + "个数");
            if (reset) {
                this.declarations.clear();
            }
            this.declarations.addAll(declarations);
            setRefreshTime(TimeUtils.currentTimestamp());
            Logger.logError("wd刷新成功时间是: "+System.currentTimeMillis()+" "+TimeUtils.formatRelativeTime(System.currentTimeMillis() + ""));
            PrefsUtils.putString(saveRefreshTimeName(), mRefreshTiem);
            listView.setsetRefreshTimeData(mRefreshTiem);
            // The adapter was built on this same declarations list, so the changes above are what
            // it displays.
            adapter.updateList(listView, reset);
            stateView.setViewState(MultiStateView.ViewState.CONTENT);
        } else {
            if (reset) {
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                ToastUtil.showToast("没有更多数据了");
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Failures of both refresh and load-more switch the whole screen to ERROR, whose retry
        // button calls onRefresh.
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_tittle_actionbar_left_img:
                finish();
                break;
            case R.id.retry:
                onRefresh();
        }
    }
}
