/*
 * Connects the header row holder to its fifteen views. bind looks each one up in the source by
 * resource id, casts it to the field's declared type and stores it, and unbind nulls every field
 * again. The adapter's header case then fills the text views, loads the drawee image and replaces
 * the layout params of root. Every lookup is required, so the header layout must contain all
 * fifteen ids with matching widget types.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TryoutRelAdapter$HeadViewHolder$$ViewBinder<T extends TryoutRelAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder abstracts over the source, here the holder's item view. findRequiredView throws an
   * IllegalStateException naming the field when an id is absent, and castView throws when the view
   * is of another class, so a layout change surfaces here rather than as a null field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.lvBlogHeaderImg = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.lv_blog_header_img, "field 'lvBlogHeaderImg'"), R.id.lv_blog_header_img, "field 'lvBlogHeaderImg'");
    target.headerBg = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.header_bg, "field 'headerBg'"), R.id.header_bg, "field 'headerBg'");
    target.headerLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_label, "field 'headerLabel'"), R.id.header_label, "field 'headerLabel'");
    // header_label_fl and header_img_ll must be RelativeLayout widgets in the layout, while
    // header_tryout_ll and root below must be LinearLayout widgets.
    target.headerLabelFl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_label_fl, "field 'headerLabelFl'"), R.id.header_label_fl, "field 'headerLabelFl'");
    target.lvBlogHeaderTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lv_blog_header_title, "field 'lvBlogHeaderTitle'"), R.id.lv_blog_header_title, "field 'lvBlogHeaderTitle'");
    target.headerImgLl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_img_ll, "field 'headerImgLl'"), R.id.header_img_ll, "field 'headerImgLl'");
    target.headerTryoutNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_tryout_num, "field 'headerTryoutNum'"), R.id.header_tryout_num, "field 'headerTryoutNum'");
    target.headerTryoutUserNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_tryout_user_num, "field 'headerTryoutUserNum'"), R.id.header_tryout_user_num, "field 'headerTryoutUserNum'");
    target.headerTryoutDes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_tryout_des, "field 'headerTryoutDes'"), R.id.header_tryout_des, "field 'headerTryoutDes'");
    target.headerTryoutTimeBegin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_tryout_time_begin, "field 'headerTryoutTimeBegin'"), R.id.header_tryout_time_begin, "field 'headerTryoutTimeBegin'");
    target.headerTryoutTimeStop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_tryout_time_stop, "field 'headerTryoutTimeStop'"), R.id.header_tryout_time_stop, "field 'headerTryoutTimeStop'");
    target.announcedate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.announcedate, "field 'announcedate'"), R.id.announcedate, "field 'announcedate'");
    target.reporttimeto = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reporttimeto, "field 'reporttimeto'"), R.id.reporttimeto, "field 'reporttimeto'");
    target.headerTryoutLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_tryout_ll, "field 'headerTryoutLl'"), R.id.header_tryout_ll, "field 'headerTryoutLl'");
    // root is the view whose margins the adapter's header binding overrides with the action bar
    // plus status height.
    target.root = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
  }

  /**
   * Nulling each field drops the holder's references to the header views, so any later access to
   * them fails with a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.lvBlogHeaderImg = null;
    target.headerBg = null;
    target.headerLabel = null;
    target.headerLabelFl = null;
    target.lvBlogHeaderTitle = null;
    target.headerImgLl = null;
    target.headerTryoutNum = null;
    target.headerTryoutUserNum = null;
    target.headerTryoutDes = null;
    target.headerTryoutTimeBegin = null;
    target.headerTryoutTimeStop = null;
    target.announcedate = null;
    target.reporttimeto = null;
    target.headerTryoutLl = null;
    target.root = null;
  }
}
