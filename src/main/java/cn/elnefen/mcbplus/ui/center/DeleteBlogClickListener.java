/*
 * Dialog button handler that asks DailyActivity's presenter to delete the blog whose id it was
 * built with; the button index is not checked.
 */
package cn.elnefen.mcbplus.ui.center;

import android.content.DialogInterface;

import cn.elnefen.mcbplus.util.Logger;

class DeleteBlogClickListener implements DialogInterface.OnClickListener {
    final DailyActivity activity;
    final String blogId;

    DeleteBlogClickListener(DailyActivity activity, String blogId) {
        this.activity = activity;
        this.blogId = blogId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.deleteBlog(blogId);
        Logger.logError("要删除的BlogID为" + blogId);
    }
}
