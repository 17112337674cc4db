/*
 * Repeating task that asks uiHandler for a progress refresh with message 17, then reposts the
 * player's progressTask one second later.
 */
package com.quabevik.main;

final class ProgressTicker
  implements Runnable
{
  private QuabevikMediaPlayer player;

  ProgressTicker(QuabevikMediaPlayer paramQuabevikMediaPlayer)
  {
    this.player = paramQuabevikMediaPlayer;
  }

  @Override
  public final void run()
  {
    // Refresh the progress display every second
    this.player.uiHandler.sendEmptyMessage(17);
    // The loop continues until progressTask callbacks are removed from uiHandler.
    this.player.uiHandler.postDelayed(this.player.progressTask, 1000L);
  }
}
