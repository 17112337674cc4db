/*
 * Handles a tap on an article in the street list. It opens InfomationActivity through the
 * adapter's context, passing the author bean as the serializable extra "authorDetail". Then, only
 * if the adapter holds a tracker, it sends a read_article event whose label joins the entry's
 * username and subject.
 */
package cn.elnefen.mcbplus.ui.street;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.StreetBean;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class ArticleClickListener implements View.OnClickListener{

    final StreetAdapter adapter;
    final AuthorDetailBean author;
    final StreetBean street;

    ArticleClickListener(StreetAdapter adapter, AuthorDetailBean author, StreetBean street){
        this.adapter = adapter;
        this.author = author;
        this.street = street;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(adapter.context, InfomationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("authorDetail",author);
        i.putExtras(bundle);
        adapter.context.startActivity(i);
        // No event is sent when no tracker has been set on the adapter.
        if (adapter.tracker!=null){
            adapter.tracker.send(MapBuilder.createEvent("学院大街", "read_article",
                    StringUtils.joinKey(street.getUsername(), street.getSubject()), null).build());
        }
    }
}
