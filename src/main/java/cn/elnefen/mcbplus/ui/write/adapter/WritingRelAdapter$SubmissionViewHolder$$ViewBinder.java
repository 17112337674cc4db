/*
 * Fills the five SubmissionViewHolder fields from one submission row by id: avatar, user name,
 * content image, subject and the content container that takes clicks. Each lookup searches only
 * the source view passed in, so each recycled holder gets the views of its own row. Unbind nulls
 * the same five fields in the same order.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class WritingRelAdapter$SubmissionViewHolder$$ViewBinder<T extends WritingRelAdapter.SubmissionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the layout lacks this id, binding stops with an error that names the
    // field.
    view = finder.findRequiredView(source, R.id.writing_slv_item_user_head, "field 'writingSlvItemUserHead'");
    target.writingSlvItemUserHead = finder.castView(view, R.id.writing_slv_item_user_head, "field 'writingSlvItemUserHead'");
    view = finder.findRequiredView(source, R.id.writing_slv_item_username, "field 'writingSlvItemUsername'");
    target.writingSlvItemUsername = finder.castView(view, R.id.writing_slv_item_username, "field 'writingSlvItemUsername'");
    view = finder.findRequiredView(source, R.id.writing_slv_item_content_image, "field 'writingSlvItemContentImage'");
    target.writingSlvItemContentImage = finder.castView(view, R.id.writing_slv_item_content_image, "field 'writingSlvItemContentImage'");
    view = finder.findRequiredView(source, R.id.writing_slv_item_subject, "field 'writingSlvItemSubject'");
    target.writingSlvItemSubject = finder.castView(view, R.id.writing_slv_item_subject, "field 'writingSlvItemSubject'");
    // The content container is a LinearLayout in the holder, so the view with this id must be one
    // for the cast to pass.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Called when the holder is released, so it keeps no references to the old row's views.
   */
  @Override public void unbind(T target) {
    target.writingSlvItemUserHead = null;
    target.writingSlvItemUsername = null;
    target.writingSlvItemContentImage = null;
    target.writingSlvItemSubject = null;
    target.content = null;
  }
}
