/*
 * Routes a tap on a recommend-list image to the screen that matches the item's type string, then
 * tracks a read_article event. Every target gets the AuthorDetailBean built by
 * RecommendListAdapter as the serializable "authorDetail" extra, and link items also get the raw
 * URL as "exterlink". The type checks are separate ifs over distinct literals, so at most one
 * activity starts. A type that matches none of them starts nothing but is still tracked.
 */
package cn.elnefen.mcbplus.ui.feed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.RecommendBean;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.ui.info.VoteActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;
import cn.elnefen.mcbplus.ui.web.WebActivity;
import cn.elnefen.mcbplus.ui.write.WritingActivity;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class RecommendContentClickListener implements View.OnClickListener {

    final RecommendBean bean;
    /**
     * Built fresh for each row binding from the bean's uid, item id (as blog id), username and
     * middle avatar. It is passed unchanged to whichever screen opens.
     */
    final AuthorDetailBean authorDetail;
    final RecommendListAdapter adapter;

    RecommendContentClickListener(RecommendListAdapter adapter, RecommendBean bean, AuthorDetailBean authorDetail) {
        this.adapter = adapter;
        this.bean = bean;
        this.authorDetail = authorDetail;
    }

    @Override
    public void onClick(View v) {
        //类型是外链的跳转到WebActivity
        if (bean.getType().equals("link")) {
            Uri url = Uri.parse(bean.getExterlink());
            Intent intent = new Intent(adapter.context, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("exterlink", bean.getExterlink());
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }

        // Blog and video items both open InfomationActivity with identical extras, so the type
        // itself is not passed on.
        if (bean.getType().equals("blog")
        	|| bean.getType().equals("video")) {
            Intent intent = new Intent(adapter.context, InfomationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }

        if (bean.getType().equals("vote")) {
            Intent intent = new Intent(adapter.context, VoteActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }

        // Writing and topic items likewise share WritingActivity.
        if (bean.getType().equals("writing")||bean.getType().equals("topic")) {
            Intent intent = new Intent(adapter.context, WritingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }

        // Tryout items open TryoutActivity with the same authorDetail extra as the other screens.
        if (bean.getType().equals("tryout")) {
            Intent intent = new Intent(adapter.context, TryoutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("authorDetail", authorDetail);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
        // Sent after the type branches whichever one ran. The label comes from StringUtils.joinKey
        // over username and subject.
        if (adapter.tracker != null) {
            adapter.tracker.send(MapBuilder.createEvent("热门活动", "read_article",
                    StringUtils.joinKey(bean.getUsername(), bean.getSubject()), null).build());
        }
    }

}
