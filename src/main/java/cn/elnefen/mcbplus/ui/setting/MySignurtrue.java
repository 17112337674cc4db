/*
 * Lets the user edit a signature and returns it to the caller. start launches this screen for a
 * result, passing the current signature in "send". initView puts that text in the edit box, shows
 * its length and attaches a SignatureTextWatcher for later edits. Both the back icon and the
 * confirm button return the box's text under "mresult" with RESULT_OK.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.module.AnalyticsModule;

import com.google.analytics.tracking.android.MapBuilder;

/**
 * 设置签名
 */
public class MySignurtrue extends BaseActivity implements View.OnClickListener {
    private final static String PAGE_NAME = "user_signature_page";
    /**
     * Static, so the value is shared by every instance and kept after this screen closes.
     */
    private static String signurture;
    EditText signatureEdit;
    TextView countText, limitText;
    int textLength = 0;

    @Override
    protected void init() {
        // Only the tracker is created here; initData relies on it when it sends the page view.
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_signurtrue);
        signurture = getIntent().getStringExtra("send");
        TextView tv_titles = (TextView) this.findViewById(R.id.comm_tittle_actionbar_middle_tv);
        tv_titles.setText("编辑签名");

        LinearLayout btnConfirm = (LinearLayout) findViewById(R.id.comm_tittle_actionbar_right_text);
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(this);
        ImageView imgBack = (ImageView) this.findViewById(R.id.comm_tittle_actionbar_left_img);
        imgBack.setOnClickListener(this);

        signatureEdit = (EditText) this.findViewById(R.id.signurtrue_edit);
        countText = (TextView) this.findViewById(R.id.signurtrue_edit_count);
        limitText = (TextView) this.findViewById(R.id.signurtrue_edit_limittotal);
        if (!signurture.isEmpty()) {
            signatureEdit.setText(signurture);
        }
        // Shows the starting length, which is 0 for an empty signature.
        countText.setText(String.valueOf(signurture.length()));
        //注册sign监听事件
        signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
    }

    @Override
    protected void initData() {
        easyTracker.set("&cd", PAGE_NAME);
        easyTracker.send(MapBuilder.createAppView().build());
    }

    /**
     * The intent is built with the application context, but startActivityForResult is called on
     * the passed activity, which gets the result under request.
     */
    public static void start(Activity context, int request, String send) {
        Intent intent = new Intent(context.getApplicationContext(), MySignurtrue.class);
        intent.putExtra("send", send);
        context.startActivityForResult(intent, request);
    }
    /**
     * 结果可以自己定义,
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comm_tittle_actionbar_left_img: //返回
            // The back icon falls through to the confirm case, so leaving by the icon also returns
            // the current text.
            case R.id.comm_tittle_actionbar_right_text: //提交

                Intent result = new Intent();
                String mresult = signatureEdit.getText().toString();
                if (mresult.isEmpty())
                    mresult = "";
                result.putExtra("mresult", mresult);
                setResult(RESULT_OK, result);
                finish();
                break;
            default:
                break;
        }
    }
}
