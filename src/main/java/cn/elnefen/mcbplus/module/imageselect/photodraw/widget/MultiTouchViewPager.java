/*
 * A ViewPager that remembers whether a child has asked it not to intercept touches. For events
 * with two or more fingers it lifts that request while dispatching, so its own interception logic
 * runs, then puts the request back.
 */
package cn.elnefen.mcbplus.module.imageselect.photodraw.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *
 *　ViewPager组件
 */
public class MultiTouchViewPager extends ViewPager
{

    private boolean disallowIntercept = false;

    public MultiTouchViewPager(Context context)
    {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev)
    {

        if (ev.getPointerCount() > 1 && disallowIntercept)
        {
            requestDisallowInterceptTouchEvent(false);
            // ViewGroup only calls onInterceptTouchEvent when the disallow flag is clear, so the
            // flag is dropped just for this dispatch.
            boolean handled = super.dispatchTouchEvent(ev);
            // Restoring the flag keeps the child's request for later single-finger events.
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else
        {
            return super.dispatchTouchEvent(ev);
        }
    }
}
