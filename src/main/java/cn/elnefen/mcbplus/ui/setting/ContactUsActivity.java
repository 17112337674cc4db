/*
 * Feedback form: the user types text, and pressing submit hands it with the app's version code to
 * a FeedbackPresenter, which reports back through the view callbacks below. init reads the version
 * code and builds the presenter and tracker, initView wires the edit box and buttons, and initData
 * sends an Analytics screen view. showMessage opens a progress dialog that showLoading later
 * closes, and showInfo toasts and finishes the screen while showError only toasts so the user can
 * retry.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.http.UiCallback;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.login.auth.FeedbackPresenter;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.google.analytics.tracking.android.MapBuilder;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener, UiCallback,
        FeedbackPresenter.FeedbackView {
    int state = 0;
    private EditText contentEdit;
    private FeedbackPresenter loginPresenter;
    private int versionCode;
    private static final String PAGE_NAME = "contact_us_page";
    private AlertDialog dialog;

    @Override
    protected void init() {
        try {
            // If the package lookup fails, versionCode keeps its default of 0 and that is what
            // gets sent.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        initPresenter();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contact_us);

        contentEdit = (EditText) findViewById(R.id.contact_content_edit);
        contentEdit.addTextChangedListener(new ContactUsTextWatcher(this));

        ((Button) findViewById(R.id.contact_submit_btn)).setOnClickListener(this);
        ((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv)).setText("联系我们");
        ((ImageView) findViewById(R.id.comm_tittle_actionbar_left_img)).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        easyTracker.set("&cd", PAGE_NAME);
        easyTracker.send(MapBuilder.createAppView().build());
    }

    private void initPresenter() {
        loginPresenter = new FeedbackPresenter();
        loginPresenter.setView(this);
        loginPresenter.setCallback(this);

        // Assigned here because initData reads easyTracker, and init runs this before returning.
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);

    }


    @Override
    public void onClick(View v) {
        new Build();
        switch (v.getId()) {
            case R.id.contact_submit_btn:
                String content = contentEdit.getText().toString();
                // 如果没有输入内容那么就不提交
                if (!content.isEmpty()) {
                    // Only an empty string is skipped; text made only of spaces is still sent. The
                    // version code goes as a decimal string, e.g. 27 becomes "27".
                    loginPresenter.sendFeedback(content, String.valueOf(versionCode));
                }
                break;
            case R.id.comm_tittle_actionbar_left_img:
                finish();
                break;
        }
    }

    @Override
    public void showInfo(String msg) {
        ToastUtil.show(msg);
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Keeps the dialog in a field so showLoading can dismiss it; it is cancelable, so back also
     * closes it.
     */
    @Override
    public void showMessage(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("正在提交您的建议...").setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showLoading() {
        // Does nothing before showMessage has created a dialog.
        if (dialog != null)
            dialog.dismiss();
    }

}
