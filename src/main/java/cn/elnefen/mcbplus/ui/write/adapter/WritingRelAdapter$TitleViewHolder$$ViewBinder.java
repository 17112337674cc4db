/*
 * Binds the fifteen views of the title header row to TitleViewHolder fields: header images, label,
 * title, time, a group of tryout texts and the root layout. Each view is found by id with
 * findRequiredView and then checked against the field's type with castView, so a missing id or a
 * wrong view type fails at bind time, with the quoted field name in the error. The order of
 * lookups does not matter because each one is independent. unbind nulls every field set in bind.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

public class WritingRelAdapter$TitleViewHolder$$ViewBinder<T extends WritingRelAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the header row's own view, so ids here such as root resolve within this row even
   * where other row layouts use the same id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_blog_header_img, "field 'lvBlogHeaderImg'");
    target.lvBlogHeaderImg = finder.castView(view, R.id.lv_blog_header_img, "field 'lvBlogHeaderImg'");
    view = finder.findRequiredView(source, R.id.header_bg, "field 'headerBg'");
    target.headerBg = finder.castView(view, R.id.header_bg, "field 'headerBg'");
    view = finder.findRequiredView(source, R.id.header_label, "field 'headerLabel'");
    target.headerLabel = finder.castView(view, R.id.header_label, "field 'headerLabel'");
    // The label container is a RelativeLayout field; the label text view bound just above sits
    // under it in the holder.
    view = finder.findRequiredView(source, R.id.header_label_fl, "field 'headerLabelFl'");
    target.headerLabelFl = finder.castView(view, R.id.header_label_fl, "field 'headerLabelFl'");
    view = finder.findRequiredView(source, R.id.lv_blog_header_title, "field 'lvBlogHeaderTitle'");
    target.lvBlogHeaderTitle = finder.castView(view, R.id.lv_blog_header_title, "field 'lvBlogHeaderTitle'");
    // Another RelativeLayout field, holding the header image area.
    view = finder.findRequiredView(source, R.id.header_img_ll, "field 'headerImgLl'");
    target.headerImgLl = finder.castView(view, R.id.header_img_ll, "field 'headerImgLl'");
    view = finder.findRequiredView(source, R.id.header_item_time, "field 'headerItemTime'");
    target.headerItemTime = finder.castView(view, R.id.header_item_time, "field 'headerItemTime'");
    view = finder.findRequiredView(source, R.id.header_time_ll, "field 'headerTimeLl'");
    target.headerTimeLl = finder.castView(view, R.id.header_time_ll, "field 'headerTimeLl'");
    // The next six lookups cover the tryout block: a description, two counts, a begin and a stop
    // time, and the layout that holds them.
    view = finder.findRequiredView(source, R.id.header_tryout_des, "field 'headerTryoutDes'");
    target.headerTryoutDes = finder.castView(view, R.id.header_tryout_des, "field 'headerTryoutDes'");
    view = finder.findRequiredView(source, R.id.header_tryout_num, "field 'headerTryoutNum'");
    target.headerTryoutNum = finder.castView(view, R.id.header_tryout_num, "field 'headerTryoutNum'");
    view = finder.findRequiredView(source, R.id.header_tryout_user_num, "field 'headerTryoutUserNum'");
    target.headerTryoutUserNum = finder.castView(view, R.id.header_tryout_user_num, "field 'headerTryoutUserNum'");
    view = finder.findRequiredView(source, R.id.header_tryout_time_begin, "field 'headerTryoutTimeBegin'");
    target.headerTryoutTimeBegin = finder.castView(view, R.id.header_tryout_time_begin, "field 'headerTryoutTimeBegin'");
    view = finder.findRequiredView(source, R.id.header_tryout_time_stop, "field 'headerTryoutTimeStop'");
    target.headerTryoutTimeStop = finder.castView(view, R.id.header_tryout_time_stop, "field 'headerTryoutTimeStop'");
    view = finder.findRequiredView(source, R.id.header_tryout_ll, "field 'headerTryoutLl'");
    target.headerTryoutLl = finder.castView(view, R.id.header_tryout_ll, "field 'headerTryoutLl'");
    // The root is the view whose layout params the adapter replaces when it binds the title, so
    // this cast to RelativeLayout must match the layout.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  /**
   * Nulls all fifteen fields that bind set, so none of them still refers to a row view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.lvBlogHeaderImg = null;
    target.headerBg = null;
    target.headerLabel = null;
    target.headerLabelFl = null;
    target.lvBlogHeaderTitle = null;
    target.headerImgLl = null;
    target.headerItemTime = null;
    target.headerTimeLl = null;
    target.headerTryoutDes = null;
    target.headerTryoutNum = null;
    target.headerTryoutUserNum = null;
    target.headerTryoutTimeBegin = null;
    target.headerTryoutTimeStop = null;
    target.headerTryoutLl = null;
    target.root = null;
  }
}
