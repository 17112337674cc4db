/*
 * Screen for choosing a username after a third-party sign-in. start() puts an image path and a
 * nickname into the Intent, and init() reads them back and registers the activity as the callback
 * of the LoginManager singleton. initView() then shows the photo and a greeting. Tapping next
 * checks the trimmed input and passes it to bindThirdParty. When onThirdPartyBound fires, the
 * field is read again and sent on to MyNewInformationActivity together with the image path, and
 * error callbacks appear as short toasts.
 */
package cn.elnefen.mcbplus.ui.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.login.auth.LoginManager;
import cn.elnefen.mcbplus.ui.setting.MyNewInformationActivity;

import com.google.analytics.tracking.android.MapBuilder;

public class UserNameActivity extends BaseActivity implements
		View.OnClickListener, LoginManager.LoginCallback {
	/**
	 * Shared LoginManager instance; setLoginCallback(this) in init makes this activity the
	 * receiver of its results.
	 */
	private LoginManager presenter;

	private ImageView photoView;
	private EditText usernameInput;
	private static final String analyticsPage = "weixin_login_page";
	private String imagePath;
	private String nickname;

	/**
	 * The extra keys "imgpath" and "nickname" must match the keys read in init().
	 */
	public static void start(Context context, String imagePath, String nickname) {
		Intent starter = new Intent(context, UserNameActivity.class);
		starter.putExtra("imgpath", imagePath);
		starter.putExtra("nickname", nickname);
		context.startActivity(starter);
	}

	@Override
	protected void init() {
		this.presenter = LoginManager.getInstance();
		presenter.setLoginCallback(this);
		// getExtras() is used without a null check, so this screen expects to be opened through
		// start(), which always sets both extras.
		imagePath = getIntent().getExtras().getString("imgpath");
		nickname = getIntent().getExtras().getString("nickname");

		easyTracker = AnalyticsModule.getAnalyticsHelper(this);

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_create_user_name);
		photoView = (ImageView) findViewById(R.id.my_photo);
		// Relies on init() having already filled imagePath; the string is parsed as a URI.
		photoView.setImageURI(Uri.parse(imagePath));
		((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv))
				.setText("创建用户名");
		TextView name = (TextView) findViewById(R.id.my_photo_text);
		name.setText("Hi~" + nickname + "，欢迎使用三方账户登录\n请创建用户名");
		ImageView back = (ImageView) findViewById(R.id.comm_tittle_actionbar_left_img);
		back.setOnClickListener(this);
		usernameInput = (EditText) findViewById(R.id.createusername_content_edit);
		Button next = (Button) findViewById(R.id.createusername_next_btn);
		next.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// start analytics
		easyTracker.set("&cd", analyticsPage);
		easyTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.createusername_next_btn:

			// Trimming means spaces neither count toward the minimum nor get sent; for example "
			// ab " becomes "ab" (length 2) and is rejected by the check below.
			String username = usernameInput.getText().toString().trim();
			if (username.isEmpty()) {
				Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (username.length() < 3) {
				Toast.makeText(this, "用户名不能小于三", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!username.isEmpty() && username.length() >= 3) {
				presenter.bindThirdParty(username);
			}
			break;
		// The action-bar back arrow only closes this screen.
		case R.id.comm_tittle_actionbar_left_img:
			finish();
			break;
		}
	}

	/**
	 * Left empty; this screen reacts only to bind and error results.
	 */
	@Override
	public void onLoginResult(boolean isSuccess, String avatar, String nickname) {
	}

	@Override
	public void onThirdPartyBound(String message) {
		// The field is read and trimmed again, so the name forwarded is whatever the field holds
		// when this callback arrives.
		String username = usernameInput.getText().toString().trim();
		MyNewInformationActivity.start(this, true, true, imagePath,
				username);
	}

	@Override
	public void onProfileError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showError(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

}
