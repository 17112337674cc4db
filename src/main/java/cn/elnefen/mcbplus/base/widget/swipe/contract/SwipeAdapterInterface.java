package cn.elnefen.mcbplus.base.widget.swipe.contract;

/**
 * 1、Adapter需要实现的接口
 */
public interface SwipeAdapterInterface {

    /**
     * Id of the SwipeLayout inside the row view for this position. It is also used as a view tag
     * key, so it must be a resource id.
     */
    int getSwipeLayoutResourceId(int position);//定义一个抽象方法

    void notifyItemsChanged();//this function is the caller to observer.notifyDataSetChanged()
}
