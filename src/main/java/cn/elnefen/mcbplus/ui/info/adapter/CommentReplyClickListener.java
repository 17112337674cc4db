/*
 * Starts a reply to a comment in a CommentAdapter row, preparing the input on the host screen and
 * then handing the reply to the adapter's listener.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.ui.info.InfoCommentListView;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;
import cn.elnefen.mcbplus.ui.login.LoginActivity;

class CommentReplyClickListener implements View.OnClickListener {

	final CommentAdapter adapter;
	final CommentList comment;

	CommentReplyClickListener(CommentAdapter commentadapter, CommentList commentlist) {
		adapter = commentadapter;
		comment = commentlist;
	}

	@Override
	public void onClick(View view) {

		// Runs first, whatever the login state or listener: on InfomationActivity it records the
		// comment's cid as the reply target and opens the comment input.
		if (adapter.context instanceof InfomationActivity) {
			((InfomationActivity) adapter.context).setReplyCid(comment.getCid());
			((InfomationActivity) adapter.context).showCommentInput();
		}

		// With no listener nothing more happens, not even the login check. A signed-out user gets
		// a toast that only signed-in users may comment and is sent to LoginActivity with request
		// code 1, started through a cast to InfoCommentListView.
		if (adapter.listener != null) {
			if (!MCBApplication.isLogin()) {
				Toast.makeText(adapter.context, "只有登录后才能评论", Toast.LENGTH_SHORT).show();

				Intent intent = new Intent(adapter.context, LoginActivity.class);
				((InfoCommentListView) adapter.context).startActivityForResult(intent, 1);
			} else {
				adapter.listener.onReply(comment);
			}
		}
	}
}
