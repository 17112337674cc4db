/*
 * Pager adapter that shows each URL in a list as a zoomable PhotoDraweeView loaded through Fresco.
 * Unlike the local adapter, it inflates the page from a layout, uses CENTER_INSIDE scaling, and
 * parses each string as a full URI without a file prefix. It holds the caller's list by reference
 * and returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package cn.elnefen.mcbplus.module.priview;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.module.imageselect.BasePagerAdapter;
import cn.elnefen.mcbplus.module.imageselect.photodraw.PhotoDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import java.util.ArrayList;

public class NetImagePagerAdapter extends BasePagerAdapter
{
    ArrayList<String> imageUrls;


    public NetImagePagerAdapter(ArrayList<String> imageUrls)
    {
        super();
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount()
    {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    public
    @Override
    void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    public
    @Override
    Object instantiateItem(ViewGroup container, int position)
    {

        // With a null parent, the root's XML layout params are not applied; addView below supplies
        // MATCH_PARENT in both directions instead.
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.preview_item, null);
        // The root of preview_item must itself be a PhotoDraweeView, or this cast throws
        // ClassCastException.
        PhotoDraweeView photoView = (PhotoDraweeView) inflate;
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // The stored string must already be a complete URI with its scheme.
        builder.setUri(Uri.parse(imageUrls.get(position)));
        builder.setOldController(photoView.getController());
        builder.setControllerListener(new NetImageLoadListener(this, photoView));
        photoView.setController(builder.build());

        try
        {
            // If adding the view fails, the error is only printed, and the view is still returned
            // as the page key.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return photoView;
    }
}
