/*
 * Robolectric tests drive the login, registration, lost-password, QQ sign-in and change-password
 * screens against the server AppTestSupport starts before each test. They work by typing into
 * EditTexts and clicking views, then reading toasts, activity results, started intents and
 * PrefsUtils. Server replies come back asynchronously, so every check on their outcome polls with
 * AppTestSupport.waitFor. State carries over inside a test, for example a user registered at the
 * start is the one logged in later.
 */
package cn.elnefen.mcbplus.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.elnefen.mcbplus.AppTestSupport;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.MainActivity;
import cn.elnefen.mcbplus.ui.setting.MyNewInformationActivity;
import cn.elnefen.mcbplus.ui.setting.Myinformationactivity;
import cn.elnefen.mcbplus.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test begins with the server up before any screen is
        // opened.
        AppTestSupport.startServer();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views can be found and
     * clicked straight away.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Every registration and login screen in these tests is opened with the boolean extra splash
     * set to true.
     */
    private static Intent splash(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("splash", true);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Compares the latest toast's text with an exact match; since the latest toast stays readable,
     * a repeated identical message would be satisfied at once by the earlier one.
     */
    private static void waitToast(String text) {
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens a fresh LoginActivity on each call and returns right after the click, without waiting
     * for the server's answer.
     */
    private static LoginActivity login(String name, String password) {
        LoginActivity login = launch(LoginActivity.class, splash(LoginActivity.class));
        type(login, R.id.login_name_edit, name);
        type(login, R.id.login_password_edit, password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void registerThenLogInWithThatPasswordOnly() {
        RegActivity reg = launch(RegActivity.class, splash(RegActivity.class));
        type(reg, R.id.reg_name_edit, "carol");
        type(reg, R.id.reg_password_edit, "carol123");
        type(reg, R.id.reg_password2_edit, "carol123");
        type(reg, R.id.reg_email_edit, "carol@example.com");
        reg.findViewById(R.id.reg_btn).performClick();
        AppTestSupport.waitFor(reg::isFinishing);
        // A finished registration sets result code 2 with register=true and stores the new name
        // under username.
        assertEquals(2, shadowOf(reg).getResultCode());
        assertTrue(shadowOf(reg).getResultIntent().getBooleanExtra("register", false));
        assertEquals("carol", PrefsUtils.getString("username"));

        LoginActivity wrong = login("carol", "other");
        // A prefix match is used, so the toast may carry further text after the wrong-credentials
        // message.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("账号或密码错误"));
        assertFalse(wrong.isFinishing());

        LoginActivity right = login("carol", "carol123");
        AppTestSupport.waitFor(right::isFinishing);
        // A successful login finishes with result code 1 and login=true, and stores a positive
        // userid.
        assertEquals(1, shadowOf(right).getResultCode());
        assertTrue(shadowOf(right).getResultIntent().getBooleanExtra("login", false));
        assertTrue(PrefsUtils.getInt("userid") > 0);
    }

    @Test
    public void emptyFieldsAndMismatchedPasswordsAreRefused() {
        // An empty password for an existing user gets the same wrong-credentials toast as a wrong
        // one and leaves the screen open.
        LoginActivity login = login(AppTestSupport.USER, "");
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("账号或密码错误"));
        assertFalse(login.isFinishing());

        RegActivity reg = launch(RegActivity.class, splash(RegActivity.class));
        type(reg, R.id.reg_name_edit, "dave");
        type(reg, R.id.reg_password_edit, "dave123");
        type(reg, R.id.reg_password2_edit, "dave124");
        type(reg, R.id.reg_email_edit, "dave@example.com");
        reg.findViewById(R.id.reg_btn).performClick();
        // With both passwords filled but different, the mismatch toast comes first; after clearing
        // the name and the confirmation, the next click must give the empty-field toast instead.
        waitToast("两次输入的密码不一致");
        type(reg, R.id.reg_password2_edit, "");
        type(reg, R.id.reg_name_edit, "");
        reg.findViewById(R.id.reg_btn).performClick();
        waitToast("用户名或密码不能为空");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void lostPasswordMailIsRequestedForNameAndEmail() {
        LoginActivity login = launch(LoginActivity.class, splash(LoginActivity.class));
        type(login, R.id.login_name_edit, AppTestSupport.USER);
        login.findViewById(R.id.login_lostpwd_btn).performClick();
        // An email that does not belong to the typed user name is refused; the second attempt uses
        // that user's address and is accepted.
        sendMail("nobody@example.com");
        waitToast("用户名或邮箱不匹配");

        // The button is clicked again because sendMail reads whichever dialog is newest, so each
        // attempt needs its own dialog.
        login.findViewById(R.id.login_lostpwd_btn).performClick();
        sendMail("alice@example.com");
        waitToast("密码已发到邮箱");
    }

    private static void sendMail(String email) {
        // Takes the newest dialog and expects the EditText to be the first child of the
        // AlertDialog's custom frame.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void thirdPartySignInBindsANewNameThenLogsIn() {
        LoginActivity login = launch(LoginActivity.class, splash(LoginActivity.class));
        // With no bound name yet, a QQ sign-in finishes the login screen and starts
        // UserNameActivity instead of returning a result.
        login.findViewById(R.id.login_qq_btn).performClick();
        AppTestSupport.waitFor(login::isFinishing);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(UserNameActivity.class.getName(), bind.getComponent().getClassName());

        // The same bind intent is launched twice: this copy only checks that the back arrow
        // finishes the screen, the second one completes the binding.
        UserNameActivity leaving = launch(UserNameActivity.class, bind);
        leaving.findViewById(R.id.comm_tittle_actionbar_left_img).performClick();
        assertTrue(leaving.isFinishing());

        UserNameActivity userName = launch(UserNameActivity.class, bind);
        type(userName, R.id.createusername_content_edit, "qqerin");
        userName.findViewById(R.id.createusername_next_btn).performClick();
        // Polls with peek so the intent is taken off the queue only once it exists.
        AppTestSupport.waitFor(() -> shadowOf(userName).peekNextStartedActivity() != null);
        Intent profile = shadowOf(userName).getNextStartedActivity();
        assertEquals(MyNewInformationActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(PrefsUtils.getInt("userid") > 0);
        // The bound name is cached as JSON text in the "user" preferences file under userinfo.
        assertTrue(PrefsUtils.getString(userName, "user", "userinfo").contains("qqerin"));

        // Completing the new profile: back is blocked, the form goes to the server, then home once.
        MyNewInformationActivity info = launch(MyNewInformationActivity.class, profile);
        // A back key press must not close the new-profile screen.
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(info.isFinishing());
        type(info, R.id.mynewinfmation_2_content, "qqerin@example.com");
        pick(info, R.id.mynewinfmation_3_content);
        pick(info, R.id.mynewinfmation_4_content);
        // Filling the email and confirming both pickers is what enables the submit button.
        assertTrue(info.findViewById(R.id.mynewinfmation_btn).isEnabled());
        info.findViewById(R.id.mynewinfmation_btn).performClick();
        AppTestSupport.waitFor(() -> PrefsUtils.getString(info, "user", "userinfo").contains("qqerin@example.com"));
        // Idling the main looper runs the posted work that starts MainActivity; the following null
        // check proves it was started exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(info).getNextStartedActivity());

        // The account is bound now: the next QQ sign-in logs straight in.
        PrefsUtils.putString("username", "");
        LoginActivity again = launch(LoginActivity.class, splash(LoginActivity.class));
        again.findViewById(R.id.login_qq_btn).performClick();
        AppTestSupport.waitFor(again::isFinishing);
        assertEquals(1, shadowOf(again).getResultCode());
        assertEquals("qqerin", PrefsUtils.getString("username"));
    }

    /**
     * Clicks the field, then OK in the newest popup window, so the field must open a popup whose
     * layout has tv_OK.
     */
    private static void pick(Activity a, int field) {
        a.findViewById(field).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_OK).performClick();
    }

    @Test
    public void changePasswordFromTheProfileScreen() {
        AppTestSupport.login(AppTestSupport.USER, AppTestSupport.PASSWORD);
        Myinformationactivity info = Robolectric.buildActivity(Myinformationactivity.class).setup().get();
        info.findViewById(R.id.myinfmation_6_tittle).performClick();
        // The profile row myinfmation_6_tittle starts UpdateActivity, which is launched from that
        // recorded intent.
        UpdateActivity update = launch(UpdateActivity.class, shadowOf(info).getNextStartedActivity());
        type(update, R.id.update_old_edit, "wrong");
        type(update, R.id.update_new_edit, "alice456");
        type(update, R.id.update_new2_edit, "alice456");
        update.findViewById(R.id.update_btn).performClick();
        // Any toast counts here; the wrong old password must keep the screen open.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(update.isFinishing());

        // Only the old-password field is retyped; both new-password fields still hold alice456.
        type(update, R.id.update_old_edit, AppTestSupport.PASSWORD);
        update.findViewById(R.id.update_btn).performClick();
        AppTestSupport.waitFor(update::isFinishing);
        // The last step logs in with the new password after the update screen has finished.
        AppTestSupport.login(AppTestSupport.USER, "alice456");
    }
}
