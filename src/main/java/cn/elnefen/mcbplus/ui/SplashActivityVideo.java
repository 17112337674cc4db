/*
 * Splash screen that plays a cached local video, or shows a cached image, or else a packaged
 * default image, and then moves on to MainActivity. onCreate reads the imagePath, videoPath and
 * isShowVideo extras and picks one branch. The image branches and a playback error schedule a
 * two-second jump through a main-looper Handler, while video completion jumps at once. The start
 * button, the login and register links and onDestroy clear that Handler, so a pending jump cannot
 * fire after the user leaves. A music-stream mute set for the video is undone on destroy or on a
 * volume key, and analytics tracking starts and stops with the activity.
 */
package cn.elnefen.mcbplus.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.VideoBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.ui.login.RegActivity;
import cn.elnefen.mcbplus.util.LoginChecker;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.ResourceIds;
import cn.elnefen.mcbplus.util.StorageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

public class SplashActivityVideo extends Activity implements View.OnClickListener{
	VideoView videoView;
	Button startButton;
	AudioManager audioManager;
	SimpleDraweeView imageBackground;
	EasyTracker tracker;
	private static final String START_PAGE_TITLE = "起始页";
	/**
	 * Never filled or read within this class.
	 */
	private ArrayList<VideoBean> videoList = new ArrayList<VideoBean>();
	private TextView gotoLoginView, gotoRegisterView;
	/**
	 * Bound to the main looper, so the delayed MainEntryTask runs on the UI thread; one Handler
	 * lets a single removeCallbacksAndMessages(null) cancel every pending jump.
	 */
	private final Handler enterMainHandler = new Handler(Looper.getMainLooper());

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MCBApplication.launchState = 1;
		setContentView(R.layout.activity_splashvideo);
		// 设置沉浸模式
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On API 19 and later the status bar is made translucent so the splash content draws
			// beneath it.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Must be set before playVideoOrShowImage, which mutes or unmutes the music stream through
		// it.
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Must run before playVideoOrShowImage, which uses videoView and imageBackground.
		initViews();

		String image = getIntent().getStringExtra("imagePath");// 获取图片地址
		String video = getIntent().getStringExtra("videoPath");// 获取视频地址
		// A missing extra counts as false, which rules out the video branch.
		boolean isVideoShown = getIntent().getBooleanExtra("isShowVideo", false);// true代表显示开机视频
		playVideoOrShowImage(image, video, isVideoShown);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending MainEntryTask so a delayed jump cannot start MainActivity from a
		// destroyed activity.
		enterMainHandler.removeCallbacksAndMessages(null);
		videoView.stopPlayback();
		// Undoes a music-stream mute that the video branch may have set.
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Either volume key unmutes the music stream. The key is still passed to the superclass,
		// so normal volume handling continues.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 有视频则播放视频，没有则显示图片，都没有则显示默认图片
	 * 
	 * @param imageLoacalPath
	 * @param videoLocalPath
	 * @param isVideoShown
	 */
	private void playVideoOrShowImage(String imageLoacalPath, String videoLocalPath, boolean isVideoShown) {
		// 显示视频
		if (videoLocalPath != null && StorageUtils.fileExists(videoLocalPath) && isVideoShown) {
			// Reached only when the video path is non-null, the file exists and isShowVideo is
			// true. An existing video with the flag false falls through to the image check.
			Logger.logError("播放的视频是" + videoLocalPath);
			imageBackground.setVisibility(View.INVISIBLE);
			videoView.setVideoPath(videoLocalPath);
			// The music stream is muted when the system stream volume is 0, so the video stays
			// silent on a silenced device; any higher volume unmutes it.
			if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) > 0)
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			else
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
			// Match-parent params stretch the video view over its RelativeLayout parent.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			videoView.setLayoutParams(params);
			// Playback starts from the prepared callback. No delayed jump is scheduled in this
			// branch, so the screen leaves only on completion, on error or on a click.
			videoView.setOnPreparedListener(new VideoPreparedListener(this));
			videoView.setOnErrorListener(new VideoErrorListener(this));
			videoView.setOnCompletionListener(new VideoCompletionListener(this));

		} else if (imageLoacalPath != null && StorageUtils.fileExists(imageLoacalPath)) {
			videoView.setVisibility(View.INVISIBLE);
			Logger.logError("显示的图片是" + imageLoacalPath);
			imageBackground.setVisibility(View.VISIBLE);

			// decodeFile gives null for a file it cannot decode, and that null is handed to the
			// view.
			Bitmap bitmap = BitmapFactory.decodeFile(imageLoacalPath);
			imageBackground.setImageBitmap(bitmap);
			scheduleEnterMain(2000);// 2秒钟后跳转到主界面

		} else {

			showDefaultImage();
		}
	}

	/**
	 * 延迟进入主页面
	 * 
	 * @param delayTime
	 */
	final void scheduleEnterMain(long delayTime) {
		// Each call schedules its own jump to MainActivity on the main thread; leaving by the start
		// button, a login/register link or onDestroy cancels it.
		enterMainHandler.postDelayed(new MainEntryTask(this), delayTime);
	}

	/**
	 * @category 显示默认的图片
	 */
	private void showDefaultImage() {
		videoView.setVisibility(View.INVISIBLE);
		Uri uri = Uri.parse("res://cn.elnefen.mcbplus/2131099648");
		imageBackground.setVisibility(View.VISIBLE);
		imageBackground.setImageURI(uri);
		scheduleEnterMain(2000);// 2秒钟后跳转到主界面
	}

	@Override
	public void onStart() {
		super.onStart();
		// Kept in a field so onClick and VideoCompletionListener can send events; both check it
		// for null first.
		tracker = AnalyticsModule.getAnalyticsHelper(this);
		// Tracker lifecycle call paired with the activityStop call in onStop.
		tracker.activityStart(this);
		// Sets the screen name so this app-view hit and later events are attributed to the start
		// page.
		tracker.set("&cd", START_PAGE_TITLE);
		// Sends one app-view hit with custom dimension 1 set to the UUID read from preferences.
		tracker.send(MapBuilder.createAppView().set(Fields.customDimension(1), PrefsUtils.getString("UUID")).build());
	}

	@Override
	public void onStop() {
		super.onStop();
		// Fetches the helper again instead of using the field, then stops the session begun in
		// onStart.
		AnalyticsModule.getAnalyticsHelper(this).activityStop(this);
	}

	protected void initViews() {
		videoView = (VideoView) findViewById(R.id.videoView);
		startButton = (Button) findViewById(R.id.start);
		startButton.setOnClickListener(this);
		LinearLayout ll = (LinearLayout) this.findViewById(R.id.splash_login_ll);
		gotoLoginView = (TextView) this.findViewById(R.id.goto_login_tv);
		gotoRegisterView = (TextView) this.findViewById(R.id.goto_register_tv);
		imageBackground = (SimpleDraweeView) this.findViewById(R.id.not_video_back);
		gotoLoginView.setOnClickListener(this);
		gotoRegisterView.setOnClickListener(this);

		// The login and register strip is hidden for a logged-in user and shown otherwise.
		if (MCBApplication.isLoggedIn()) {
			ll.setVisibility(View.GONE);
		} else {
			ll.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		// The start button is matched by its R id, while the two links are matched by resource
		// name through ResourceIds.
		if (v.getId() == R.id.start) {
			if (tracker != null) {// Tracking
				tracker.send(MapBuilder.createEvent("start_page_bottom", "nav_button_click", "start", null).build());
			}

			// Cancels any scheduled jump so MainActivity is not started a second time by the
			// timer.
			enterMainHandler.removeCallbacksAndMessages(null);
			Intent i = new Intent(SplashActivityVideo.this, MainActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			// finish removes the splash, so Back from MainActivity does not return here.
			finish();
		} else if (v.getId() == ResourceIds.getViewId("goto_login_tv")) {
			// Opens the login screen unless the click comes too soon after the last; request code 1.
			if (LoginChecker.isClickAllowed()) {
				if (tracker != null) {// Tracking
					tracker.send(MapBuilder.createEvent("start_page_bottom", "nav_button_click", "login", null).build());
				}

				// The scheduled jump is cancelled before login opens, so MainActivity does not
				// appear over it. The splash stays alive to receive the result.
				enterMainHandler.removeCallbacksAndMessages(null);
				Intent i = new Intent(SplashActivityVideo.this, LoginActivity.class);
				i.putExtra("splash", true);
				startActivityForResult(i, 1);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}

		} else if (v.getId() == ResourceIds.getViewId("goto_register_tv")) {
			if (LoginChecker.isClickAllowed()) {
				if (tracker != null) {// Tracking
					tracker.send(MapBuilder.createEvent("start_page_bottom", "nav_button_click", "login", null).build());
				}

				enterMainHandler.removeCallbacksAndMessages(null);
				Intent i = new Intent(SplashActivityVideo.this, RegActivity.class);
				i.putExtra("splash", true);
				// Request code 2 for register, against 1 for login.
				startActivityForResult(i, 2);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode. Result 1 checks the login extra and result 2
		// the register extra. Any other result, such as a cancel, leaves the splash open with its
		// jump already cancelled.
		switch (resultCode) {
		case 1:
			if (data.getBooleanExtra("login", false)) {
				Intent i = new Intent(SplashActivityVideo.this, MainActivity.class);
				// Unlike the start button, this path opens MainActivity without the fade
				// transition.
				startActivity(i);
				finish();
			}
			break;
		case 2:
			if (data.getBooleanExtra("register", false)) {
				Intent i = new Intent(SplashActivityVideo.this, MainActivity.class);
				startActivity(i);
				finish();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 判断服务是否开启
	 */
	public static boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most 30 running services, so a match past that count is reported as not
		// running.
		List<RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
		// An empty list returns false before the loop.
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			// Requires an exact class-name match; the loop stops at the first hit.
			if (serviceList.get(i).service.getClassName().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

}
