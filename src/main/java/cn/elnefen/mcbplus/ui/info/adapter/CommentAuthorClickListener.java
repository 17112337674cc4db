/*
 * Opens a comment author's profile screen from a BlogRelAdapter row, putting the author id in a
 * Bundle as the int "uid" extra.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.ui.center.OtherCenterActivity;

class CommentAuthorClickListener implements View.OnClickListener {

	final BlogRelAdapter adapter;
	final CommentList comment;

	CommentAuthorClickListener(BlogRelAdapter blogreladapter, CommentList commentlist) {
		adapter = blogreladapter;
		comment = commentlist;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, OtherCenterActivity.class);
		Bundle bundle = new Bundle();
		// Integer.parseInt throws NumberFormatException for an author id that is not numeric.
		bundle.putInt("uid", Integer.parseInt(comment.getAuthorid()));
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
