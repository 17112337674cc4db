/*
 * Opens the vote or writing screen when a vote-style row's image is tapped, chosen by the
 * adapter's actionType rather than by the action itself. "vote" opens the vote screen, and
 * "writing" and "topic" open the writing screen. Both screens receive the row's author detail as
 * "authorDetail". Afterwards, if the adapter has a tracker, it sends a "user_page"/"read_article"
 * event labelled with the official user's name and the subject.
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

class VoteClickListener implements View.OnClickListener {
  final OfficalActionAdapter adapter;
  final AuthorDetailBean author;
  final OfficalActionBean action;

  VoteClickListener(OfficalActionAdapter adapter, AuthorDetailBean author, OfficalActionBean action) {
    this.adapter = adapter;
    this.author = author;
    this.action = action;
  }

  @Override
  public void onClick(View v) {
    // getView attaches this listener only in the vote, writing and topic case, so one of the two
    // branches runs on each tap.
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
