/*
 * Sets up the process and holds shared state. onCreate stores the application context, initialises
 * Fresco with the app's pipeline config, writes a random UUID to prefs when the stored one is the
 * empty string, loads the two guide flags, registers a PushModule and initialises AppDatabase. The
 * login getters read prefs on every call rather than caching, so they reflect the userid and
 * username saved most recently. getContext, getAppContext and showToast depend on onCreate having
 * run, because context is null until then.
 */
package cn.elnefen.mcbplus;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.UUID;

import cn.elnefen.mcbplus.module.PushModule;
import cn.elnefen.mcbplus.module.database.AppDatabase;
import cn.elnefen.mcbplus.module.registry.ModuleRegistry;
import cn.elnefen.mcbplus.util.ImagePipelineFactory;
import cn.elnefen.mcbplus.util.PrefsUtils;

/**
 * The application: holds the app context, the login state read from prefs and the guide flags.
 */
public class MCBApplication extends Application {

    /**
     * Set once in onCreate and kept static, so the getters and showToast work without an Activity.
     */
    private static Context context;

    /** Guide popups already shown (prefs centerShowHelp / streetShowHelp). */
    public static boolean centerHelpShown;
    public static boolean streetHelpShown;

    /** An update prompt is pending. */
    public static boolean updatePromptPending = true;

    public static int launchState;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this, ImagePipelineFactory.getPipelineConfig(this));
        // A new UUID is written only when the stored value is the empty string. Once one is saved,
        // it stays the same across launches.
        if ("".equals(PrefsUtils.getString("UUID"))) {
            PrefsUtils.putString("UUID", UUID.randomUUID().toString());
        }
        centerHelpShown = PrefsUtils.getBoolean("centerShowHelp");
        streetHelpShown = PrefsUtils.getBoolean("streetShowHelp");
        ModuleRegistry.register(PushModule.class, new PushModule());
        AppDatabase.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static boolean isLoggedIn() {
        // A stored userid of 0 counts as logged out; any other value counts as logged in.
        return getUid() != 0;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static int getUid() {
        return PrefsUtils.getInt("userid");
    }

    /** The current user's name, used as the analytics label of the "my" pages. */
    public static String getAppName() {
        return PrefsUtils.getString("username");
    }

    public static String getTrackingValue() {
        return getAppName();
    }

    public static String getTrackingLabel() {
        return getAppName();
    }

    public static void showToast(String text, int ms) {
        // Durations above 2000 ms use LENGTH_LONG and anything else uses LENGTH_SHORT. For
        // example, 2000 gives short and 2001 gives long.
        Toast.makeText(context, text, ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
