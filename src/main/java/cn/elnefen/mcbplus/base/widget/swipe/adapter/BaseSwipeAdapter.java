/*
 * Provides a BaseAdapter whose rows each contain a SwipeLayout, and hands all open and closed
 * bookkeeping to one SwipeStateManager built with this adapter. getView is final: it creates a row
 * only when no recycled view is offered, binds the row's SwipeLayout to the current position, and
 * only then lets the subclass fill the content. Each SwipeItemManager call is forwarded unchanged
 * to the shared manager. The manager calls back notifyItemsChanged after openItem and closeItem so
 * the list redraws.
 */
package cn.elnefen.mcbplus.base.widget.swipe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elnefen.mcbplus.base.widget.swipe.SwipeLayout;
import cn.elnefen.mcbplus.base.widget.swipe.contract.SwipeAdapterInterface;
import cn.elnefen.mcbplus.base.widget.swipe.contract.SwipeItemManager;
import cn.elnefen.mcbplus.base.widget.swipe.mode.SwipeMode.Mode;
import cn.elnefen.mcbplus.base.widget.swipe.state.SwipeStateManager;

import java.util.List;

/**
 * 1、Adapter
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface, SwipeItemManager {

    // Item状态管理器
    protected SwipeStateManager itemManager = new SwipeStateManager(this);

    @Override
    public void notifyItemsChanged() {
        // The manager calls this after openItem and closeItem, so the list rebinds its rows and
        // shows the new state.
        super.notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // createView runs only for a fresh row; a recycled convertView is reused as it is, so
        // anything that depends on the position belongs in fillView.
        if (convertView == null) convertView = this.createView(position, convertView, parent);
        // Binding runs on every call, recycled or not, because it points the row's swipe callbacks
        // at the new position; bindLayout throws IllegalStateException if the row has no view with
        // the id from getSwipeLayoutResourceId.
        itemManager.bindLayout(convertView, position);//给convertView里的SwipeLayout绑定回调和position
        this.fillView(position, convertView);//填充item内容
        return convertView;
    }

    /**
     * The returned row must contain a SwipeLayout with the id given by getSwipeLayoutResourceId
     * for the same position, or binding throws.
     */
    public abstract View createView(int position, View convertView, ViewGroup parent);

    /**
     * Runs each time a row is shown, after its swipe callbacks are bound to this position.
     */
    public abstract void fillView(int position, View convertView);

    @Override
    public void openItem(int position) {
        itemManager.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        itemManager.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        itemManager.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        itemManager.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return itemManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return itemManager.getOpenLayouts();
    }

    @Override
    public void removeLayout(SwipeLayout layout) {
        itemManager.removeLayout(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return itemManager.isOpen(position);
    }

    @Override
    public Mode getMode() {
        return itemManager.getMode();
    }

    @Override
    public void setMode(Mode mode) {
        // Switching mode empties the manager's open positions and its set of bound layouts.
        itemManager.setMode(mode);
    }

    //子类返回item里SwipeLayout的资源id
    @Override
    public abstract int getSwipeLayoutResourceId(int position);


}
