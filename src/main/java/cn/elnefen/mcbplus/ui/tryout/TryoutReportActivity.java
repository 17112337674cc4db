/*
 * Shows a paged, pull-to-refresh list of ReportBean entries for the blog id passed in the "blogid"
 * int extra. Loading goes through ReportListPresenter. Its answers come back through showReports,
 * which fills the reports list behind ReportAdapter, or through showMessage, which switches to the
 * error state. page holds the last page requested and is reset to 0 by refresh and by the retry
 * button.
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
import cn.elnefen.mcbplus.bean.ReportBean;
import cn.elnefen.mcbplus.ui.tryout.adapter.ReportAdapter;
import cn.elnefen.mcbplus.ui.tryout.data.ReportListPresenter;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TryoutReportActivity extends BaseActivity implements View.OnClickListener, SListView.SListViewListener,
		ReportListPresenter.ReportListView {

	private MultiStateView stateView;
	private SListView listView;

	private TextView titleText;
	private ImageView backImage;

	private ReportAdapter adapter;

	private List<ReportBean> reports;
	private int page=0;
	private int blogId;

	private ReportListPresenter presenter;
	private LinearLayout container;

	private SimpleDraweeView avatarImage;
	private AuthorDetailBean author;

	private TextView subtitleText;
	private Button retryButton;

	@Override
	protected void init() {
		presenter = ReportListPresenter.getInstance();
		presenter.setListener(this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.fragment_list);

		stateView = (MultiStateView) findViewById(R.id.multistateview);
		stateView.setViewForState(R.layout.tryoutreports_empty_view, MultiStateView.ViewState.EMPTY);

		listView = (SListView) findViewById(R.id.comm_lv);
		listView.setPullLoadEnable(true);
		listView.setSListViewListener(this);

		backImage = (ImageView) findViewById(R.id.comm_tittle_actionbar_left_img);
		titleText = (TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv);
		retryButton = (Button) findViewById(R.id.retry);
		retryButton.setOnClickListener(this);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText("试用报告");

		backImage.setOnClickListener(this);

		// showReports only clears and appends to this list, never reassigning it, and then calls
		// adapter.updateList.
		reports = new ArrayList<ReportBean>();
		adapter = new ReportAdapter(this, reports);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		// 0 is both the default and the no-id value; with it, no load is started and no loading
		// state is set.
		blogId = getIntent().getIntExtra("blogid", 0);
		Logger.logError("blogid = "+blogId);
		if(blogId!=0){
			stateView.setViewState(MultiStateView.ViewState.LOADING);
			presenter.loadReports(0, true, blogId);
		}
	}

	@Override
	public void onRefresh() {
		page=0;
		presenter.loadReports(0,true, blogId);
	}

	@Override
	public void onLoadMore() {
		// Pre-increment: the first load-more after a refresh asks for page 1.
		presenter.loadReports(++page,false,blogId);
	}

	@Override
	public void showReports(List<ReportBean> reports1, boolean isRefresh) {
		// A refresh with results replaces the list, and a load-more appends to it. An empty
		// refresh shows the empty view, while an empty load-more only toasts and stops the footer,
		// keeping existing items.
		if (reports1.size() > 0 && !reports1.isEmpty()) {
			Logger.logError(reports1.size() + "个数");
			if (isRefresh)
				reports.clear();
			reports.addAll(reports1);
			adapter.updateList(listView, isRefresh);
			stateView.setViewState(MultiStateView.ViewState.CONTENT);
		} else {
			if (isRefresh) {
				stateView.setViewState(MultiStateView.ViewState.EMPTY);
			} else {
				ToastUtil.show("没有更多数据了");
				listView.stopLoadMore();
			}
		}
	}

	@Override
	public void showMessage(String msg) {
		// The message text is not displayed; any failure puts the whole view into the error state,
		// whose retry button reloads page 0.
		stateView.setViewState(MultiStateView.ViewState.ERROR);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.comm_tittle_actionbar_left_img) {
			finish();
		}else if(v.getId()==R.id.retry){
			onRefresh();
		}
	}
}
