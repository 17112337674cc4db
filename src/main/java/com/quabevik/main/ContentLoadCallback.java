/*
 * When a result is WebContent, installs a ContentLoadFilter on it with the FullAd ad box settings,
 * routing URL handling to the FullAd listener.
 */
package com.quabevik.main;

import com.adcore.callback.Callback;
import com.adcore.web.WebContent;

final class ContentLoadCallback
  implements Callback
{
  final FullAd controller;

  ContentLoadCallback(FullAd paramFullAd)
  {
    this.controller = paramFullAd;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    // The instanceof test also rejects null, so null and other result types are ignored.
    if ((paramObject != null) && ((paramObject instanceof WebContent)))
      ((WebContent)paramObject).setUrlHandler(new ContentLoadFilter(this), this.controller.adView.getAdBox().getSettings());
  }
}
