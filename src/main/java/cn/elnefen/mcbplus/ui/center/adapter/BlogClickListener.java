/*
 * Opens a blog entry from the official actions list when its image is tapped, then records an
 * analytics event. With no external link it builds a fresh author detail from the adapter's
 * userInfo and the action's blog fields and opens the information screen. With a link it opens the
 * web screen, passing the link and the row's author detail. The adapter's context, userInfo and
 * optional tracker are read at click time, so userInfo must still be set when the tap happens.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.OfficalActionBean;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.ui.web.WebActivity;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.StringUtils;

import com.google.analytics.tracking.android.MapBuilder;

class BlogClickListener implements View.OnClickListener {
  final OfficalActionAdapter adapter;
  final OfficalActionBean action;
  final AuthorDetailBean author;

  BlogClickListener(OfficalActionAdapter adapter, OfficalActionBean action, AuthorDetailBean author) {
    this.adapter = adapter;
    this.action = action;
    this.author = author;
  }

  @Override
  public void onClick(View v) {
    Logger.logError("link ======" + action.getExterlink());
    // An empty string selects the in-app article; any non-empty value is treated as a web address
    // and handed to the web screen as the "exterlink" extra.
    if (action.getExterlink().equals("")) {
      Intent intent = new Intent(adapter.context, InfomationActivity.class);
      Bundle bundle = new Bundle();
      AuthorDetailBean tempAuthor = new AuthorDetailBean();
      tempAuthor.setUid(adapter.userInfo.getUid());
      // Here blogid comes from the action's own blogid, whereas the author passed in by the
      // adapter carries the action's tid as blogid.
      tempAuthor.setBlogid(action.getBlogid());
      tempAuthor.setUsername(adapter.userInfo.getUsername());
      tempAuthor.setAvatar(adapter.userInfo.getAvatar());
      tempAuthor.setThumb(action.getThumb());
      tempAuthor.setSubject(action.getSubject());
      bundle.putSerializable("authorDetail", tempAuthor);
      intent.putExtras(bundle);
      adapter.context.startActivity(intent);
    } else {
      Uri externalLocation = Uri.parse(action.getExterlink());
      Intent intent = new Intent(adapter.context, WebActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("exterlink", action.getExterlink());
      bundle.putSerializable("authorDetail", author);
      intent.putExtras(bundle);
      adapter.context.startActivity(intent);
    }

    // The event goes out only when a tracker exists; its label joins the official user's name with
    // the article subject.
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
