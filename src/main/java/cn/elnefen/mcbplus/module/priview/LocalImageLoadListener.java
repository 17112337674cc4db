/*
 * Fresco controller listener for a local-file page. Once the final image is set, it passes that
 * image's width and height to the page's PhotoDraweeView through updateImageSize. Load failures
 * are silently ignored, and super is not called.
 */
package cn.elnefen.mcbplus.module.priview;

import android.graphics.drawable.Animatable;

import cn.elnefen.mcbplus.module.imageselect.photodraw.PhotoDraweeView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class LocalImageLoadListener extends BaseControllerListener<ImageInfo>
{

    LocalImageLoadListener(LocalImagePagerAdapter adapter, PhotoDraweeView photoView)
    {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    final LocalImagePagerAdapter adapter;
    final PhotoDraweeView photoView;

    @Override
    public void onFailure(String id, Throwable throwable)
    {

    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable)
    {
        super.onFinalImageSet(id, imageInfo, animatable);
        // The info may be null, and then no size is passed on.
        if (imageInfo != null)
            photoView.updateImageSize(imageInfo.getWidth(), imageInfo.getHeight());
    }
}
