/*
 * Fresco controller listener for a network-image page. Once the final image is set, it passes that
 * image's width and height to the page's PhotoDraweeView through updateImageSize. Failures go only
 * to the base listener, so nothing on screen changes.
 */
package cn.elnefen.mcbplus.module.priview;

import android.graphics.drawable.Animatable;

import cn.elnefen.mcbplus.module.imageselect.photodraw.PhotoDraweeView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class NetImageLoadListener extends BaseControllerListener<ImageInfo>
{

    NetImageLoadListener(NetImagePagerAdapter adapter, PhotoDraweeView photoView)
    {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    final NetImagePagerAdapter adapter;
    final PhotoDraweeView photoView;

    @Override
    public void onFailure(String id, Throwable throwable)
    {
        super.onFailure(id, throwable);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable)
    {
        super.onFinalImageSet(id, imageInfo, animatable);
        // No size is passed on if Fresco supplies no image info.
        if (imageInfo != null)
        {
            photoView.updateImageSize(imageInfo.getWidth(), imageInfo.getHeight());
        }
    }
}
