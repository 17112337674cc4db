/*
 * Hands the name, both passwords and the email to the shared RegisterPresenter, which init sets up
 * with this activity as both its view and its UiCallback. Progress messages use one lazily built
 * ProgressDialog. showError hides it and toasts, keeping the form filled. showSuccess hides it,
 * toasts and finishes with result code 2. showInfo only toasts and leaves the dialog as it is.
 */
package cn.elnefen.mcbplus.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.http.UiCallback;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.login.auth.RegisterPresenter;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.google.analytics.tracking.android.MapBuilder;

/**
 * 注册: name, password twice and email through RegisterPresenter, which logs the new user in.
 * Returns result code 2 with extra register=true.
 */
public class RegActivity extends BaseActivity implements View.OnClickListener, UiCallback,
        RegisterPresenter.RegisterView {
    /**
     * Screen name sent to analytics in initData.
     */
    private static final String PAGE_NAME = "register_page";

    private RegisterPresenter presenter;
    private EditText nameEdit;
    private EditText passwordEdit;
    private EditText password2Edit;
    private EditText emailEdit;
    /**
     * Made on the first showMessage and reused; null until then.
     */
    private ProgressDialog progressDialog;

    /**
     * Uses the same presenter singleton that LoginActivity's lost-password dialog points at its
     * own view.
     */
    @Override
    protected void init() {
        presenter = RegisterPresenter.getInstance();
        presenter.setView(this);
        presenter.setCallback(this);
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reg);
        ((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv)).setText("注册");
        findViewById(R.id.comm_tittle_actionbar_left_img).setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.reg_name_edit);
        passwordEdit = (EditText) findViewById(R.id.reg_password_edit);
        password2Edit = (EditText) findViewById(R.id.reg_password2_edit);
        emailEdit = (EditText) findViewById(R.id.reg_email_edit);
        findViewById(R.id.reg_btn).setOnClickListener(this);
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
            case R.id.reg_btn:
                // Name and email are trimmed, but both passwords go as typed; this screen does not
                // compare them itself.
                presenter.register(nameEdit.getText().toString().trim(), passwordEdit.getText().toString(),
                        password2Edit.getText().toString(), emailEdit.getText().toString().trim());
                break;
        }
    }

    /**
     * Toasts without touching the progress dialog, so a dialog that is showing stays up.
     */
    @Override
    public void showInfo(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showError(String msg) {
        showLoading();
        ToastUtil.show(msg);
    }

    @Override
    public void showSuccess(String msg) {
        showLoading();
        ToastUtil.show(msg);
        // Result code 2 with register=true tells the caller that a registration, not a login,
        // closed the screen.
        setResult(2, new Intent().putExtra("register", true));
        finish();
    }

    @Override
    public void showMessage(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Hides the progress dialog (the UiCallback convention).
     */
    @Override
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
