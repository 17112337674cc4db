/*
 * Collects a name, phone, address and declaration for a tryout application and submits them
 * through ApplyTrial for the blogid passed in the launching intent. A commit tap validates the
 * fields, disables the commit button and calls submitApplication. onSuccess sets result code 1 and
 * closes the screen, while onFailure re-enables the button for another try.
 */
package cn.elnefen.mcbplus.ui.tryout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.Variables_Application;
import cn.elnefen.mcbplus.ui.tryout.data.ApplyTrial;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

public class TryoutApplicationActivity extends BaseActivity implements View.OnClickListener, ApplyTrial.ApplyListener {

    private ApplyTrial presenter;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText commentEdit;
    private TextView commitBtn;
    private ImageView backBtn;
    private TextView titleView;
    private String name;
    private String phone;
    private String address;
    private String comment;
    /**
     * String extra "blogid", passed unchanged to submitApplication.
     */
    private String blogId;

    @Override
    protected void init() {
        presenter = ApplyTrial.getInstance();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_commit_application);
        backBtn = (ImageView) findViewById(R.id.comm_tittle_actionbar_left_img);
        titleView = (TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv);

        nameEdit = (EditText) findViewById(R.id.appliction_username_edit);
        phoneEdit = (EditText) findViewById(R.id.appliction_phonenum_edit);
        addressEdit = (EditText) findViewById(R.id.appliction_address_edit);
        commentEdit = (EditText) findViewById(R.id.appliction_comment_edit);
        commitBtn = (TextView) findViewById(R.id.appliction_commit_btn);
        titleView.setText("填写试用申请");
        commitBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

    }


    @Override
    protected void initData() {
        blogId = getIntent().getExtras().getString("blogid");
        // Registers this activity so ApplyTrial's onSuccess and onFailure calls reach it.
        presenter.setListener(TryoutApplicationActivity.this);
    }

    /**
     * Each field is trimmed and passed through StringUtils.removeWhitespace, and these cleaned
     * values are the ones later submitted. Checks run in order and only the first failing one
     * shows a toast. The phone must have exactly 11 characters after cleaning, which is tested
     * only once all four fields are non-empty.
     */
    private boolean validateInput() {
        boolean flag = false;
        name = StringUtils.removeWhitespace(nameEdit.getText().toString().trim());
        phone = StringUtils.removeWhitespace(phoneEdit.getText().toString().trim());
        address = StringUtils.removeWhitespace(addressEdit.getText().toString().trim());
        comment = StringUtils.removeWhitespace(commentEdit.getText().toString().trim());
        if (name.isEmpty()) {
            ToastUtil.showToast("姓名不能为空");
        } else if (phone.isEmpty()) {
            ToastUtil.showToast("手机号不能为空");
        } else if (address.isEmpty()) {
            ToastUtil.showToast("收货地址不能为空");
        } else if (comment.isEmpty()) {
            ToastUtil.showToast("试用宣言不能为空");
        } else if (phone.length() != 11) {
            ToastUtil.showToast("手机号格式错误");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appliction_commit_btn:
                if (validateInput()) {
                    // Disabled so repeated taps cannot send a second request; within this class
                    // only onFailure turns it back on.
                    commitBtn.setEnabled(false);
                    presenter.submitApplication(blogId, comment, name, phone, address);
                }
                break;
            case R.id.comm_tittle_actionbar_left_img:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(BaseBean<Variables_Application> baseBean) {
        ToastUtil.showToast("提交申请成功");
        // Result code 1 makes the calling tryout screen reload its thread in onActivityResult.
        setResult(1, null);
        finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.showToast("提交申请失败");
        commitBtn.setEnabled(true);
    }
}
