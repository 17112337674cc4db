/*
 * Shows a paged list of street posts for one category. The category arrives as the int extra
 * "clazz" sent by CategoryClickListener. initData records an analytics screen view, binds a
 * StreetAdapter with category icons hidden and asks StreetListLoader for page 0 with caching off.
 * Results return through onStreetsLoaded, which replaces or appends to the shared streets list and
 * switches the multi-state view. Pull-to-refresh, load-more and the retry button re-request pages,
 * using the last post's dateline as the paging cursor.
 */
package cn.elnefen.mcbplus.ui.street;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.StreetBean;
import cn.elnefen.mcbplus.bean.Variables;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.street.loader.StreetListLoader;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

public class StreetDetailsActivity extends BaseActivity implements View.OnClickListener,SListView.SListViewListener,StreetListLoader.StreetListCallback{

    private static final String STREET_NAME = "学院大街";
    /**
     * The loader reports back to this activity through StreetListCallback, so the callback is set
     * right after it is built.
     */
    StreetListLoader presenter;
    SListView listView;
    MultiStateView stateView;
    StreetAdapter adapter;
    List<StreetBean> streets;
    /**
     * Page index sent to the loader; refresh resets it to 0 and each load-more advances it.
     */
    int page = 0;
    int category = 0;
    /**
     * Dateline of the last post loaded, passed on load-more as a paging cursor; it is null on the
     * first request.
     */
    String lastDateline;

    private ImageView backImage;
    private TextView titleText;
    private ImageView categoryImage;
    private boolean refreshing = true;
    private Button retryButton;

    @Override
    protected void init() {
        presenter = new StreetListLoader(this);
        presenter.setCallback(this);
    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_streetdetails);
        listView = (SListView) findViewById(R.id.streetdetails_lv);
        stateView = (MultiStateView) findViewById(R.id.streetactivity_multiStateView);
        listView.setSListViewListener(this);
        listView.setPullLoadEnable(true);

        findViewById(R.id.comm_tittle_actionbar_middle_tv).setVisibility(View.GONE);
        findViewById(R.id.user_info_ll).setVisibility(View.VISIBLE);
        findViewById(R.id.user_info_middle_img).setVisibility(View.GONE);
        categoryImage = (ImageView) findViewById(R.id.cat_middle_img);
        categoryImage.setVisibility(View.VISIBLE);
        titleText = (TextView) findViewById(R.id.user_info_middle_img_tv);
        backImage = (ImageView) findViewById(R.id.comm_tittle_actionbar_left_img);
        backImage.setOnClickListener(this);

        retryButton = (Button) findViewById(R.id.retry);
        retryButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Intent intentReceiver = getIntent();
        if (intentReceiver != null) {
            // A missing "clazz" key reads as 0, the getInt default, which maps to no icon.
            category = intentReceiver.getExtras().getInt("clazz");
        } else {
            category  = 0;
        }
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
        // The screen name joins the street name with the category's display name, so views are
        // reported per category.
        easyTracker.set("&cd", StringUtils.asIs(STREET_NAME + StringUtils.getSkinTypeNameById(category)));
        easyTracker.send(MapBuilder.createAppView()
                .set(Fields.customDimension(1), PrefsUtils.getString("UUID"))
                .build());

        streets = new ArrayList<StreetBean>();
        // Passing false hides the per-row category icons, since every row here already belongs to
        // this category.
        adapter = new StreetAdapter(this, streets, false);
        listView.setAdapter(adapter);
        adapter.setTracker(easyTracker);
        presenter.setCacheEnabled(false);
        presenter.loadStreets(page, category, true, lastDateline);
        // Shows the loading state until onStreetsLoaded or onLoadFailed replaces it.
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        titleText.setText(StringUtils.getSkinTypeNameById(category));
        categoryImage.setImageResource(getCategoryIcon(category));
        listView.setsetRefreshTimeData(mRefreshTiem);
        listView.setIsShowHeaderTimeView(true);


    }

    @Override
    public String saveRefreshTimeName() {
        return StreetDetailsActivity.class.getName();
    }

    /**
     * Merges one page of results into the shared list and picks the visible state: data, empty,
     * no-more or error.
     */
    @Override
    public void onStreetsLoaded(BaseBean<Variables<StreetBean>> baseBean, boolean refresh, boolean hasCache) {

        List<StreetBean> list = baseBean.getVariables().getList();
        if (list != null) {
            if (list.size() > 0 && !list.isEmpty()) {
                Logger.logInfo(list.size() + "个数");
                // A refresh replaces the list, while a load-more appends to it.
                if (refresh) {
                    streets.clear();
                }
                streets.addAll(list);
                // Data served from cache stops the refresh and disables load-more without
                // recording a new refresh time.
                if (hasCache) {
                    adapter.finishWithNoMore(listView);
                } else {
                    // Fresh data stores the refresh time in preferences under the class-name key
                    // and shows it in the list header.
                    setRefreshTime(TimeUtils.currentTimestamp());
                    Logger.logError("wd刷新成功时间是: " + System.currentTimeMillis() + " " + TimeUtils.formatRelativeTime("" + System.currentTimeMillis()));
                    PrefsUtils.putString(saveRefreshTimeName(), mRefreshTiem);
                    listView.setsetRefreshTimeData(mRefreshTiem);
                    adapter.finishLoading(listView, refresh);
                }
                stateView.setViewState(MultiStateView.ViewState.CONTENT);
                // The last item's dateline becomes the cursor; with 20 posts it is taken from
                // index 19.
                lastDateline = list.get(baseBean.getVariables().getList().size() - 1).getDateline();

            } else if (streets.isEmpty()) {
                // An empty page with no rows yet shows the empty state; with rows present, a
                // load-more instead shows a no-more toast and stops the footer.
                stateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                Logger.logError("没有更多数据");
                if (!refresh) {
                    MCBApplication.showToast("没有更多数据了", 2000);
                    listView.stopLoadMore();
                }
            }
        } else {
            // A null list on load-more also disables further loading; on refresh, finishLoading
            // stops the refresh spinner.
            if (!refresh) {
                MCBApplication.showToast("没有更多数据了", 2000);
                listView.stopLoadMore();
                listView.setPullLoadEnable(false);
            } else {
                if (streets != null) {
                    adapter.finishLoading(listView, refresh);
                } else {
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }
        }
    }

    @Override
    public void onLoadFailed(String message) {
        // Any failure shows the error state, whose retry button calls onRefresh.
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onRefresh() {
        // Passes an empty dateline instead of lastDateline so the first page is fetched again.
        page = 0;
        presenter.loadStreets(page, category, true, "");
    }

    @Override
    public void onLoadMore() {
        presenter.setCacheEnabled(false);
        refreshing = false;
        // Post-increment sends the current page and then advances it, so a request with 0 leaves
        // page at 1.
        presenter.loadStreets(page++, category, false, lastDateline);
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen, and the retry button repeats a full refresh.
        if (v.getId() == R.id.comm_tittle_actionbar_left_img) {
            finish();
        } else if (v.getId() == R.id.retry) {
            onRefresh();
        }
    }

    /**
     * 根据分类id获取分类图标
     *
     * @param category 分类id
     * @return 图标id
     */
    private int getCategoryIcon(int category) {
        // Same id-to-icon mapping as StreetAdapter; every other id, including the default 0,
        // returns 0.
        int icon = 0;
        switch (category) {
            case 1:
                icon = R.mipmap.skincare_icon_img;
                break;
            case 2:
                icon = R.mipmap.makeup_icon_img;
                break;
            case 3:
                icon = R.mipmap.salon_icon_img;
                break;
            case 4:
                icon = R.mipmap.body_icon_img;
                break;
            case 5:
                icon = R.mipmap.health_icon_img;
                break;
            case 7:
                icon = R.mipmap.miscell_icon_img;
                break;
        }

        return icon;
    }
}
