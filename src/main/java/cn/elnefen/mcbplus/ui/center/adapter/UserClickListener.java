/*
 * Click handler for a blog-row avatar that passes the author's parsed uid and user type to the
 * adapter's listener; nothing happens when no listener is set.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.bean.News;

class UserClickListener implements View.OnClickListener {
    final HotNewsAdapter adapter;
    final News news;

    UserClickListener(HotNewsAdapter adapter, News news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null) {
            // A uid that is not a decimal integer makes Integer.parseInt throw
            // NumberFormatException here.
            adapter.getListener().onUserClick(Integer.parseInt(news.getUid()), news.getUsertype());
        }
    }
}
