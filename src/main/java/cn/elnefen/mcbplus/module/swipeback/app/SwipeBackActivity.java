/*
 * Gives an AppCompat activity swipe-to-go-back support by handing the work to a SwipeBackHelper
 * made in onCreate. onCreate builds the helper's layout, onPostCreate attaches it to this
 * activity, and the SwipeBackable methods read that layout back, so none of them may be called
 * before onCreate. View lookups fall back to the helper's layout when the normal content hierarchy
 * has no match. Two extra methods start and finish with chosen slide animations.
 */
package cn.elnefen.mcbplus.module.swipeback.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.module.swipeback.SwipeBackLayout;
import cn.elnefen.mcbplus.module.swipeback.SwipeBackUtils;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackable {

    private SwipeBackHelper mHelper;

    private boolean mHasResume = false;

    private boolean mHasPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackHelper(this);
        mHelper.setupSwipeBack();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The helper is null until onCreate has run, so an earlier lookup returns only what the
        // superclass finds.
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The utility is called on this activity before the layout scrolls itself away.
        SwipeBackUtils.restoreActivityFromTranslucent(this);
        getSwipeBackLayout().scrollToFinish();
    }

    public void startActivityCustomAnimation(Intent intent){
        super.startActivity(intent);
        // overridePendingTransition must follow startActivity to replace that transition's default
        // animation.
        overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void finshCustomAnimation(){
        super.finish();
        // Called right after finish, so these two animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_right_out);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
