// Stand-in for the ad service core (com.sdk.view.AdView): shows one ad's image (loaded from its
// URL, then cached) and opens the ad's link when clicked.
// A click asks the UrlClickListener (rotating banners) or the UrlHandler (full banners) first;
// unless one takes it, the link goes as Message.obj to the request handler (the SDK's), or
// straight to the SDK's browser when there is none, and the banner is told (onLoaded; onFailed
// for an ad with no link).
package com.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adcore.web.UrlHandler;
import com.adcore.web.WebContent;
import com.core.common.CommonUtils;
import com.core.util.CacheManager;
import com.core.util.FileManager;
import com.core.view.BitmapLoadListener;
import com.core.view.UrlClickListener;
import com.quabevik.main.AdBanner;
import com.quabevik.main.ApplyClickListener;
import com.sdk.model.AdContent;

import java.util.Map;

public class AdView extends FrameLayout implements WebContent, View.OnClickListener {
    private static Handler requestHandler;
    /** True when the first child is a MediaView playing the ad. */
    public boolean hasMedia;
    private final AdContent content;
    private final ImageView image;
    private UrlHandler urlHandler;
    protected UrlClickListener clickListener;
    protected ApplyClickListener banner;

    public AdView(Context context, AdContent content, String adSpaceId, final BitmapLoadListener listener) {
        super(context);
        this.content = content;
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
        final String picUrl = content.getSlot().picUrl;
        final Handler main = new Handler(Looper.getMainLooper());
        FileManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = CacheManager.getInstance().get(picUrl);
                if (bitmap == null) {
                    try {
                        byte[] data = CommonUtils.get(picUrl);
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    } catch (Exception e) {
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        CacheManager.getInstance().put(picUrl, bitmap);
                    }
                }
                final Bitmap loaded = bitmap;
                if (loaded != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(loaded);
                            if (listener != null) {
                                listener.onBitmapLoaded(loaded);
                            }
                        }
                    });
                }
            }
        });
    }

    /** Where clicked links go (the SDK's handler; a link arrives as Message.obj). */
    public static void setRequestHandler(Handler handler) {
        requestHandler = handler;
    }

    public String getName() {
        return content.getSlot().getEventName();
    }

    public AdContent getContent() {
        return content;
    }

    @Override
    public void setUrlHandler(UrlHandler handler, Map<String, String> settings) {
        this.urlHandler = handler;
    }

    @Override
    public void onClick(View v) {
        String url = content.getSlot().adUrl;
        if (url == null || url.length() == 0) {
            if (banner != null) {
                banner.onFailed();
            }
            return;
        }
        if (clickListener != null && clickListener.onUrlClick(url)) {
            return;
        }
        if (urlHandler != null && urlHandler.handleUrl(url)) {
            return;
        }
        Handler handler = requestHandler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(0, url));
        } else {
            AdBanner.openBrowser(getContext(), url);
        }
        if (banner != null) {
            banner.onLoaded();
        }
    }
}
