package cn.elnefen.mcbplus.ui.comment;

import cn.elnefen.mcbplus.bean.CommentList;

/**
 * Reply and delete taps on a comment row, with the row's adapter position.
 */
public interface CommentListener {
    void onReply(int position, CommentList comment);

    void onDelete(int position, CommentList comment);
}
