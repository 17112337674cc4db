/*
 * Binds the video holder's single SimpleDraweeView, which the adapter sizes and loads a URI into,
 * and clears it on unbind.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BlogRelAdapter$VideoViewHolder$$ViewBinder<T extends BlogRelAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if item_video_blog lacks this id or holds another view type there.
    view = finder.findRequiredView(source, R.id.video_bg, "field 'video_bg'");
    target.video_bg = finder.castView(view, R.id.video_bg, "field 'video_bg'");
  }

  @Override public void unbind(T target) {
    target.video_bg = null;
  }
}
