/*
 * Routes a tap on an action to the screen for its idtype, handing over the row's author detail as
 * "authorDetail". "blog" leads to the information screen, "vote" to the vote screen, "writing" and
 * "topic" to the writing screen, and "tryout" to the tryout screen. Since the compared strings
 * differ, at most one of the independent ifs matches per tap, and an unknown idtype does nothing.
 * The context comes from the owning adapter.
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

class IdtypeRouteListener implements View.OnClickListener {
  final ActionAdapter owner;
  final ActionBean action;
  final AuthorDetailBean author;

  IdtypeRouteListener(ActionAdapter owner, ActionBean action, AuthorDetailBean author) {
    this.owner = owner;
    this.action = action;
    this.author = author;
  }

  @Override
  public void onClick(View v) {
    // equals is called on the idtype in every check, so it must not be null.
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
