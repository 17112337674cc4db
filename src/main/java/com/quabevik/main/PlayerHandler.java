/*
 * Maps FullAd messages to listener calls: 0 is onShow, 3 is onReady(201) once while not showing, 4
 * is onStatus with arg1, and 1 closes the ad once arg1 exceeds adCount.
 */
package com.quabevik.main;

import android.os.Handler;
import android.os.Message;

final class PlayerHandler extends Handler
{
  private FullAd controller;

  PlayerHandler(FullAd paramFullAd)
  {
    super();
    this.controller = paramFullAd;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 0:
      // Cases 0 and 4 require a non-null listener.
      this.controller.listener.onShow();
      break;
    case 1:
    {
      int i = paramMessage.arg1;
      String str = this.controller.adCount + "," + i;
      // loadFailed lets close run at most once. For example, with adCount 2, an arg1 of 3 closes
      // the ad and an arg1 of 2 does not.
      if ((i > this.controller.adCount) && (!this.controller.loadFailed))
      {
        this.controller.loadFailed = true;
        this.controller.close();
      }
      break;
    }
    case 3:
      if ((this.controller.listener != null) && (!this.controller.showing))
      {
        // Setting showing first makes repeated message 3 deliveries report ready only once.
        this.controller.showing = true;
        this.controller.listener.onReady(201);
      }
      break;
    case 4:
      this.controller.listener.onStatus(paramMessage.arg1);
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
