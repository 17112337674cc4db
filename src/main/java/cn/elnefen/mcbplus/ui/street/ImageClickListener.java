/*
 * Handles a tap on a post thumbnail. It opens the information screen with the grid adapter's
 * author bean as a serializable "authorDetail" extra. If the adapter holds an analytics tracker,
 * it then sends a read-article event.
 */
package cn.elnefen.mcbplus.ui.street;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class ImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;

    ImageClickListener(ImageGridAdapter imageGridAdapter) {
        this.adapter = imageGridAdapter;
    }

    @Override
    public void onClick(View v) {
         Intent intent = new Intent(adapter.context, InfomationActivity.class);
         Bundle bundle = new Bundle();
         bundle.putSerializable("authorDetail", adapter.author);
         intent.putExtras(bundle);
         adapter.context.startActivity(intent);

        // The tracker is null unless StreetAdapter.setTracker ran before the grid was built. The
        // event label joins the author's username and subject.
        if (adapter.tracker != null) {
            adapter.tracker.send(MapBuilder.createEvent("学院大街", "read_article",
                    StringUtils.joinKey(adapter.author.getUsername(), adapter.author.getSubject()), null).build()
            );
        }
    }
}
