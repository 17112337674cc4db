package cn.elnefen.mcbplus.module;

import cn.elnefen.mcbplus.util.PrefsUtils;

/**
 * The push service switch: runs while pref "isPush" is on (the default); SettingActivity turns it
 * on and off.
 */
public class PushModule {

    private boolean running;

    public PushModule() {
        // Defaults to on when "isPush" is absent. resume and stop change only this flag, never the
        // pref.
        this.running = PrefsUtils.getBoolean("isPush", true);
    }

    public void resume() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
