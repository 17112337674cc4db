/*
 * Applies download messages to a QuabevikMediaPlayer on this handler's looper: what 1 records the
 * total size, 2 shows the percent done, 3 ends loading and plays the file in obj, and 4 plays the
 * player's stored localFile.
 */
package com.quabevik.main;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.text.DecimalFormat;

final class DownloadHandler extends Handler
{
  private QuabevikMediaPlayer player;

  DownloadHandler(QuabevikMediaPlayer paramQuabevikMediaPlayer)
  {
    super();
    this.player = paramQuabevikMediaPlayer;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 1:
      this.player.totalSize = ((Integer)paramMessage.obj).intValue();
      break;
    case 2:
    {
      // The cast to double keeps the fraction: 512 of totalSize 2048 gives 0.25, shown as 25.0%.
      // With totalSize 0 this yields Infinity or NaN instead of throwing, so message 1 must come
      // first.
      double d = (double)((Integer)paramMessage.obj).intValue() / this.player.totalSize;
      DecimalFormat localDecimalFormat = new DecimalFormat("0.0%");
      this.player.percentText.setText(localDecimalFormat.format(d));
      break;
    }
    case 3:
    {
      // Loading state is cleared before playback begins.
      this.player.setLoading(false);
      File localFile = (File)paramMessage.obj;
      this.player.playFile(localFile);
      break;
    }
    case 4:
      this.player.playFile(this.player.localFile);
      break;
    default:
      break;
    }
  }
}
