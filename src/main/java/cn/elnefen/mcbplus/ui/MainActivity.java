package cn.elnefen.mcbplus.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.ui.center.CenterFragment;
import cn.elnefen.mcbplus.ui.center.ScrollDirectionListView;
import cn.elnefen.mcbplus.ui.center.user.UpdatePresenter;
import cn.elnefen.mcbplus.ui.street.StreetFragment;
import cn.elnefen.mcbplus.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: four tabs (home, category, street, center) in one container, switched by the
 * bottom bar, which hides while a list scrolls down its content. The home and category guides
 * show once (prefs homeShowHelp / categoryShowHelp).
 */
public class MainActivity extends FragmentActivity implements ScrollDirectionListView.ActionBarAnimator,
        FragmentTabSwitcher.OnTabChangedListener {

    RadioGroup radioGroup;
    FragmentTabSwitcher tabSwitcher;
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        radioGroup = (RadioGroup) findViewById(R.id.main_tab_rg);
        // List order is the tab index: 0 home, 1 category, 2 street, 3 center; onTabChanged relies
        // on 1 being category.
        fragments.add(new HomeFragment());
        fragments.add(new CategoryFragment());
        fragments.add(new StreetFragment());
        fragments.add(new CenterFragment());
        tabSwitcher = new FragmentTabSwitcher(this, fragments, R.id.main_content, radioGroup);
        tabSwitcher.setListener(this);
        if (MCBApplication.updatePromptPending) {
            UpdatePresenter.getInstance().checkUpdate(this);
        }
        if (!PrefsUtils.getBoolean("homeShowHelp")) {
            // A popup needs the window attached, so it is shown once the bar is laid out.
            radioGroup.post(new Runnable() {
                @Override
                public void run() {
                    showHelp(R.layout.activity_help1, "homeShowHelp");
                }
            });
        }
    }

    public int getCurrentTab() {
        return tabSwitcher.getCurrentIndex();
    }

    @Override
    public void onTabChanged(int previous, RadioGroup group, int checkedId, int index) {
        // The category guide waits until that tab is first chosen, and shows only once.
        if (index == 1 && !PrefsUtils.getBoolean("categoryShowHelp")) {
            showHelp(R.layout.activity_help2, "categoryShowHelp");
        }
    }

    /**
     * A full-screen guide over the bar; a tap on it closes it.
     */
    private void showHelp(int layoutId, String pref) {
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Without clipping the popup may extend past the screen edges, so it can cover the whole
        // window.
        popupWindow.setClippingEnabled(false);
        // A background drawable lets the popup close on outside touches and Back on older Android
        // releases; the drawable draws nothing.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(radioGroup, Gravity.BOTTOM, 0, 0);
        View helpRoot = contentView.findViewById(R.id.help_root);
        if (layoutId == R.layout.activity_help1) {
            helpRoot.setOnClickListener(new PopupCloseListener(this, popupWindow));
        } else {
            helpRoot.setOnClickListener(new PopupDismissListener(this, popupWindow));
        }
        // The flag is saved as soon as the guide shows, so it does not show again even if it is
        // never tapped.
        PrefsUtils.putBoolean(pref, true);
    }

    /**
     * Results of requests a fragment started through the activity (request code without the
     * fragment index in its upper 16 bits) go on to the current tab's fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests a fragment started itself carry (fragment index + 1) in the upper 16 bits, and
        // super routes those. Example: 1 >> 16 is 0, so code 1 started through the activity goes
        // to the current tab; 0x10001 >> 16 is 1 and is left to super.
        if (requestCode >> 16 == 0) {
            tabSwitcher.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showActionBar() {
        radioGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActionBar() {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        radioGroup.setVisibility(View.GONE);
    }
}
