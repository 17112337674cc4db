package cn.elnefen.mcbplus.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.google.analytics.tracking.android.Tracker;

import cn.elnefen.mcbplus.module.swipeback.app.SwipeBackActivity;
import cn.elnefen.mcbplus.util.PrefsUtils;

/**
 * Base of the app's screens: onCreate runs init (tracker, presenters), initView (setContentView)
 * and initData, in that order; the list screens keep their last refresh time in prefs under
 * saveRefreshTimeName().
 */
public abstract class BaseActivity extends SwipeBackActivity {

    protected Tracker easyTracker;

    protected String mRefreshTiem;

    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before init(), so init, initView and initData already see the stored refresh time.
        mRefreshTiem = PrefsUtils.getString(saveRefreshTimeName());
        init();
        initView();
        initData();
    }

    protected abstract void init();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The default key is the concrete class name, so each screen keeps its own time. Renaming or
     * moving the class makes the stored value unreachable.
     */
    public String saveRefreshTimeName() {
        return getClass().getName();
    }

    public void setRefreshTime(String refreshTime) {
        // This only sets the field; nothing here writes it back to prefs.
        mRefreshTiem = refreshTime;
    }

    /**
     * A confirm dialog: positive "确定" runs the first listener, negative "取消" the second.
     */
    public void showDialog(String message, DialogInterface.OnClickListener positive,
                           DialogInterface.OnClickListener negative) {
        // Only the last dialog shown is kept, so dismissAlertDialog closes that one.
        alertDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative)
                .show();
    }

    public void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
