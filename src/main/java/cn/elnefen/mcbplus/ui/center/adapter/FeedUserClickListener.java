/*
 * Click handler for a feed avatar that passes the news author's numeric uid and user type to the
 * adapter's listener, if one is set.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.bean.News;

class FeedUserClickListener implements View.OnClickListener {
    final HotNewsAdapter adapter;
    final News news;

    FeedUserClickListener(HotNewsAdapter adapter, News news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null) {
            // Integer.parseInt throws NumberFormatException when uid is not a decimal integer
            // string.
            adapter.getListener().onUserClick(Integer.parseInt(news.getUid()), news.getUsertype());
        }
    }
}
