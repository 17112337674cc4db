/*
 * Updates the QuabevikMediaPlayer UI from messages: 17 refreshes the progress bar and time labels
 * while playing, 18 hides or shows the controls depending on autoHideControls, and 19 calls finish
 * on the player.
 */
package com.quabevik.main;

import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

final class PlaybackHandler extends Handler
{
  private QuabevikMediaPlayer player;

  PlaybackHandler(QuabevikMediaPlayer paramQuabevikMediaPlayer)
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
    case 17:
      // Ticks that arrive after the media player is released or paused change nothing.
      if ((this.player.mediaPlayer != null) && (this.player.mediaPlayer.isPlaying()))
      {
        this.player.setPlaying(true);
        // The position is cached on the player, then mapped through toProgress for the bar and
        // formatted as mm:ss for the label.
        this.player.currentPosition = this.player.mediaPlayer.getCurrentPosition();
        this.player.progressBar.setProgress(this.player.toProgress(this.player.currentPosition));
        this.player.currentTimeText.setText(this.player.formatTime(this.player.currentPosition, "mm:ss"));
        this.player.totalTimeText.setText(this.player.formatTime(this.player.duration, "mm:ss"));
      }
      break;
    case 18:
      // With auto-hide on, the controls become GONE and any pending hideControlsTask is removed
      // from uiHandler. Otherwise the controls are forced visible and the flag is set to match.
      if (this.player.autoHideControls)
      {
        this.player.controlsVisible = false;
        this.player.controls.setVisibility(View.GONE);
        this.player.uiHandler.removeCallbacks(this.player.hideControlsTask);
        break;
      }
      this.player.controlsVisible = true;
      this.player.controls.setVisibility(View.VISIBLE);
      break;
    case 19:
      this.player.finish();
      if (this.player.getExitListener() != null)
        this.player.getExitListener();
      Settings.System.getInt(this.player.getContentResolver(), "accelerometer_rotation", 0);
      break;
    default:
      break;
    }
  }
}
