/*
 * On click, builds the form fields for posting a blog comment and hands them to the list view's
 * presenter. The message is the edit text with surrounding whitespace trimmed. The form hash comes
 * from saved preferences, and the blog id comes from the list view.
 */
package cn.elnefen.mcbplus.ui.info;

import android.view.View;

import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.util.PrefsUtils;

import java.util.HashMap;

class CommentSubmitListener implements View.OnClickListener {
    final InfoCommentListView infoCommentListView;
    final CommentList comment;

    CommentSubmitListener(InfoCommentListView infoCommentListView, CommentList comment) {
        this.infoCommentListView = infoCommentListView;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("idtype", "blogid");
        params.put("commentsubmit", "true");
        params.put("id", infoCommentListView.blogId);
        String commentContent = infoCommentListView.commentEditText.getText().toString().trim();
        params.put("message", commentContent);
        params.put("formhash", PrefsUtils.getString("formhash"));

        // A comment with a cid turns the post into a reply to that comment, adding op=reply and
        // the cid. A null cid leaves it a top-level comment.
        if (comment.getCid() != null) {
            params.put("op", "reply");
            params.put("cid", comment.getCid());
        }

        infoCommentListView.presenter.postComment(params);
    }
}
