/*
 * Forwards creation and destruction of the video surface to the media player; size changes are
 * ignored.
 */
package com.quabevik.main;

import android.view.SurfaceHolder;

// 窗口变化监听器
final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	private QuabevikMediaPlayer player;
	VideoSurfaceCallback(QuabevikMediaPlayer player) {
		this.player = player;
	}
	public final void surfaceChanged(SurfaceHolder holder, int fmt, int width, int height) {
	}

	public final void surfaceCreated(SurfaceHolder surfaceholder) {
		this.player.onSurfaceCreated();
	}

	public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
		this.player.onSurfaceDestroyed();
	}
}
