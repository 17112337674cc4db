/*
 * Opens the detail screen that matches an action's idtype when tapped, passing the row's author
 * detail as the "authorDetail" extra. "blog" opens the information screen, "vote" the vote screen,
 * "writing" and "topic" the writing screen, and "tryout" the tryout screen. The checks are
 * separate ifs, but the compared values all differ, so one tap starts at most one activity and any
 * other idtype starts nothing. The owning adapter supplies the context used to start it.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.ActionBean;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.ui.info.VoteActivity;
import cn.elnefen.mcbplus.ui.tryout.TryoutActivity;
import cn.elnefen.mcbplus.ui.write.WritingActivity;

class IdtypeNavListener implements View.OnClickListener {
  final ActionAdapter owner;
  final ActionBean action;
  final AuthorDetailBean author;

  IdtypeNavListener(ActionAdapter owner, ActionBean action, AuthorDetailBean author) {
    this.owner = owner;
    this.action = action;
    this.author = author;
  }

  @Override
  public void onClick(View v) {
    // Each comparison calls equals on the idtype, which therefore must be non-null.
    if (action.getIdtype().equals("blog")) {
      Intent intent = new Intent(owner.context, InfomationActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("authorDetail", author);
      intent.putExtras(bundle);
      owner.context.startActivity(intent);
    }
    if (action.getIdtype().equals("vote")) {
      Intent intent = new Intent(owner.context, VoteActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("authorDetail", author);
      intent.putExtras(bundle);
      owner.context.startActivity(intent);
    }
    if (action.getIdtype().equals("writing") || action.getIdtype().equals("topic")) {
      Intent intent = new Intent(owner.context, WritingActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("authorDetail", author);
      intent.putExtras(bundle);
      owner.context.startActivity(intent);
    }
    if (action.getIdtype().equals("tryout")) {
      Intent intent = new Intent(owner.context, TryoutActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("authorDetail", author);
      intent.putExtras(bundle);
      owner.context.startActivity(intent);
    }
  }
}
