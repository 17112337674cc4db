/*
 * Detects swipe direction on a ScrollDirectionListView and tells its ActionBarAnimator to hide the
 * bar on upward finger motion and show it on downward motion. It returns false so the list still
 * scrolls normally.
 */
package cn.elnefen.mcbplus.ui.center;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final ScrollDirectionListView listView;
    float downY; float lastY; int lastDelta; int delta;

    ScrollTouchListener(ScrollDirectionListView listView) {
        this.listView = listView;
        downY = 0; lastY = 0; lastDelta = 0; delta = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch( event.getAction() ) {

            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = event.getY();
                delta = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                delta = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                //if first item is visible, ignore move action
                if ( listView.getFirstVisiblePosition() <= 0 )
                    break;

                float newY = event.getY();
                float absDeltaY = Math.abs(newY - downY);
                // Travel is measured from the last reference point: with downY at 100, a move to
                // 85 gives 15, which is above the slop of 10, so delta is -15 and the bar is
                // hidden; a later move to 90 is only 5 away and is ignored.
                if (absDeltaY > listView.touchSlop ) {
                    lastY = newY;
                    delta = (int) (lastY - downY);
                    if ( lastDelta != delta )
                        if ( delta < 0 ) {
                            // Hide ActionBar
                            if(listView.animator != null){
                                listView.animator.hideActionBar();
                            }
                        } else {
                            // ShowActionBar
                            if(listView.animator != null){
                                listView.animator.showActionBar();
                            }
                        }
                    // Moving the reference point to the accepted position makes each direction
                    // change count from where the last one was taken.
                    downY = lastY;
                }
                break;
        }

        return false;
    }
}
