package com.quabevik.main;

import com.quabevik.main.UrlHandler;

/**
 * Asks the banner listener whether to override a URL; false when none is set.
 */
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
      return this.parentCallback.loader.listener.shouldOverrideUrl(paramString);
    return false;
  }
}
