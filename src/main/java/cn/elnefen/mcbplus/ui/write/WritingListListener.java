/*
 * Drives XRecyclerView paging for WritingActivity. Loading more advances the activity's page
 * counter and asks its writingsModel for that page of its blogId. Pull-to-refresh does nothing
 * here.
 */
package cn.elnefen.mcbplus.ui.write;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class WritingListListener implements XRecyclerView.LoadingListener {
    final WritingActivity activity;

    WritingListListener(WritingActivity writingactivity) {
        super();
        activity = writingactivity;
    }

    @Override
    public void onLoadMore() {
        // The pre-increment changes the activity's own page field before the call, so from page 0
        // the first request is page 1.
        activity.writingsModel.loadWritings(++activity.page, false, activity.blogId);
    }

    @Override
    public void onRefresh() {
    }
}
