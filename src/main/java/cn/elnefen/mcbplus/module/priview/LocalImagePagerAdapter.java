/*
 * Pager adapter that shows each local file path in a list as a PhotoDraweeView loaded through
 * Fresco. It keeps the caller's list by reference, so removals made by the preview activity change
 * getCount directly.
 */
package cn.elnefen.mcbplus.module.priview;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import cn.elnefen.mcbplus.module.imageselect.BasePagerAdapter;
import cn.elnefen.mcbplus.module.imageselect.photodraw.PhotoDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import java.util.ArrayList;

public class LocalImagePagerAdapter extends BasePagerAdapter
{
    ArrayList<String> imagePaths;


    public LocalImagePagerAdapter(ArrayList<String> imagePaths)
    {
        super();
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount()
    {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // Each page's key object is the view itself, as returned by instantiateItem.
        return view == o;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate all pages, so the pages
        // stay in step after an item is removed.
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
        PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setUri(Uri.parse("file://" + imagePaths.get(position)));
        // Passing the view's current controller lets Fresco reuse it instead of allocating a new
        // one.
        builder.setOldController(photoDraweeView.getController());
        builder.setControllerListener(new LocalImageLoadListener(this, photoDraweeView));
        photoDraweeView.setController(builder.build());
        try
        {
            // If adding the view fails, the error is only printed, and the view is still returned
            // as the page key.
            container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return photoDraweeView;
    }
}
