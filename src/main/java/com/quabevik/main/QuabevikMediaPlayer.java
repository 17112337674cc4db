/*
 * Activity that plays a video from a cache file and downloads the file first when no non-empty
 * copy exists. onCreate builds the layout and then either sends message 4 for a cached file or
 * starts a worker thread that reports total size, bytes received and the finished file as messages
 * 1 to 3. Playback needs both a file and a ready surface: playFile returns early until the surface
 * callback sets surfaceReady, and onSurfaceCreated sends message 4 again when a file is waiting.
 * Download errors, playback errors, completion and the exit button all send message 19 to
 * uiHandler, and the controls are shown or hidden through message 18.
 */
package com.quabevik.main;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 视频广告播放器：把extra "url"的视频下载到缓存文件"fileName"（已下载过则直接播放），
 * 下载时显示百分比，播放时显示进度和时间，点击画面显示/隐藏控制条，"lockrotate"非0时锁定屏幕方向
 */
public class QuabevikMediaPlayer extends Activity implements View.OnClickListener {
	// 下载总字节数
	int totalSize;
	// 播放位置和总时长(ms)
	int currentPosition;
	/**
	 * Set from MediaPlayer in playFile; it stays 0 until then, which makes toProgress return 0.
	 */
	int duration;
	TextView percentText;
	TextView currentTimeText;
	TextView totalTimeText;
	/**
	 * Starts as the cache path from onCreate and is replaced by the file passed to playFile, even
	 * when playback must wait for the surface.
	 */
	File localFile;
	MediaPlayer mediaPlayer;
	ProgressBar progressBar;
	// 为true时消息18隐藏控制条，否则显示
	boolean autoHideControls;
	boolean controlsVisible = true;
	View controls;
	Handler uiHandler = new PlaybackHandler(this);
	/**
	 * Sets autoHideControls before sending message 18, so the message hides the controls; it is
	 * posted 3 s after playback starts and 3 s after the controls are shown.
	 */
	Runnable hideControlsTask = new Runnable() {
		@Override
		public void run() {
			autoHideControls = true;
			uiHandler.sendEmptyMessage(18);
		}
	};
	/**
	 * Posted when playback starts and removed by setPlaying(false) and onSurfaceDestroyed, so it
	 * never runs once the player is stopped or released.
	 */
	Runnable progressTask = new ProgressTicker(this);
	private Handler downloadHandler = new DownloadHandler(this);
	private SurfaceView surfaceView;
	private boolean surfaceReady;
	private TextView exitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		String fileName = getIntent().getStringExtra("fileName");
		// Any non-zero value keeps the current screen orientation for as long as this activity
		// runs.
		if (getIntent().getIntExtra("lockrotate", 0) != 0) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		}

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		surfaceView = new SurfaceView(this);
		surfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
		surfaceView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for every event is what lets the view receive ACTION_UP; only the
				// up event toggles, so one tap gives exactly one toggle.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					toggleControls();
				}
				return true;
			}
		});
		root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		percentText = new TextView(this);
		percentText.setTextColor(Color.WHITE);
		root.addView(percentText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		// 控制条：当前时间、进度、总时长、退出
		LinearLayout bar = new LinearLayout(this);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		// ARGB colour: black with alpha 0x99, about 60% opaque, so the video stays visible behind
		// the bar.
		bar.setBackgroundColor(0x99000000);
		currentTimeText = new TextView(this);
		currentTimeText.setTextColor(Color.WHITE);
		bar.addView(currentTimeText);
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		// Weight 1 with width 0 lets the progress bar stretch between the time labels and the exit
		// button.
		bar.addView(progressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
		totalTimeText = new TextView(this);
		totalTimeText.setTextColor(Color.WHITE);
		bar.addView(totalTimeText);
		exitButton = new TextView(this);
		exitButton.setText("X");
		exitButton.setTextColor(Color.WHITE);
		exitButton.setPadding(24, 12, 24, 12);
		exitButton.setOnClickListener(this);
		bar.addView(exitButton);
		controls = bar;
		root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(root);

		// Without a usable fileName extra, every such call shares the single "quabevik_video"
		// cache file.
		localFile = new File(getCacheDir(), fileName == null || fileName.length() == 0 ? "quabevik_video" : fileName);
		// A zero-length file counts as not cached and is downloaded again.
		if (localFile.isFile() && localFile.length() > 0) {
			setLoading(false);
			downloadHandler.sendEmptyMessage(4);
		} else {
			setLoading(true);
			download(url, localFile);
		}
	}

	/**
	 * 后台下载：消息1总大小，消息2已下载字节，消息3下载完成的文件
	 */
	private void download(final String url, final File file) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The download is written to a ".part" file and renamed only when complete, so an
				// interrupted download never leaves a file that the check in onCreate would
				// accept.
				File part = new File(file.getPath() + ".part");
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// getContentLength returns -1 when the server sends no length, and that value
					// is passed on as message 1.
					downloadHandler.sendMessage(downloadHandler.obtainMessage(1, conn.getContentLength()));
					try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
						byte[] buf = new byte[8192];
						int done = 0;
						for (int n; (n = in.read(buf)) > 0; ) {
							out.write(buf, 0, n);
							done += n;
							// One progress message per chunk read: a 1 MB body read in full 8 KB
							// buffers produces 128 messages.
							downloadHandler.sendMessage(downloadHandler.obtainMessage(2, done));
						}
					} finally {
						conn.disconnect();
					}
					// Message 3 is sent only after the complete file has been renamed into place.
					if (part.renameTo(file)) {
						downloadHandler.sendMessage(downloadHandler.obtainMessage(3, file));
					}
				} catch (Exception e) {
					// The partial file is removed so a later attempt starts from nothing.
					part.delete();
					uiHandler.sendEmptyMessage(19);
				}
			}
		}).start();
	}

	void setLoading(boolean loading) {
		percentText.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	/**
	 * 播放文件；画面尚未就绪时等onSurfaceCreated再播
	 */
	void playFile(File file) {
		localFile = file;
		// The file is stored first so that onSurfaceCreated can start it later when the surface is
		// not ready yet.
		if (!surfaceReady || file == null) {
			return;
		}
		try {
			// The player is created once and reused; reset() returns it to the idle state, which
			// setDataSource requires on a player that has already played.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						setPlaying(false);
						uiHandler.sendEmptyMessage(19);
					}
				});
			}
			mediaPlayer.reset();
			mediaPlayer.setDataSource(file.getPath());
			mediaPlayer.setDisplay(surfaceView.getHolder());
			// prepare() blocks until the file is ready, so getDuration is valid on the next line.
			mediaPlayer.prepare();
			duration = mediaPlayer.getDuration();
			mediaPlayer.start();
			setPlaying(true);
			uiHandler.post(progressTask);
			uiHandler.postDelayed(hideControlsTask, 3000);
		} catch (Exception e) {
			uiHandler.sendEmptyMessage(19);
		}
	}

	void setPlaying(boolean playing) {
		// Only stopping has an effect here: it cancels the progress ticker after completion.
		if (!playing) {
			uiHandler.removeCallbacks(progressTask);
		}
	}

	/**
	 * 播放位置换算为进度条的0-100
	 */
	int toProgress(int position) {
		// Uses long arithmetic so position * 100 cannot overflow; 45000 ms of 180000 gives 4500000
		// / 180000 = 25.
		return duration > 0 ? (int) (position * 100L / duration) : 0;
	}

	String formatTime(int millis, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// With UTC, millis are formatted as elapsed time: 65000 with "mm:ss" gives "01:05", and no
		// local offset shifts the hour field.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(millis));
	}

	/**
	 * 退出按钮的监听
	 */
	View.OnClickListener getExitListener() {
		// Returns the activity itself, whose onClick reacts only to exitButton.
		return this;
	}

	@Override
	public void onClick(View v) {
		if (v == exitButton) {
			uiHandler.sendEmptyMessage(19);
		}
	}

	private void toggleControls() {
		// When the controls are visible, autoHideControls becomes true and message 18 hides them.
		// When they are hidden, message 18 shows them and a hide is scheduled 3 s later.
		autoHideControls = controlsVisible;
		uiHandler.sendEmptyMessage(18);
		if (!controlsVisible) {
			uiHandler.postDelayed(hideControlsTask, 3000);
		}
	}

	void onSurfaceCreated() {
		surfaceReady = true;
		// Playback is started only when a file exists and no player is running, for example after
		// onSurfaceDestroyed has released the player.
		if (localFile != null && localFile.isFile() && (mediaPlayer == null || !mediaPlayer.isPlaying())) {
			downloadHandler.sendEmptyMessage(4);
		}
	}

	void onSurfaceDestroyed() {
		surfaceReady = false;
		// The player cannot render without its surface, so it is released and set to null, and
		// playFile creates a new one next time.
		uiHandler.removeCallbacks(progressTask);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Clears every pending runnable and message on both handlers so that none of them touches
		// the views after destruction.
		uiHandler.removeCallbacksAndMessages(null);
		downloadHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
