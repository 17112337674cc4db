/*
 * Builds the pages of a rolling banner from a list of BinnerDataBean entries. Each page is an
 * inflated image view that loads the entry's thumb URI with a fixed focus point, plus a click
 * listener that opens a screen chosen by the entry's type. Both page builders copy the entry's
 * fields into an AuthorDetailBean and hand it to the listener. createAndAddView adds the page to
 * the container itself and uses BannerClickListener, while createView returns the page unattached
 * and uses BannerLoggingClickListener.
 */
package cn.elnefen.mcbplus.ui.banner;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.rollviewpager.RollPagerView;
import cn.elnefen.mcbplus.base.widget.rollviewpager.adapter.RollPagerAdapter;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BinnerDataBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BannerAdapter extends RollPagerAdapter {
    /**
     * Package-private so the click listeners can start activities through adapter.context.
     */
    Context context;
    /**
     * Backing list, read on every call; it must be non-null and positions must fall within 0 to
     * size-1.
     */
    List<BinnerDataBean> items;

    public BannerAdapter(Context context, List<BinnerDataBean> items, RollPagerView viewGroup) {
        super(viewGroup);
        this.context = context;
        this.items = items;

    }

    @Override
    protected int getItemCount() {
        return items.size();
    }

    public Object createAndAddView(ViewGroup view, int position) {
        View layout = LayoutInflater.from(context).inflate(R.layout.binneradapter_item, null);
        SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.binner_img);
        Uri uri = Uri.parse(items.get(position).getThumb());
        // focus the crop slightly above the vertical center
        PointF focusPoint = new PointF(0.5f, 0.3f);
        imageView.getHierarchy().setActualImageFocusPoint(focusPoint);
        imageView.setImageURI(uri);
        view.addView(layout);
        final BinnerDataBean banner = items.get(position);
        // The same bean feeds both the image and the detail: itemid becomes blogid and
        // middle_avatar becomes avatar, while the other fields keep their names.
        final AuthorDetailBean authorDetail = new AuthorDetailBean();
        authorDetail.setUid(banner.getUid());
        authorDetail.setBlogid(banner.getItemid());
        authorDetail.setUsername(banner.getUsername());
        authorDetail.setAvatar(banner.getMiddle_avatar());
        authorDetail.setThumb(banner.getThumb());
        authorDetail.setSubject(banner.getSubject());

        // The detail is built once per page, so every click on this page passes the same
        // AuthorDetailBean instance.
        imageView.setOnClickListener(new BannerClickListener(this, banner, authorDetail));
        return layout;
    }

    @Override
    public View createView(ViewGroup container, int position) {
        View layout = LayoutInflater.from(context).inflate(R.layout.binneradapter_item, null);
        SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.binner_img);

        Uri uri = Uri.parse(items.get(position).getThumb());
        // focus the crop slightly above the vertical center
        PointF focusPoint = new PointF(0.5f, 0.3f);
        imageView.getHierarchy().setActualImageFocusPoint(focusPoint);
        imageView.setImageURI(uri);

        final BinnerDataBean banner = items.get(position);
        final AuthorDetailBean authorDetail = new AuthorDetailBean();
        authorDetail.setUid(banner.getUid());
        authorDetail.setBlogid(banner.getItemid());
        authorDetail.setUsername(banner.getUsername());
        authorDetail.setAvatar(banner.getMiddle_avatar());
        authorDetail.setThumb(banner.getThumb());
        authorDetail.setSubject(banner.getSubject());

        // Unlike createAndAddView, this page is not added to the container here, so attaching it
        // is left to the caller.
        imageView.setOnClickListener(new BannerLoggingClickListener(this, banner, authorDetail));

        return layout;
    }
}
