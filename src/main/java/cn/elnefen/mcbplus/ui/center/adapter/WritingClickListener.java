/*
 * Opens the vote or writing screen when a vote-style row's button is tapped, picking the screen
 * from the adapter's actionType: "vote" leads to the vote screen, and "writing" or "topic" to the
 * writing screen. The row's author detail travels as the "authorDetail" extra. If a tracker is
 * present, a "user_page"/"read_article" event follows, labelled with the official user's name
 * joined to the action subject.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.OfficalActionBean;
import cn.elnefen.mcbplus.ui.info.VoteActivity;
import cn.elnefen.mcbplus.ui.write.WritingActivity;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class WritingClickListener implements View.OnClickListener {
  final OfficalActionAdapter adapter;
  final AuthorDetailBean author;
  final OfficalActionBean action;

  WritingClickListener(OfficalActionAdapter adapter, AuthorDetailBean author, OfficalActionBean action) {
    this.adapter = adapter;
    this.author = author;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    // This listener is bound only for vote, writing and topic rows, so each tap matches one of the
    // two branches.
    if (adapter.actionType.equals("vote")) {
      Intent intent = new Intent(adapter.context, VoteActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("authorDetail", author);
      intent.putExtras(bundle);
      adapter.context.startActivity(intent);
    }
    if (adapter.actionType.equals("writing") || adapter.actionType.equals("topic")) {
      Intent intent = new Intent(adapter.context, WritingActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("authorDetail", author);
      intent.putExtras(bundle);
      adapter.context.startActivity(intent);
    }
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
