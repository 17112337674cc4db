/*
 * Registers itself in init with the shared LoginManager as login listener, login callback and
 * UiCallback, then sends each button tap to a password or third-party login. Progress messages go
 * to one ProgressDialog, which showLoading hides. Every error path hides it, toasts and keeps the
 * form open. showSuccess and onThirdPartyBound both end in loginSucceeded, while a successful
 * onLoginResult moves on to UserNameActivity instead. initData relies on easyTracker having been
 * set in init.
 */
package cn.elnefen.mcbplus.ui.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.http.UiCallback;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.login.auth.LoginManager;
import cn.elnefen.mcbplus.ui.login.auth.RegisterPresenter;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.google.analytics.tracking.android.MapBuilder;

/**
 * 登录: name and password, or a QQ, WeChat or Sina account through LoginManager. A third-party
 * account with no user yet gets one on UserNameActivity. Once logged in it returns result code 1
 * with extra login=true (not RESULT_OK, which callers use for their album request).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, UiCallback,
        LoginManager.LoginListener, LoginManager.LoginCallback {
    /**
     * Screen name sent to analytics under the "&cd" field in initData.
     */
    private static final String PAGE_NAME = "login_page";

    /**
     * Shared LoginManager singleton; init registers this activity for all three of its callback
     * slots.
     */
    private LoginManager loginManager;
    private EditText nameEdit;
    private EditText passwordEdit;
    /**
     * Created on the first showMessage and reused after that; showLoading allows it to still be
     * null.
     */
    private ProgressDialog progressDialog;

    /**
     * Held here because RegisterPresenter keeps its view weakly; reports the lost-password mail.
     */
    private final RegisterPresenter.RegisterView passwordMailView = new RegisterPresenter.RegisterView() {
        @Override
        public void showInfo(String msg) {
            ToastUtil.show(msg);
        }

        @Override
        public void showError(String msg) {
            ToastUtil.show(msg);
        }

        @Override
        public void showSuccess(String msg) {
            ToastUtil.show(msg);
        }
    };

    /**
     * Hooks this activity to the login singleton and gets the analytics helper that initData then
     * reads.
     */
    @Override
    protected void init() {
        loginManager = LoginManager.getInstance();
        loginManager.setLoginListener(this);
        loginManager.setLoginCallback(this);
        loginManager.setCallback(this);
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv)).setText("登录");
        findViewById(R.id.comm_tittle_actionbar_left_img).setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.login_name_edit);
        passwordEdit = (EditText) findViewById(R.id.login_password_edit);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_lostpwd_btn).setOnClickListener(this);
        findViewById(R.id.login_qq_btn).setOnClickListener(this);
        findViewById(R.id.login_weixin_btn).setOnClickListener(this);
        findViewById(R.id.login_sina_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The screen name is set before the hit is built, so the app-view hit is recorded under
        // this page.
        easyTracker.set("&cd", PAGE_NAME);
        easyTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comm_tittle_actionbar_left_img:
                finish();
                break;
            case R.id.login_btn:
                // The name is trimmed, but the password is passed exactly as typed, spaces
                // included.
                loginManager.login(nameEdit.getText().toString().trim(), passwordEdit.getText().toString());
                break;
            case R.id.login_lostpwd_btn:
                showLostPasswordDialog();
                break;
            case R.id.login_qq_btn:
                // Each third-party login is given this activity as its context.
                loginManager.loginWithQQ(this);
                break;
            case R.id.login_weixin_btn:
                loginManager.loginWithWeixin(this);
                break;
            case R.id.login_sina_btn:
                loginManager.loginWithSina(this);
                break;
        }
    }

    /**
     * Asks for the account's email; the user name is the one typed in the name field.
     */
    private void showLostPasswordDialog() {
        // Built in code and used as the dialog's only content; being final lets the button
        // listener read it.
        final EditText emailEdit = new EditText(this);
        emailEdit.setHint("邮箱");
        new AlertDialog.Builder(this)
                .setTitle("找回密码")
                .setView(emailEdit)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets passwordMailView as the presenter's view before each reset request,
                        // so the reset messages come back as toasts on this screen.
                        RegisterPresenter presenter = RegisterPresenter.getInstance();
                        presenter.setView(passwordMailView);
                        // Both values are trimmed. The name comes from the login form, so an empty
                        // name field sends an empty name.
                        presenter.resetPassword(nameEdit.getText().toString().trim(),
                                emailEdit.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Common end of both success paths. It hides the dialog, toasts, and finishes with result 1
     * and login=true.
     */
    private void loginSucceeded(String message) {
        showLoading();
        ToastUtil.show(message);
        // 1, not RESULT_OK: CenterFragment also reads RESULT_OK for request 1 as its album result
        setResult(1, new Intent().putExtra("login", true));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to LoginManager after the base handling, whatever the request
        // code.
        loginManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps one dialog; a second call only replaces the message of the dialog already showing.
     */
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

    /**
     * Login progress steps reuse the same dialog as UiCallback messages.
     */
    @Override
    public void onLoginProgress(String message) {
        showMessage(message);
    }

    /**
     * Login errors, UiCallback errors and profile errors all end the same way: the dialog is
     * hidden, the message is toasted and the screen stays open for another try.
     */
    @Override
    public void onLoginError(String message) {
        showLoading();
        ToastUtil.show(message);
    }

    @Override
    public void showError(String message) {
        showLoading();
        ToastUtil.show(message);
    }

    @Override
    public void showSuccess(String message) {
        loginSucceeded(message);
    }

    @Override
    public void onProfileError(String message) {
        showLoading();
        ToastUtil.show(message);
    }

    /**
     * Called with isSucceed true when the third-party account still needs a user name.
     */
    @Override
    public void onLoginResult(boolean isSucceed, String avatar, String nickname) {
        // The dialog is hidden in both cases. On failure the screen just stays, with no message.
        showLoading();
        if (isSucceed) {
            // Finishes right after starting UserNameActivity, so this path sets no result code.
            UserNameActivity.start(this, avatar, nickname);
            finish();
        }
    }

    /**
     * nextStep is not read; a bound third-party account counts as a plain login success.
     */
    @Override
    public void onThirdPartyBound(String nextStep) {
        loginSucceeded("登录成功");
    }
}
