/*
 * When a result is WebContent, installs an AdShowFilter on it together with the settings of the
 * BannerView ad box, so URL handling reaches the BannerView listener.
 */
package com.quabevik.main;

import com.adcore.callback.Callback;
import com.adcore.web.WebContent;

final class AdShowCallback
  implements Callback
{
  final BannerView loader;

  AdShowCallback(BannerView paramBannerView)
  {
    this.loader = paramBannerView;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    // The instanceof test also rejects null, so null and other result types are ignored.
    if ((paramObject != null) && ((paramObject instanceof WebContent)))
      ((WebContent)paramObject).setUrlHandler(new AdShowFilter(this), this.loader.adView.getAdBox().getSettings());
  }
}
