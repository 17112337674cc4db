/*
 * Base of fragments that inflate the layout a subclass returns from getLayoutId. At onCreate it
 * reads the last refresh time from prefs, keyed by saveRefreshTimeName. It keeps the host as an
 * ActionBarAnimator when the host implements that interface. A subclass that does not override
 * getLayoutId passes 0 to the inflater.
 */
package cn.elnefen.mcbplus.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.analytics.tracking.android.Tracker;

import cn.elnefen.mcbplus.ui.center.ScrollDirectionListView;
import cn.elnefen.mcbplus.util.PrefsUtils;

/**
 * Base of the main screen's tab fragments: inflates getLayoutId(), keeps the last refresh time in
 * prefs under saveRefreshTimeName() and gets the action bar animator from its activity.
 */
public abstract class BaseFragment extends Fragment {

    protected Tracker tracker;

    protected String refreshTime;

    protected ScrollDirectionListView.ActionBarAnimator animatorCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Left null when the host does not implement ActionBarAnimator, so code using
        // animatorCallback has to allow for null.
        if (context instanceof ScrollDirectionListView.ActionBarAnimator) {
            animatorCallback = (ScrollDirectionListView.ActionBarAnimator) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshTime = PrefsUtils.getString(saveRefreshTimeName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected int getLayoutId() {
        return 0;
    }

    public String saveRefreshTimeName() {
        // The key defaults to the fully qualified class name, so each subclass keeps its own
        // refresh time.
        return getClass().getName();
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }
}
