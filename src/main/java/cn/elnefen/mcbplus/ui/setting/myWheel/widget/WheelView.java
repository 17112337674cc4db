/*
 * Extends View rather than ViewGroup. It keeps a private vertical LinearLayout of TextViews for
 * the positions around currentItem and draws it shifted so that currentItem sits centred, plus
 * scrollingOffset. Measuring and drawing call rebuildItems, which asks WheelRecycler to drop the
 * views outside getItemsRange and adds views for the missing positions; firstItem tracks which
 * position is at child 0. Touches go to WheelScroller, whose callback drives doScroll, which turns
 * whole item heights of offset into a new currentItem.
 */
package cn.elnefen.mcbplus.ui.setting.myWheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * 滑轮控件: a vertical wheel of text items; the item in the middle is the current one.
 * The items are TextViews in a LinearLayout that is drawn shifted by the scrolling offset.
 */
public class WheelView extends View {
    /**
     * Left and right padding of the items
     */
    private static final int PADDING = 10;
    /**
     * Default number of rows the measured height holds.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private int currentItem = 0;
    /**
     * Must stay above zero, because getItemHeight divides by it before any item has been measured.
     */
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Height of one item, 0 until the first child is measured; getItemHeight then caches it for
     * good.
     */
    private int itemHeight = 0;
    private Paint centerPaint;

    // Scrolling, read and written by WheelViewScrollCallback
    WheelScroller scroller;
    boolean isScrollingPerformed;
    /**
     * Pixels the items are shifted down from currentItem's rest position; a positive value shows
     * earlier items coming into view.
     */
    int scrollingOffset;

    /**
     * When true, indices wrap around the item count, and taps or scrolls past either end are
     * allowed.
     */
    boolean isCyclic = false;

    // Items layout and the adapter position of its first child
    private LinearLayout itemsLayout;
    /**
     * May be negative or past the last item; empty views fill those rows.
     */
    private int firstItem;

    private WheelViewAdapter viewAdapter;
    /**
     * getItemView takes views from it, and rebuildItems and invalidateWheel give views back to it.
     */
    private WheelRecycler recycle = new WheelRecycler(this);

    private List<WheelChangeListener> changingListeners = new LinkedList<WheelChangeListener>();
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private List<OnWheelClickListener> clickingListeners = new LinkedList<OnWheelClickListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, new WheelViewScrollCallback(this));
        centerPaint = new Paint();
        // Translucent colour for the band that marks the centre row, drawn over the items in
        // onDraw.
        centerPaint.setColor(0x3300A0E9);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * A new adapter drops every cached view and the offset, so the rows are rebuilt from the new
     * data.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (WheelChangeListener listener : changingListeners) {
            listener.onWheelChanged(this, oldValue, newValue);
        }
    }

    void notifyScrollStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    void notifyScrollFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickListener listener : clickingListeners) {
            listener.onClicked(this, item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items is ignored unless the wheel is cyclic.
     */
    public void setCurrentItem(int index) {
        // With no adapter or no items, nothing changes and no listener fires.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            if (!isCyclic) {
                return;
            }
            // With 5 items, -7 becomes -2 and then 3, and 12 becomes 12 % 5 = 2.
            while (index < 0) {
                index += itemCount;
            }
            index %= itemCount;
        }
        if (index != currentItem) {
            // Zeroing the offset centres the new item exactly; doScroll saves and restores its own
            // offset around this call.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            // Listeners run only on a real change, with the old index first.
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    /**
     * Drops the item views (and the cached ones if clearCaches) so they are built again.
     */
    public void invalidateWheel(boolean clearCaches) {
        // With clearCaches the recycler and the layout are emptied. Otherwise the current views go
        // to recycleItems with a default range. Either way a new layout and draw follow.
        if (clearCaches) {
            recycle.clearAll();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            recycle.recycleItems(itemsLayout, firstItem, new WheelRange());
        }
        requestLayout();
        invalidate();
    }

    /**
     * Until a child is measured, the height is split evenly and not cached: 250 px and 5 visible
     * rows give 50.
     */
    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            return itemHeight;
        }
        return getHeight() / visibleItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Items are rebuilt and measured first because the wheel's size comes from them. A 40 px
        // child with 5 visible rows asks for 200 px, and the width is the widest item plus 20 px
        // of padding.
        rebuildItems();
        measureItems(widthMeasureSpec);
        int height = getItemHeight() * visibleItems;
        setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth() + 2 * PADDING, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private void measureItems(int widthMeasureSpec) {
        // Only an exact width is passed on, minus both paddings and never below 0; otherwise items
        // take their natural width. The height is unspecified, so the layout takes its children's
        // total height.
        int width = MeasureSpec.getSize(widthMeasureSpec) - 2 * PADDING;
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems(r - l);
    }

    private void layoutItems(int width) {
        measureItems(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        // The layout sits at the origin; onDraw adds the left padding by translating.
        itemsLayout.layout(0, 0, width - 2 * PADDING, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            // Rows change as the offset moves during a scroll, so they are rebuilt and laid out
            // here as well as in measure.
            if (rebuildItems()) {
                layoutItems(getWidth());
            }
            canvas.save();
            // Places currentItem's row at the centre. With currentItem 5, firstItem 3, item 40 and
            // height 200: 2*40 + (40-200)/2 = 0, so row 5 lands at 80 to 120, the middle band.
            int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
            canvas.translate(PADDING, -top + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();
            int center = getHeight() / 2;
            int offset = getItemHeight() / 2;
            // Drawn after the items so it tints the centre row.
            canvas.drawRect(0, center - offset, getWidth(), center + offset, centerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when disabled or without an adapter, so the event is consumed and
        // nothing behind gets it.
        if (!isEnabled() || viewAdapter == null || getItemHeight() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Once the finger moves, a scrolling parent can no longer take over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap above or below the middle clicks the item there
                if (!isScrollingPerformed) {
                    // Rounds the distance from the centre to whole rows. At height 200, item 40
                    // and a tap at y 170, 70 + 20 = 90 and 90/40 = 2, so currentItem + 2 is
                    // clicked; within half a row of the centre the result is 0 and nothing is
                    // clicked.
                    int distance = (int) event.getY() - getHeight() / 2;
                    distance += distance > 0 ? getItemHeight() / 2 : -getItemHeight() / 2;
                    int items = distance / getItemHeight();
                    if (items != 0 && isValidItemIndex(currentItem + items)) {
                        notifyClickListenersAboutClick(currentItem + items);
                    }
                }
                break;
        }
        // Every event, taps included, also goes to the scroller, and its result is returned.
        return scroller.onTouchEvent(event);
    }

    /**
     * Moves the items by delta pixels; whole items passed change the current item and the rest
     * stays as the scrolling offset.
     */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        // count is whole rows passed, truncated toward zero. The remainder fixPos counts only
        // beyond half a row, where it moves one item further.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % itemHeight;
        // Item 40 and offset 65 give count 1 and fixPos 25 > 20, so pos moves one more and count
        // becomes 2; the leftover is 65 - 80 = -15.
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        if (isCyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // Without wrapping, pos is clamped to the first or last item and count becomes the
            // rows actually passed, so the leftover keeps any overscroll.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }
        // Saved because setCurrentItem zeroes scrollingOffset when the item changes; the rows
        // passed are subtracted from this saved value.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * itemHeight;
        // Folds a large positive leftover into one to two view heights: with height 200, 450
        // becomes 50 + 200 = 250.
        if (scrollingOffset > getHeight() && getHeight() > 0) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    /**
     * The positions that fill the wheel's height around the current item.
     */
    private WheelRange getItemsRange() {
        int itemHeight = getItemHeight();
        // Before any height is known, covers the visible rows around currentItem: 5 rows and item
        // 7 give positions 5 to 9.
        if (itemHeight == 0) {
            int half = visibleItems / 2;
            return new WheelRange(currentItem - half, half * 2 + 1);
        }
        int first = currentItem;
        int count = 1;
        // Adds a row above and below until the height is covered. Item 40 and height 200 give
        // count 1, 3, then 5, where it stops because 200 is not less than 200; first is
        // currentItem - 2.
        while (count * itemHeight < getHeight()) {
            first--;
            count += 2;
        }
        // A nonzero offset adds one row on the side coming into view, and the window slides one
        // row per whole item height of offset.
        if (scrollingOffset != 0) {
            if (scrollingOffset > 0) {
                first--;
            }
            count++;
            int emptyItems = scrollingOffset / itemHeight;
            first -= emptyItems;
            count += Math.abs(emptyItems);
        }
        return new WheelRange(first, count);
    }

    /**
     * Recycles the item views out of range and adds the missing ones; true if the items changed.
     */
    private boolean rebuildItems() {
        boolean updated;
        WheelRange range = getItemsRange();
        if (itemsLayout != null) {
            // recycleItems returns the position now at child 0. A new value, or a child count that
            // differs from the range length, marks the rows as changed.
            int first = recycle.recycleItems(itemsLayout, firstItem, range);
            updated = firstItem != first;
            firstItem = first;
        } else {
            // The first call creates the layout, so the first rebuild always reports a change.
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
            updated = true;
        }
        if (!updated) {
            updated = firstItem != range.getStart() || itemsLayout.getChildCount() != range.getLength();
        }
        // If the kept rows start inside the range, the missing rows above are inserted at the top
        // one at a time, with firstItem following each one; otherwise rows restart at the range
        // start.
        if (firstItem > range.getStart() && firstItem <= range.getEnd()) {
            for (int i = firstItem - 1; i >= range.getStart(); i--) {
                if (!addViewItem(i, true)) {
                    break;
                }
                firstItem = i;
            }
        } else {
            firstItem = range.getStart();
        }
        int first = firstItem;
        // Rows are then appended up to the range length. getItemView returns null only with no
        // adapter or no items; then, with the layout empty, first moves on one per position.
        for (int i = itemsLayout.getChildCount(); i < range.getLength(); i++) {
            if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                first++;
            }
        }
        firstItem = first;
        return updated;
    }

    /**
     * first true inserts at the top for rows above, and false appends below. A false result means
     * no view could be made.
     */
    private boolean addViewItem(int index, boolean first) {
        View view = getItemView(index);
        if (view != null) {
            if (first) {
                itemsLayout.addView(view, 0);
            } else {
                itemsLayout.addView(view);
            }
            return true;
        }
        return false;
    }

    /**
     * In cyclic mode, any index is valid once there are items.
     */
    private boolean isValidItemIndex(int index) {
        return viewAdapter != null && viewAdapter.getItemsCount() > 0
                && (isCyclic || index >= 0 && index < viewAdapter.getItemsCount());
    }

    /**
     * A text view for the item at index, or an empty one for a position before the first or after
     * the last item.
     */
    private View getItemView(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return null;
        }
        int count = viewAdapter.getItemsCount();
        if (!isValidItemIndex(index)) {
            TextView empty = textView(recycle.getEmptyView());
            empty.setText("");
            return empty;
        }
        // Reached for out-of-range indices only in cyclic mode, since the others got empty views
        // above: with 5 items, -1 shows item 4.
        while (index < 0) {
            index += count;
        }
        index %= count;
        TextView item = textView(recycle.getItemView());
        item.setText(viewAdapter.getItem(index));
        return item;
    }

    private TextView textView(View cached) {
        if (cached != null) {
            return (TextView) cached;
        }
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(0xFF333333);
        view.setLines(1);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }
}
