/*
 * Robolectric tests for the settings area: logout, the push switch, cache clearing, the update
 * download through DownloadService, profile editing with pickers, the about and feedback screens
 * and the signature editor. setUp starts the AppTestSupport server and logs in the default user
 * before each test. Screens are reached by clicking an item and then building the recorded next
 * intent through next(). Outcomes are read from PrefsUtils, from the server's tables through
 * serverTable, from notifications and from the view tree.
 */
package cn.elnefen.mcbplus.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.module.PushModule;
import cn.elnefen.mcbplus.module.registry.ModuleRegistry;
import cn.elnefen.mcbplus.module.update.DownloadService;
import cn.elnefen.mcbplus.ui.setting.myWheel.widget.WheelView;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Every test starts logged in as the default user, so screens that need a user work
        // without further steps.
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Takes the next started intent off the queue, asserts its target class and builds that
     * activity through setup, so a different started activity fails the test.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Linear search of the server's users table for the default user; throws AssertionError when
     * it is missing instead of returning null.
     */
    private static JSONObject serverUser() {
        for (Object o : AppTestSupport.serverTable("users")) {
            if (AppTestSupport.USER.equals(((JSONObject) o).getString("username"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no user");
    }

    @Test
    public void logoutClearsTheLogin() {
        SettingActivity activity = settings();
        activity.findViewById(R.id.setting_btn).performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        // Logout resets userid to 0 and both the stored name and the cached userinfo to empty
        // strings.
        assertEquals(0, PrefsUtils.getInt("userid"));
        assertEquals("", PrefsUtils.getString("username"));
        assertEquals("", PrefsUtils.getString(activity, "user", "userinfo"));
    }

    @Test
    public void pushSwitchAndClearCache() throws Exception {
        SettingActivity activity = settings();
        // Each click flips isPush and starts or stops PushModule; the default passed to getBoolean
        // is always the opposite of the expected value, so an unset key fails the assertion.
        activity.findViewById(R.id.setting_send_item).performClick();
        assertFalse(PrefsUtils.getBoolean("isPush", true));
        assertFalse(ModuleRegistry.get(PushModule.class).isRunning());
        activity.findViewById(R.id.setting_send_item).performClick();
        assertTrue(PrefsUtils.getBoolean("isPush", false));
        assertTrue(ModuleRegistry.get(PushModule.class).isRunning());

        File cached = new File(activity.getCacheDir(), "page.json");
        assertTrue(cached.createNewFile());
        activity.findViewById(R.id.setting_cache_item).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The deletion runs as posted main-thread work, so the looper is idled before checking
        // that the file is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // The server reports version 2, which the update check must treat as newer than the app.
        AppTestSupport.setLatestVersion(2);
        Application app = RuntimeEnvironment.getApplication();
        // What the system does on bindService: create the service and hand its binder over.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // The private binder field is read by reflection so Robolectric can return it when the
        // activity binds to DownloadService.
        Field binder = DownloadService.class.getDeclaredField("binder");
        binder.setAccessible(true);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), (IBinder) binder.get(service));

        SettingActivity activity = settings();
        activity.findViewById(R.id.setting_update_item).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the click: the service gets the app's intent before the connection is delivered.
        while (shadowOf(app).peekNextStartedService() == null) {
            // Runs main-looper tasks one at a time and stops as soon as a service start is
            // recorded, leaving later queued tasks unrun.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The started intent is passed to onBind so the service receives the download extras the
        // app put on it.
        service.onBind(shadowOf(app).getNextStartedService());

        // The install step shows up as a started ACTION_VIEW activity once the download completes.
        AppTestSupport.waitFor(() -> {
            Intent install = shadowOf(app).peekNextStartedActivity();
            return install != null && Intent.ACTION_VIEW.equals(install.getAction());
        });
        // Android 7+ takes no file URI: the installer gets a content URI it may read.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor apk = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            // Querying the content URI shows the installer could read a non-empty file through it.
            assertTrue(apk.moveToFirst() && apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
        // Android 8+ drops a notification without a channel.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("download"));
    }

    @Test
    public void failedUpdateDownloadIsShown() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Binds directly with a URL the server does not serve, without going through any activity.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service.onBind(new Intent()
                .putExtra(DownloadService.EXTRA_DOWNLOAD_URL, AppTestSupport.BASE + "missing.apk")
                .putExtra(DownloadService.EXTRA_TITLE, "下载"));
        binder.startDownloadTask();
        // Once the failed service has stopped itself, notification 0 must no longer carry
        // FLAG_ONGOING_EVENT.
        AppTestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        Notification shown = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals(0, shown.flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void birthdayPickerReopensAfterBackClosedIt() {
        // The profile screen is opened with the extra photo set to false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNewInformationActivity.class).putExtra("photo", false);
        MyNewInformationActivity info = Robolectric.buildActivity(MyNewInformationActivity.class, intent).setup().get();
        info.findViewById(R.id.mynewinfmation_4_content).performClick();
        info.pickerPopup.dismiss(); // what Back or an outside tap does
        info.findViewById(R.id.mynewinfmation_4_content).performClick();
        // After the popup was dismissed from outside the screen's own buttons, a second click must
        // show the same picker again.
        assertTrue(info.pickerPopup.isShowing());
    }

    @Test
    public void aboutOpensFromSettings() {
        SettingActivity activity = settings();
        activity.findViewById(R.id.setting_aboutus_item).performClick();
        AboutUsActivity about = next(activity, AboutUsActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.comm_tittle_actionbar_middle_tv)).getText().toString());
        about.findViewById(R.id.comm_tittle_actionbar_left_img).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackIsPosted() {
        SettingActivity activity = settings();
        activity.findViewById(R.id.setting_contactus_item).performClick();
        ContactUsActivity contact = next(activity, ContactUsActivity.class);
        ((EditText) contact.findViewById(R.id.contact_content_edit)).setText("夜间模式");
        contact.findViewById(R.id.contact_submit_btn).performClick();
        AppTestSupport.waitFor(contact::isFinishing);
        // Reads row 0, so the feedbacks table must hold no earlier entry when this test runs.
        assertEquals("夜间模式", AppTestSupport.serverTable("feedbacks").getJSONObject(0).getString("feedback"));
    }

    @Test
    public void profileFieldAndCityComeBackFromTheServer() {
        SettingActivity activity = settings();
        activity.findViewById(R.id.setting_msg_item).performClick();
        Myinformationactivity info = next(activity, Myinformationactivity.class);
        ((CheckBox) info.findViewById(R.id.infmation_topic_ck3)).performClick();
        info.findViewById(R.id.myinfmation_2_content).performClick();
        WheelView province = (WheelView) info.addressPopup.getContentView().findViewById(R.id.id_province);
        WheelView city = (WheelView) info.addressPopup.getContentView().findViewById(R.id.id_city);
        province.setCurrentItem(1);
        city.setCurrentItem(1);
        info.addressPopup.getContentView().findViewById(R.id.tv_OK).performClick();
        info.findViewById(R.id.myinfmation_btn).performClick();

        // The save button turning disabled is taken as the end of the save, after which the screen
        // shows the data coming back from the server.
        AppTestSupport.waitFor(() -> !info.findViewById(R.id.myinfmation_btn).isEnabled());
        // The screen shows province, city and district, while the server row keeps only the city
        // in residecity and the chosen topics in series.
        assertEquals("广东省 深圳市 南山区", ((TextView) info.findViewById(R.id.myinfmation_2_content)).getText().toString().trim());
        assertTrue(((CheckBox) info.findViewById(R.id.infmation_topic_ck3)).isChecked());
        assertEquals("深圳市", serverUser().getString("residecity"));
        assertTrue(serverUser().getString("series").contains("3"));
    }

    @Test
    public void signatureIsLimitedTo20CharsAndReturned() {
        Myinformationactivity info = Robolectric.buildActivity(Myinformationactivity.class).setup().get();
        info.findViewById(R.id.myinfmation_5_content).performClick();
        Intent request = shadowOf(info).getNextStartedActivity();
        MySignurtrue sign = Robolectric.buildActivity(MySignurtrue.class, request).setup().get();
        EditText edit = (EditText) sign.findViewById(R.id.signurtrue_edit);
        edit.setText("");
        // Twenty-one characters are appended one by one; the field keeps the first 20 and drops
        // the last.
        for (char c : "一二三四五六七八九十一二三四五六七八九十多".toCharArray()) {
            edit.getText().append(c);
        }
        assertEquals("一二三四五六七八九十一二三四五六七八九十", edit.getText().toString());
        // The action bar's right text confirms the signature and sets RESULT_OK.
        sign.findViewById(R.id.comm_tittle_actionbar_right_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());

        // Handing the result back to the profile screen shows the new signature there and enables
        // its save button.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        assertEquals("一二三四五六七八九十一二三四五六七八九十",
                ((TextView) info.findViewById(R.id.myinfmation_5_content)).getText().toString());
        assertTrue(info.findViewById(R.id.myinfmation_btn).isEnabled());
    }
}
