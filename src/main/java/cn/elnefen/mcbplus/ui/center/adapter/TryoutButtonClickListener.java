/*
 * Opens the tryout screen with the row's author detail when a tryout row's button is tapped, then
 * sends a "user_page"/"read_article" analytics event. The event label joins the official user's
 * name with the action subject. It is sent only when the adapter has a tracker, and it reads
 * adapter.userInfo at click time.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.OfficalActionBean;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class TryoutButtonClickListener implements View.OnClickListener {
  final OfficalActionAdapter adapter;
  final AuthorDetailBean author;
  final OfficalActionBean action;

  TryoutButtonClickListener(OfficalActionAdapter adapter, AuthorDetailBean author, OfficalActionBean action) {
    this.adapter = adapter;
    this.author = author;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(adapter.context, TryoutActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("authorDetail", author);
    intent.putExtras(bundle);
    adapter.context.startActivity(intent);
    // The screen is started before this check, so a missing tracker only skips the event and never
    // blocks navigation.
    if (adapter.tracker != null) {
      adapter.tracker.send(MapBuilder.createEvent("user_page", "read_article",
              StringUtils.joinKey(
                      adapter.userInfo.getUsername(),
                      action.getSubject()),
              null)
              .build());

    }
  }
}
