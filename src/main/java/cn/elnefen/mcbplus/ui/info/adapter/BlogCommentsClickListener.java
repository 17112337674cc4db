/*
 * Opens InfoCommentListView for a blog when its comments entry is tapped, passing the
 * CommentControl's content string as the "blogid" extra and launching from the BlogRelAdapter's
 * context.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.view.View;

import cn.elnefen.mcbplus.ui.info.CommentControl;
import cn.elnefen.mcbplus.ui.info.InfoCommentListView;

class BlogCommentsClickListener implements View.OnClickListener {

	final BlogRelAdapter adapter;
	final CommentControl info;

	BlogCommentsClickListener(BlogRelAdapter blogreladapter, CommentControl commentcontrol) {
		adapter = blogreladapter;
		info = commentcontrol;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, InfoCommentListView.class);
		intent.putExtra("blogid", info.getContent());
		adapter.context.startActivity(intent);
	}
}
