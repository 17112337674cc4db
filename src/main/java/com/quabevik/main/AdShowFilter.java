/*
 * Answers each URL handled by the web content by asking the BannerView listener's onUrlOpen,
 * reached through the owning AdShowCallback's loader field.
 */
package com.quabevik.main;

import com.adcore.web.UrlHandler;

final class AdShowFilter
  implements UrlHandler
{
  private AdShowCallback parentCallback;

  AdShowFilter(AdShowCallback paramAdShowCallback)
  {
    this.parentCallback = paramAdShowCallback;
  }

  @Override
  public final boolean handleUrl(String paramString)
  {
    if (this.parentCallback.loader.listener != null)
      return this.parentCallback.loader.listener.onUrlOpen(paramString);
    // With no listener set, every URL gets false.
    return false;
  }
}
