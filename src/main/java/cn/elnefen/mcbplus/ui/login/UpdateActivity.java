/*
 * start puts the user name into the "username" extra, which initView only shows in a text view.
 * The button passes the old password and the new one twice, untrimmed, to a ChangePasswordTask
 * that init creates with this activity as its listener. On success it toasts and finishes. On
 * failure it toasts and leaves the form for another try.
 */
package cn.elnefen.mcbplus.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.login.auth.ChangePasswordTask;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.google.analytics.tracking.android.MapBuilder;

/**
 * 修改密码: old password and the new one twice, through ChangePasswordTask.
 */
public class UpdateActivity extends BaseActivity implements View.OnClickListener,
        ChangePasswordTask.ChangePasswordListener {
    private static final String PAGE_NAME = "change_password_page";

    /**
     * Created per activity in init rather than taken from a singleton.
     */
    private ChangePasswordTask changePasswordTask;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText newPassword2Edit;

    /**
     * Entry point. The username extra is only displayed; the task is never given it.
     */
    public static void start(Context context, String username) {
        Intent starter = new Intent(context, UpdateActivity.class);
        starter.putExtra("username", username);
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        changePasswordTask = new ChangePasswordTask();
        changePasswordTask.setListener(this);
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update);
        ((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv)).setText("修改密码");
        findViewById(R.id.comm_tittle_actionbar_left_img).setOnClickListener(this);
        ((TextView) findViewById(R.id.update_name_tv)).setText(getIntent().getStringExtra("username"));
        oldPasswordEdit = (EditText) findViewById(R.id.update_old_edit);
        newPasswordEdit = (EditText) findViewById(R.id.update_new_edit);
        newPassword2Edit = (EditText) findViewById(R.id.update_new2_edit);
        findViewById(R.id.update_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        easyTracker.set("&cd", PAGE_NAME);
        easyTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_tittle_actionbar_left_img:
                finish();
                break;
            case R.id.update_btn:
                // All three fields are passed as typed, spaces kept.
                changePasswordTask.changePassword(oldPasswordEdit.getText().toString(),
                        newPasswordEdit.getText().toString(), newPassword2Edit.getText().toString());
                break;
        }
    }

    @Override
    public void onChangeSucceeded(String message, String userName) {
        ToastUtil.show(message);
        finish();
    }

    @Override
    public void onChangeFailed(String message) {
        ToastUtil.show(message);
    }
}
