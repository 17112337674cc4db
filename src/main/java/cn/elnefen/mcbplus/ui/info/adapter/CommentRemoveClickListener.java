/*
 * Deletes one of the user's own comments from a CommentAdapter row. After a "delete" toast it asks
 * the hosting screen to delete the comment, then notifies the adapter's listener if one is set.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.view.View;
import android.widget.Toast;

import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.ui.info.InfoCommentListView;
import cn.elnefen.mcbplus.ui.info.InfomationActivity;

class CommentRemoveClickListener implements View.OnClickListener {

	final CommentAdapter adapter;
	final CommentList comment;

	CommentRemoveClickListener(CommentAdapter commentadapter, CommentList commentlist) {
		adapter = commentadapter;
		comment = commentlist;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(adapter.context, "删除", Toast.LENGTH_SHORT).show();

		// Any context other than InfomationActivity is cast to InfoCommentListView, so the adapter
		// must be built with one of those two.
		if (adapter.context instanceof InfomationActivity) {
			((InfomationActivity) adapter.context).deleteComment(comment);
		}else {
			((InfoCommentListView) adapter.context).deleteComment(comment);
		}

		if (adapter.listener != null) {
			adapter.listener.onDelete(comment);
		}
	}
}
