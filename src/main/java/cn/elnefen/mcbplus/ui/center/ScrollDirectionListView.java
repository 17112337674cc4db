/*
 * ListView that installs a ScrollTouchListener on itself, so vertical swipes call an optional
 * ActionBarAnimator to hide or show an action bar.
 */
package cn.elnefen.mcbplus.ui.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ScrollDirectionListView extends ListView {

    /**
     * Minimum vertical travel, in touch-event pixels, before ScrollTouchListener reacts.
     */
    int touchSlop = 10;
    /**
     * Field initializers run before the constructor bodies, so this listener exists when
     * setupTouchListener registers it.
     */
    View.OnTouchListener touchListener = new ScrollTouchListener(this);
    protected ActionBarAnimator animator;

    public interface ActionBarAnimator {
        public void showActionBar();
        public void hideActionBar();
    }

    public ScrollDirectionListView(Context context) {
        super(context);
        setupTouchListener();
    }

    public ScrollDirectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchListener();
    }

    public ScrollDirectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTouchListener();
    }

    private void setupTouchListener() {
        setOnTouchListener(touchListener);
    }

    public void setOnActionBarAnimator(
            ActionBarAnimator listener) {
        this.animator = listener;
    }

}
