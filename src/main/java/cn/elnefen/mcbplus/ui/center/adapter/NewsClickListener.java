/*
 * Opens the detail screen for a tapped blog-style news row. A "link" item with a non-empty
 * external link opens WebActivity, given the link and author details. A "link" item without a link
 * does nothing, and every other idtype opens InfomationActivity with only the author details.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.News;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.ui.web.WebActivity;

class NewsClickListener implements View.OnClickListener {
    final HotNewsAdapter adapter;
    final News news;

    NewsClickListener(HotNewsAdapter adapter, News news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        // A "link" item whose exterlink is null or empty falls through without starting any
        // activity.
        if (news.getIdtype().equals("link")) {
            if (news.getExterlink() != null && !news.getExterlink().equals("")) {
                // The adapter's package-visible context is used to start the activity, so the
                // adapter must have been built with a context that can start activities.
                Intent intent = new Intent(adapter.context, WebActivity.class);
                Bundle data = new Bundle();
                data.putString("exterlink", news.getExterlink());
                AuthorDetailBean author = new AuthorDetailBean();
                author.setUid(news.getUid());
                // The feedid is placed in the author bean's blogid for both targets.
                author.setBlogid(news.getFeedid());
                author.setUsername(news.getUsername());
                author.setAvatar(news.getAvatar());
                data.putSerializable("authorDetail", author);
                intent.putExtras(data);
                adapter.context.startActivity(intent);
            }
        } else {
            // Every idtype except "link" opens this screen, which gets only the serialized author
            // details under "authorDetail".
            Intent intent = new Intent(adapter.context, InfomationActivity.class);
            Bundle bundle = new Bundle();
            AuthorDetailBean author = new AuthorDetailBean();
            author.setUid(news.getUid());
            author.setBlogid(news.getFeedid());
            author.setUsername(news.getUsername());
            author.setAvatar(news.getAvatar());
            bundle.putSerializable("authorDetail", author);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
