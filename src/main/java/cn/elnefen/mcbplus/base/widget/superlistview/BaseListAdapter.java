package cn.elnefen.mcbplus.base.widget.superlistview;

import android.widget.BaseAdapter;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * Base of the list adapters shown in an SListView: holds the analytics tracker, the page size,
 * the screen's listener, and the helpers that end a refresh or a load-more once the list changed.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    /** What the rows ask of the screen that shows the list. */
    public interface SListViewLoadListener {
        void onUserClick(int uid, String usertype);

        void onLoginRequired();

        void onFollowChanged();
    }

    public Tracker tracker;
    /** Rows per page; fewer rows than this means there is nothing more to load. */
    protected int pageSize = 20;
    /** 1 = the user's own page, 2 = another user's page. */
    protected int pageType;
    protected String pageLabel;
    protected SListView listView;
    private SListViewLoadListener listener;

    /**
     * The page type and the label are set together with the tracker and are used with its events.
     */
    public void setTracker(Tracker tracker, int pageType, String pageLabel) {
        this.tracker = tracker;
        this.pageType = pageType;
        this.pageLabel = pageLabel;
    }

    public void trackEvent(String category, String action, String label) {
        // Without a tracker no event is sent.
        if (tracker != null) {
            tracker.send(MapBuilder.createEvent(category, action, label, null).build());
        }
    }

    /**
     * For example, buildTag("a", "b") gives "a_b".
     */
    public String buildTag(String source, String part) {
        return source + "_" + part;
    }

    public void setLoadListener(SListViewLoadListener listener) {
        this.listener = listener;
    }

    public SListViewLoadListener getListener() {
        return listener;
    }

    /**
     * Rebinding redraws the rows at once.
     */
    public void bindListView(SListView listView) {
        this.listView = listView;
        notifyDataSetChanged();
    }

    /** The list changed: show it, allow load-more, and end the refresh or the load-more. */
    public void updateList(SListView listView, boolean refresh) {
        notifyDataSetChanged();
        // Load-more is turned back on after every update. A caller that knows the page was short
        // must disable it after this call.
        listView.setPullLoadEnable(true);
        if (refresh) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
    }

    /** The list was refreshed. */
    public void refreshList(SListView listView) {
        updateList(listView, true);
    }

    /** Rows shown from the cache: no load-more until the network answers. */
    public void onCacheRefresh(SListView listView) {
        notifyDataSetChanged();
        listView.setPullLoadEnable(false);
        listView.stopRefresh();
    }

    /**
     * A network answer is handled exactly like updateList.
     */
    public void onNetworkRefresh(SListView listView, boolean refresh) {
        updateList(listView, refresh);
    }
}
