package cn.elnefen.mcbplus.ui.center.lib;

import android.view.View;
import android.widget.AbsListView;

/**
 * Tells whether a list is scrolled to its top, so the DragTopLayout above it may be pulled.
 */
public class ScrollEventFactory {

    /** True when the first row is shown with its top edge inside the list (or the list is empty). */
    public static boolean isAtTop(AbsListView listView) {
        // An empty list counts as at its top, so the layout stays draggable.
        if (listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        // A first row pulled partly under the top padding counts as scrolled.
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }

    /** The event posted on EventBus for CenterFragment.onEvent(Boolean). */
    public static Object create(AbsListView listView) {
        return Boolean.valueOf(isAtTop(listView));
    }
}
