/*
 * Shows the static about-us screen with a back button that closes it, and reports one screen view
 * to Google Analytics.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.util.ResourceIds;

import com.google.analytics.tracking.android.MapBuilder;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private static final String PAGE_NAME = "about_us_page";

    @Override
    protected void init() {
        // Must run before initData, which uses easyTracker to send the screen view.
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);

    }

    @Override
    protected void initView() {
        setContentView(ResourceIds.getLayoutId("activity_about_us"));

        ((ImageView) findViewById(R.id.comm_tittle_actionbar_left_img)).setOnClickListener(this);

        ((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv)).setText("关于我们");


    }

    @Override
    protected void initData() {
        // '&cd' is the tracker's screen-name field; setting it first makes the app-view hit that
        // follows count under about_us_page.
        easyTracker.set("&cd", PAGE_NAME);
        easyTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onClick(View v) {

        // Only the back image is registered with this listener.
        switch (v.getId()) {
            case R.id.comm_tittle_actionbar_left_img:
                finish();
                break;
        }

    }
}
