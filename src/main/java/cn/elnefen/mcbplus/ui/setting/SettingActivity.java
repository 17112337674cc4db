/*
 * Settings screen: it shows the cache size, toggles push and stores the choice, clears caches
 * after a confirm dialog, checks for updates, opens the about, contact and message screens, and
 * logs out. init loads the push flag, measures the cache and wires the logout presenter and
 * analytics, while initView builds the views, so cacheSizeText and pushSwitch exist only after it.
 * Logout results come back through showSuccess or showFailure, and the dialog listeners call back
 * into clearCacheDialog and clearCache.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.http.UiCallback;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.module.PushModule;
import cn.elnefen.mcbplus.module.registry.ModuleRegistry;
import cn.elnefen.mcbplus.ui.center.user.UpdatePresenter;
import cn.elnefen.mcbplus.ui.setting.myUtils.CacheCleaner;
import cn.elnefen.mcbplus.ui.setting.profile.LogoutPresenter;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.StorageUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.google.analytics.tracking.android.MapBuilder;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener, UiCallback, UpdatePresenter.UpdateView, LogoutPresenter.LogoutView {

    private static final String PAGE_NAME = "settings_page";

    private File cacheDir;
    private TextView cacheSizeText;

    private LogoutPresenter settingsManager;
    private ProgressDialog logoutProgressDialog;

    /**
     * Set only by the click cases that fill the intent; the intent is started at the end of
     * onClick only when this is true.
     */
    private boolean openingActivity = false;
    private ImageView pushSwitch;
    /**
     * Package-visible so LogoutConfirmListener and LogoutCancelListener can dismiss it; built once
     * in createClearCacheDialog.
     */
    AlertDialog clearCacheDialog;
    /**
     * Formatted text shown in cacheSizeText; stays null if the size lookup throws before its first
     * assignment.
     */
    private String cacheSize = null;
    /**
     * Defaults to on and is replaced by the stored isPush preference in init; updatePushSwitch
     * writes it back.
     */
    private boolean pushEnabled = true;

    @Override
    protected void init() {
        pushEnabled = PrefsUtils.getBoolean("isPush", true);
        refreshCacheSize();
        initTracker();
    }

    private void initTracker() {
        // The presenter comes from getInstance, and this activity registers as both its view and
        // its callback, so logout results return here.
        settingsManager = LogoutPresenter.getInstance();
        settingsManager.setView((LogoutPresenter.LogoutView) this);
        settingsManager.setCallback(this);

        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
        // Tags the analytics screen name with PAGE_NAME before sending the app-view hit, so the
        // hit is recorded under that page.
        easyTracker.set("&cd", PAGE_NAME);
        easyTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        refreshCacheSize();
        cacheSizeText.setText(cacheSize);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        findViewById(R.id.setting_btn).setOnClickListener(this);  //退出登录
        findViewById(R.id.setting_aboutus_item).setOnClickListener(this);  //关于我们

        findViewById(R.id.comm_tittle_actionbar_middle_tv).setVisibility(View.GONE);
        ImageView logo = (ImageView) findViewById(R.id.comm_tittle_actionbar_middle_img);
        logo.setVisibility(View.VISIBLE);
        logo.setBackgroundResource(R.mipmap.logo);
        findViewById(R.id.comm_tittle_actionbar_left_img).setOnClickListener(this);  //back

        findViewById(R.id.setting_cache_item).setOnClickListener(this);  //清除缓存
        cacheSizeText = (TextView) findViewById(R.id.setting_cache_item_tv);  //缓存大小
        cacheSizeText.setText(cacheSize);
        findViewById(R.id.setting_contactus_item).setOnClickListener(this);  //联系我们
        findViewById(R.id.setting_read_item).setOnClickListener(this);

        pushSwitch = (ImageView) findViewById(R.id.setting_send_item_switch);
        findViewById(R.id.setting_send_item).setOnClickListener(this);  //推送
        findViewById(R.id.setting_msg_item).setOnClickListener(this);  //我的消息中心

        //更新按钮
        View updateButton = findViewById(R.id.setting_update_item);
        updateButton.setVisibility(View.VISIBLE);
        updateButton.setOnClickListener(this);

        updatePushSwitch();
        createClearCacheDialog();
    }

    @Override
    protected void initData() {

    }

    private void updatePushSwitch() {
        // Also persists the flag, so each toggle and each view build writes isPush.
        pushSwitch.setImageResource(pushEnabled ? R.mipmap.ic_setting_push_on : R.mipmap.ic_setting_push_off);
        PrefsUtils.putBoolean("isPush", pushEnabled);
    }

    private void createClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Cancelable, so back or an outside tap closes the dialog without clearing anything.
        builder.setMessage("确定要清空缓存信息吗？")
                .setCancelable(true);
        // The negative button carries the confirm text and clears the cache; the positive button
        // carries the cancel text and only dismisses.
        builder.setNegativeButton("确定", new LogoutConfirmListener(this));
        builder.setPositiveButton("取消", new LogoutCancelListener(this));
        clearCacheDialog = builder.create();
    }

    private void refreshCacheSize() {
        cacheDir = getCacheDir();
        // Only logged; the size below is measured separately.
        Logger.logError("mainn" + cacheDir.toString());
        try {
            cacheSize = CacheCleaner.getFormattedSize(getCacheDir());
            // This replaces the value just computed, so the shown size is that of the
            // MCB/imageCaches folder on external storage; a failure is printed and keeps the
            // earlier value.
            cacheSize = CacheCleaner.formatSize(CacheCleaner.calculateSize(new File(Environment.getExternalStorageDirectory().toString() + "/MCB/imageCaches")));
            Logger.logError("mainnnnnn" + cacheSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Reset on each click so only the navigation cases start an activity.
        openingActivity = false;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.setting_btn: //注销
                // Indeterminate and not cancelable, so the dialog stays until showSuccess or
                // showFailure dismisses it.
                logoutProgressDialog = ProgressDialog.show(this, "", "注销中...", true, false);
                settingsManager.logout();
                break;
            case R.id.setting_aboutus_item:
                intent.setClass(this, AboutUsActivity.class);
                openingActivity = true;
                break;
            case R.id.comm_tittle_actionbar_left_img: //返回
                finish();
                break;
            case R.id.setting_cache_item: //删除缓存
                clearCacheDialog.show();
                break;
            case R.id.setting_contactus_item: //联系我们
                intent.setClass(this, ContactUsActivity.class);
                openingActivity = true;
                break;

            case R.id.setting_msg_item: //我的消息中心
                intent.setClass(this, Myinformationactivity.class);
                openingActivity = true;
                break;
            case R.id.setting_send_item: //开启关闭推送
                // Flips the flag, resumes or stops the push module to match, then stores and
                // redraws the switch through updatePushSwitch.
                pushEnabled = !pushEnabled;

                if (pushEnabled) {
                    Toast.makeText(this, "您打开了推送", Toast.LENGTH_SHORT).show();
                    ModuleRegistry.get(PushModule.class).resume();

                } else {
                    Toast.makeText(this, "您关闭了推送", Toast.LENGTH_SHORT).show();
                    ModuleRegistry.get(PushModule.class).stop();

                }
                updatePushSwitch();
                break;

            case R.id.setting_update_item:
                // A new presenter for each tap, reporting to this activity as its UpdateView; an
                // up-to-date result reaches onUpToDate.
                UpdatePresenter updatePresenter = new UpdatePresenter();
                updatePresenter.setView(this);
                updatePresenter.checkUpdate(this);
                break;
        }
        if (openingActivity) {
            startActivity(intent);
        }

    }

    final void clearCache() {
        // Deletes the internal cache, files and databases directories, then the storage-level
        // caches, then recomputes and shows the new size.
        CacheCleaner.deleteRecursive(getCacheDir().toString(), true);
        CacheCleaner.deleteRecursive(getFilesDir().toString(), true);
        CacheCleaner.deleteRecursive("/data/data/cn.elnefen.mcbplus/databases", true);
        StorageUtils.clearAllCaches();
        Logger.logError(Environment.getExternalStorageDirectory().toString() + "/MCB/imageCaches");
        refreshCacheSize();
        cacheSizeText.setText(cacheSize);
    }

    @Override
    public void showSuccess(String message) {
        // A successful logout wipes local data and the user preferences before closing the screen.
        clearCache();
        PrefsUtils.clearPrefs("user");
        if (logoutProgressDialog != null) {
            logoutProgressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void showFailure(String message) {
        // The failure message is toasted only when a logout progress dialog was created.
        if (logoutProgressDialog != null) {
            logoutProgressDialog.dismiss();
            ToastUtil.show(message);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onUpToDate() {
        ToastUtil.show("已是最新版本");
    }


}
