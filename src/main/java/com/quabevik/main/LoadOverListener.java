/*
 * Handles the load-over callback for a FullAd: it logs the result, marks the controller loaded,
 * and when canShow approves and a listener exists, sends message 3 to the controller's handler.
 */
package com.quabevik.main;

import android.content.Context;
import android.os.Message;

import com.adcore.callback.Callback;

final class LoadOverListener implements Callback
{
  private FullAd adController;
  private long startTime;
  private boolean showOnLoad;

  LoadOverListener(FullAd paramFullAd, Context paramContext, long paramLong, boolean paramBoolean)
  {
    this.adController = paramFullAd;
    this.context = paramContext;
    this.startTime = paramLong;
    this.showOnLoad = paramBoolean;
  }

  private Context context;

  @Override
  public final void onResult(Object paramObject)
  {
    // Any Exception, whether from logging, canShow or sending, is swallowed so it never reaches
    // the caller.
    try
    {
      this.adController.logger.log("setLoadOverCallback:" + paramObject);
      // Only the first load-over callback is handled
      if (this.adController.loaded)
        return;
      // The flag is set before canShow runs, so a later callback still returns early even if
      // canShow throws.
      this.adController.loaded = true;
      // canShow gets the context, start time and showOnLoad flag captured at construction, plus
      // the raw result.
      if ((this.adController.canShow(this.context, this.startTime, paramObject, this.showOnLoad)) && (this.adController.listener != null))
      {
        Message localMessage = new Message();
        localMessage.what = 3;
        this.adController.handler.sendMessage(localMessage);
      }
    }
    catch (Exception localException)
    {
    }
  }
}
