/*
 * Shows an external web page passed in the launch Intent under "exterlink" and, with it, the
 * author's avatar and name from the serializable "authorDetail" extra. initView inflates the
 * layout and configures the WebView before any URL is loaded. initData then loads the link, or
 * switches the MultiStateView to its error state when the link is null or empty. Page progress is
 * handled by WebPageClient, which reads the public stateView field to switch between content and
 * error. Both the title-bar back image and the hardware back key step back through the WebView
 * history before closing the screen.
 */
package cn.elnefen.mcbplus.ui.web;

import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 展示外部链接网页及作者信息的页面
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;
    private WebView webView;
    /**
     * Public so WebPageClient can switch it between CONTENT and ERROR as pages load.
     */
    public MultiStateView stateView;

    private TextView titleText;
    private LinearLayout userInfoLayout;

    private SimpleDraweeView userAvatar;
    private TextView userName;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview);
        // Must follow setContentView, since setupWebView looks up the WebView in the inflated
        // layout.
        setupWebView();

        stateView = (MultiStateView) findViewById(R.id.multistateview_webview);
        backImage = (ImageView) findViewById(R.id.comm_tittle_actionbar_left_img);

        titleText = (TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv);

        titleText.setVisibility(View.INVISIBLE);

        userInfoLayout = (LinearLayout) findViewById(R.id.user_info_ll);
        userAvatar = (SimpleDraweeView) findViewById(R.id.user_info_middle_img);
        userName = (TextView) findViewById(R.id.user_info_middle_img_tv);

        backImage.setOnClickListener(this);
    }

    private void setupWebView() {
        webView = (WebView) findViewById(R.id.view_web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);//设置内置的缩放机制
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocusFromTouch();


        applyZoom(webSettings);
    }

    /**
     * Maps screen density to a default WebView zoom. For example, a 240 dpi (DENSITY_HIGH) screen
     * gets FAR, 160 dpi gets MEDIUM and 120 dpi gets CLOSE. Any other density, such as 320 or 480
     * dpi, keeps the MEDIUM value set before the switch.
     */
    private void applyZoom(WebSettings webSettings) {
        int dpi = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;

        switch (dpi) {
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;

            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;

        }
        webSettings.setDefaultZoom(zoomDensity);
    }

    @Override
    protected void initData() {
        String exterLink = getIntent().getExtras().getString("exterlink");
        // A missing or empty link shows the error state without touching the WebView; the author
        // info below is shown in either case.
        if (exterLink == null || exterLink.equals("")) {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        } else {
            loadLink(exterLink);
        }

        AuthorDetailBean author= (AuthorDetailBean) getIntent().getExtras().getSerializable("authorDetail");
        showAuthor(author);
    }

    private void showAuthor(AuthorDetailBean author) {
        // author is dereferenced directly, so the extra must be present; its avatar string is
        // parsed into a Uri for the Fresco SimpleDraweeView.
        Uri uri = Uri.parse(author.getAvatar());
        userInfoLayout.setVisibility(View.VISIBLE);
        userAvatar.setImageURI(uri);
        userName.setText(author.getUsername());
    }

    private void loadLink(String exterLink) {
        webView.loadUrl(exterLink);

        // Attached right after the load starts; this client sets stateView to CONTENT or ERROR for
        // this page and any later ones.
        webView.setWebViewClient(new WebPageClient(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.comm_tittle_actionbar_left_img:
                // Steps back through pages visited inside the WebView and closes the screen only
                // when there is no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // With history, the key navigates back inside the WebView and is consumed. Without
            // history, finish() is called and the key still goes on to the base class.
            if (webView.canGoBack()) {
                webView.goBack();

                return true;
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
