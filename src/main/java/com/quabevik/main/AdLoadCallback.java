/*
 * Stores an ad-load result on its BannerView and, when the result is non-null, marks the view
 * ready and reports status 201 to its listener.
 */
package com.quabevik.main;

import com.adcore.callback.Callback;
import com.adcore.model.AdData;

final class AdLoadCallback
  implements Callback
{
  private BannerView loader;

  AdLoadCallback(BannerView paramBannerView)
  {
    this.loader = paramBannerView;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    // A null result is still stored, and ready keeps its previous value; a result that is not
    // AdData throws ClassCastException here.
    this.loader.adData = ((AdData)paramObject);
    if (this.loader.adData != null)
    {
      this.loader.ready = true;
      if (this.loader.listener != null)
        this.loader.listener.onStatusChanged(201);
    }
  }
}
