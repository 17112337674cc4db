/*
 * Collects a user's email, address, birthday, nickname and topic choices and hands them to
 * EditProfilePresenter, opening MainActivity when the presenter reports success. One popup with
 * three WheelViews serves both pickers. In address mode the wheels show province, city and
 * district from the region maps of MyinformationBase, and in birthday mode they show year, month
 * and day from its date lists. pickingBirthday chooses the mode for popup setup, for wheel-change
 * handling and for the OK button. Submit stays disabled until formChanged is set by a picker OK or
 * a checkbox change, and the back key and back icon only show a hint, so this class calls finish
 * only in showSuccess.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.MainActivity;
import cn.elnefen.mcbplus.ui.setting.myUtils.DateHelper;
import cn.elnefen.mcbplus.ui.setting.myWheel.adapters.ListWheelAdapter;
import cn.elnefen.mcbplus.ui.setting.myWheel.adapters.StringArrayAdapter;
import cn.elnefen.mcbplus.ui.setting.myWheel.widget.WheelChangeListener;
import cn.elnefen.mcbplus.ui.setting.myWheel.widget.WheelView;
import cn.elnefen.mcbplus.ui.setting.profile.EditProfilePresenter;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyNewInformationActivity extends MyinformationBase implements View.OnClickListener, CompoundButton
        .OnCheckedChangeListener, EditProfilePresenter.EditProfileView, WheelChangeListener {
    private static final String PAGE_TRACK_NAME = "improve_user_info_page";
    /**
     * Null when no popup exists; a popup dismissed by a tap on the address or birthday field, or
     * by OK, is reset to null so that the next tap builds a fresh one.
     */
    PopupWindow pickerPopup;
    private ImageView avatarImage;
    private EditText emailEdit;
    private Button submitButton;
    private TextView addressText;
    private TextView birthdayText;
    private TextView nameText;
    private EditText nicknameEdit;
    /**
     * In birthday mode these three wheels hold year, month and day instead of province, city and
     * district, and they are rebound to new views each time the popup is built.
     */
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    /**
     * Ids "1" to "6" of the checked topic boxes, in the order they were checked; joinTopics turns
     * them into the submitted string.
     */
    ArrayList<String> selectedTopics = new ArrayList<String>();
    // 复选框
    private CheckBox topicCheck1, topicCheck2, topicCheck3, topicCheck4, topicCheck5, topicCheck6;
    //上传的邮箱、地址，生日
    private String email;
    /**
     * The address and birthday values are set only when OK is pressed in the matching picker, so
     * they stay null until then; topicsValue is rebuilt on each submit.
     */
    private String addressValue = null, birthdayValue = null, topicsValue;
    private File photoFile; // 照片
    private EditProfilePresenter presenter;  //逻辑处理
    private boolean pickingBirthday = false; // true if picking a birthday date, false if picking an address
    /**
     * Once true it enables the submit button; nothing here sets it back to false.
     */
    private boolean formChanged = false;   //表单判断
    private static final int REQUEST_CODE = 1000;
    private final int defaultCode = 8080;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mynewinformation);
        avatarImage = (ImageView) findViewById(R.id.my_photo);
        nameText = (TextView) findViewById(R.id.my_photo_text);
        nicknameEdit = (EditText) this.findViewById(R.id.mynewinfmation_1_content);
        emailEdit = (EditText) this.findViewById(R.id.mynewinfmation_2_content);
        addressText = (TextView) this.findViewById(R.id.mynewinfmation_3_content);
        birthdayText = (TextView) this.findViewById(R.id.mynewinfmation_4_content);
        TextView tv_titles = (TextView) this.findViewById(R.id.comm_tittle_actionbar_middle_tv);
        tv_titles.setText("完善个人信息");
        ImageView imgBack = (ImageView) this.findViewById(R.id.comm_tittle_actionbar_left_img);
        imgBack.setOnClickListener(this);
        //复选框添加监听事件
        topicCheck1 = (CheckBox) this.findViewById(R.id.infmation_topic_ck1);
        topicCheck1.setOnCheckedChangeListener(this);
        topicCheck2 = (CheckBox) this.findViewById(R.id.infmation_topic_ck2);
        topicCheck2.setOnCheckedChangeListener(this);
        topicCheck3 = (CheckBox) this.findViewById(R.id.infmation_topic_ck3);
        topicCheck3.setOnCheckedChangeListener(this);
        topicCheck4 = (CheckBox) this.findViewById(R.id.infmation_topic_ck4);
        topicCheck4.setOnCheckedChangeListener(this);
        topicCheck5 = (CheckBox) this.findViewById(R.id.infmation_topic_ck5);
        topicCheck5.setOnCheckedChangeListener(this);
        topicCheck6 = (CheckBox) this.findViewById(R.id.infmation_topic_ck6);
        topicCheck6.setOnCheckedChangeListener(this);

        addressText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.mynewinfmation_btn);
        submitButton.setOnClickListener(this);
        // Runs while formChanged is still false, so the button starts disabled.
        updateSubmitButton();
        // The stored user info is applied only when its email is non-empty; then the email field
        // is locked to that value and the stored username and avatar are shown.
        String userinfo = PrefsUtils.getString(MCBApplication.getContext(), "user", "userinfo");
        if (null != userinfo) {
            BaseBean<UserInfoMsgBean> userInfo = JSON.parseObject(userinfo, new UserInfoTypeReference
                    (this));
            if (!userInfo.getVariables().getList().getEmail().isEmpty()) {
                email = userInfo.getVariables().getList().getEmail();
                emailEdit.setEnabled(false);
                emailEdit.setText(email);
                nameText.setText(userInfo.getVariables().getMember_username());
                avatarImage.setImageURI(Uri.parse(userInfo.getVariables().getMember_avatar()));
            }
        }
        //判断当前是否为拍照返回信息
        if (getIntent().getExtras().getBoolean("photo")) {
            // After a photo return, the nickname and image path passed by start replace the stored
            // name and avatar.
            nameText.setText(getIntent().getExtras().getString("nickname"));
            avatarImage.setImageURI(Uri.parse(getIntent().getExtras().getString("imgpath")));
        }

    }

    /**
     * Builds a new popup on each call, with listeners attached to the wheels before their adapters
     * are set; the caller is the one that shows it.
     */
    protected void showPickerPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.information_activity_popupwindow, null, false);

        View okBtn = popupView.findViewById(R.id.tv_OK);
        okBtn.setOnClickListener(this);

        bindWheels(popupView);
        addWheelListeners();

        if (pickingBirthday) {
            setupBirthdayWheels();
        } else {
            setupWheels();
        }

        pickerPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);

        if (pickingBirthday) {
            // The month index is DateHelper's month used directly, while refreshMonths and
            // setDayAdapter add one to it to get a month number; the day is set after the month so
            // that any refreshDays run by the month change, which resets the day wheel to 0, comes
            // first.
            cityWheel.setCurrentItem(Integer.parseInt(DateHelper.getToday().getMonth()));
            districtWheel.setCurrentItem(Integer.parseInt(DateHelper.getToday().getDay()) - 1);
        }

        pickerPopup.setAnimationStyle(R.style.AnimationFade);
        popupView.setOnTouchListener(new MyInfoTouchListener(this));
    }

    private void togglePickerPopup() {
        if (pickerPopup != null) {
            pickerPopup.dismiss();
        } else {
            showPickerPopup();
        }
    }

    @Override
    protected void init() {
        presenter = new EditProfilePresenter();
        presenter.setView(this);
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
        easyTracker.set("&cd", PAGE_TRACK_NAME);
        easyTracker.send(MapBuilder.createAppView().build());
    }

    private void bindWheels(View popupView) {
        provinceWheel = (WheelView) popupView.findViewById(R.id.id_province);
        cityWheel = (WheelView) popupView.findViewById(R.id.id_city);
        districtWheel = (WheelView) popupView.findViewById(R.id.id_district);
    }

    private void addWheelListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
    }

    private void setupWheels() {
        // The region asset is reparsed each time the address popup opens; since the maps are keyed
        // by name, repeated loads overwrite the same entries.
        loadRegionData();

        provinceWheel.setViewAdapter(new StringArrayAdapter<String>(this, provinceNames));
        // set visible item count
        int VISIBLE_ITEM_COUNT = 5;
        provinceWheel.setVisibleItems(VISIBLE_ITEM_COUNT);
        cityWheel.setVisibleItems(VISIBLE_ITEM_COUNT);
        districtWheel.setVisibleItems(VISIBLE_ITEM_COUNT);

        refreshCities();
        refreshDistricts();
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            if (pickingBirthday) {
                refreshMonths();
            } else {
                refreshCities();
            }
        } else if (wheel == cityWheel) {
            if (pickingBirthday) {
                refreshDays();
            } else {
                refreshDistricts();
            }
        } else if (wheel == districtWheel) {
            if (!pickingBirthday) {
                selectedDistrict = currentDistrict();
                // codeMap is keyed by district name alone, so a name shared by several cities
                // yields the code that loadRegionData stored last for that name.
                selectedDistrictCode = codeMap.get(selectedDistrict);
            }
        }
    }

    private void refreshDistricts() {
        // get selected city
        int cityIdx = cityWheel.getCurrentItem();
        // Reads selectedProvince, so refreshCities must have set it first; the chosen city is kept
        // in selectedCity for currentDistrict and the OK button.
        selectedCity = cityMap.get(selectedProvince)[cityIdx];
        String[] data = districtMap.get(selectedCity);
        if (data == null) {
            data = new String[]{""};
        }
        districtWheel.setViewAdapter(new StringArrayAdapter<String>(this, data));
        districtWheel.setCurrentItem(0);
        // A city missing from districtMap gives the blank entry that the wheel shows.
        selectedDistrict = currentDistrict();
    }

    private String currentDistrict() {
        String[] data = districtMap.get(selectedCity);
        // Looks the array up again in districtMap so the result matches what the wheel shows, and
        // returns "" for a city without an entry.
        return data == null ? "" : data[districtWheel.getCurrentItem()];
    }

    private void refreshCities() {
        // get selected province
        int provinceIdx = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[provinceIdx];

        // A province missing from cityMap shows a single blank city, and the call to
        // refreshDistricts keeps the district wheel in step with the new city list.
        String[] data = cityMap.get(selectedProvince);
        if (data == null) {
            data = new String[]{""};
        }
        this.cityWheel.setViewAdapter(new StringArrayAdapter<String>(this, data));
        cityWheel.setCurrentItem(0);
        refreshDistricts();
    }

    private void setupBirthdayWheels() {
        initDateLists();
        // The year wheel lists yearList newest first; months and days for that year are then built
        // in turn.
        this.provinceWheel.setViewAdapter(new ListWheelAdapter<String>(this, yearList));
        // set visible item count
        int VISIBLE_ITEM_COUNT = 5;
        provinceWheel.setVisibleItems(VISIBLE_ITEM_COUNT);
        cityWheel.setVisibleItems(VISIBLE_ITEM_COUNT);
        districtWheel.setVisibleItems(VISIBLE_ITEM_COUNT);
        refreshMonths();
        refreshDays();
    }

    private void refreshDays() {
        // The month wheel index plus one is the month number, because monthList holds "1" to "12"
        // in order; for example, index 1 gives month 2 and triggers the leap-year check.
        int daysInMonth = daysInMonth(cityWheel.getCurrentItem() + 1);
        setDayAdapter(daysInMonth);
        districtWheel.setCurrentItem(0);
    }

    private void refreshMonths() {
        // month is the number of months offered for the current year: if DateHelper's month is
        // "4", the wheel gets "1" to "5"; any other year gets all twelve.
        int month = Integer.parseInt(DateHelper.getToday().getMonth()) + 1;
        String year = DateHelper.getToday().getYear();
        String firstItem = yearList.get(provinceWheel.getCurrentItem());

        if (!year.equals(firstItem)) {
            cityWheel.setViewAdapter(new ListWheelAdapter<String>(this, monthList));
        } else {
            cityWheel.setViewAdapter(new ListWheelAdapter<String>(this, monthList.subList(0, month)));
        }

        cityWheel.setCurrentItem(0);
        refreshDays();
    }

    /**
     * Maps a month number from 1 to 12 to its length; any other number gives -1.
     */
    private int daysInMonth(int which) {
        int d = -1;
        switch (which) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                d = 31;
                break;

            case 2:
                // yearList descends by one from its first entry, so subtracting the wheel index
                // from that entry gives the selected year; a year divisible by 100 but not by 400
                // gets 28 days.
                int year = Integer.valueOf(yearList.get(0)).intValue() - provinceWheel.getCurrentItem();
                d = isLeapYear(year) ? 29 : 28;
                break;

            case 4:
            case 6:
            case 9:
            case 11:
                d = 30;
                break;
        }
        return d;
    }

    private void setDayAdapter(int numDays) {

        int day = Integer.parseInt(DateHelper.getToday().getDay());
        String month = String.valueOf(Integer.parseInt(DateHelper.getToday().getMonth()) + 1);
        String year = DateHelper.getToday().getYear();
        String firstItem = yearList.get(provinceWheel.getCurrentItem());

        // When the selected year and month are today's, the days stop at today's day, so no later
        // date can be picked (a day of "9" gives "1" to "9"); otherwise the first numDays entries
        // of dayList are shown.
        if (year.equals(firstItem) && month.equals(monthList.get(cityWheel.getCurrentItem()))) {
            districtWheel.setViewAdapter(new ListWheelAdapter<String>(this, dayList.subList(0, day)));
        } else {
            districtWheel.setViewAdapter(new ListWheelAdapter<String>(this, dayList.subList(0, numDays)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mynewinfmation_3_content: // select address
                //弹出层
                pickingBirthday = false;
                // Tapping again while the popup is showing dismisses it and clears the reference;
                // otherwise a new popup opens.
                if (pickerPopup == null || !pickerPopup.isShowing()) {
                    showPickerPopup();
                    pickerPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    if (pickerPopup.isShowing()) {
                        pickerPopup.dismiss();
                        pickerPopup = null;
                    }
                }
                break;
            case R.id.mynewinfmation_4_content: //select birthday
                // Same toggle as the address case, but with the wheels built as year, month and
                // day.
                pickingBirthday = true;
                if (pickerPopup == null || !pickerPopup.isShowing()) {
                    showPickerPopup();
                    pickerPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    if (pickerPopup.isShowing()) {
                        pickerPopup.dismiss();
                        pickerPopup = null;
                    }
                }
                break;
            case R.id.mynewinfmation_btn:
                // validateInput also stores the trimmed email text into email, which is the value
                // submitted; addressValue and birthdayValue come from the last OK press.
                if (validateInput()) {
                    topicsValue = "";
                    joinTopics();
                    //填写内容正常，提交表单操作
                    presenter.setProfileFields(email, addressValue, birthdayValue, topicsValue, nicknameEdit.getText().toString());
                }
                break;
            case R.id.comm_tittle_actionbar_left_img:
                // The back icon only shows a hint and never leaves the screen.
                Toast.makeText(this, "请完善个人信息", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_OK:  //地址、生日，popwindow的点击事件
                if (pickingBirthday) {
                    // Indices are read from the full yearList, monthList and dayList because the
                    // wheels show prefixes of those lists, so index i is the same entry in both;
                    // indices 0, 2 and 4 give "<first year>-3-5".
                    birthdayText.setText(yearList.get(provinceWheel.getCurrentItem()) + "-" + monthList.get
                            (cityWheel.getCurrentItem()) + "-" + dayList.get(districtWheel.getCurrentItem()));
                    birthdayValue = birthdayText.getText().toString().trim();
                } else {
                    // Recomputed from the district wheel in case it has not moved since the last
                    // city change; the text joins the three names with single spaces.
                    selectedDistrict = currentDistrict();
                    addressText.setText(selectedProvince + " " + selectedCity + " " + selectedDistrict);
                    addressValue = addressText.getText().toString().trim();
                }
                // Any OK press, even one that repeats earlier values, enables submit.
                formChanged = true;
                updateSubmitButton();

                //地址、生日选完后，隐藏筛选界面
                if (pickerPopup.isShowing()) {
                    pickerPopup.dismiss();
                    pickerPopup = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 追加话题信息
     */
    private void joinTopics() {
        // Commas go only between entries, so checking 3 and then 1 gives "3,1", and no checks give
        // "".
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < selectedTopics.size(); i++) {
            if (i != selectedTopics.size() - 1) {
                buff.append(selectedTopics.get(i) + ",");
            } else {
                buff.append(selectedTopics.get(i));
            }
        }
        topicsValue = buff.toString();
    }

    /**
     * 验证邮箱
     */
    public boolean isValidEmail(String email) {
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is either
        // dot-ended labels or a bracketed start of a numeric address, followed by a final part of
        // 2 to 4 letters or 1 to 3 digits and an optional "]". A final part of five or more
        // letters does not match.
        String emailRegEx = "^([a-zA-Z0-9_\\-\\.]+)@(" + "(\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9" +
                "\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1," + "3})(\\]?)$";
        Pattern p = Pattern.compile(emailRegEx);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Checks run in the order empty email, empty birthday, empty address, email format, and only
     * the first failure shows a toast; birthday and address are checked through their displayed
     * text.
     */
    private boolean validateInput() {
        boolean result = false;
        email = emailEdit.getText().toString().trim();
        if (email.isEmpty()) {
            Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if (birthdayText.getText().toString().isEmpty()) {
                Toast.makeText(this, "生日不能为空", Toast.LENGTH_SHORT).show();
            } else {
                if (addressText.getText().toString().isEmpty()) {
                    Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
                } else if (isValidEmail(email)) {
                    result = true;
                } else {
                    Toast.makeText(this, "邮箱格式不对", Toast.LENGTH_SHORT).show();
                }

            }
        }
        return result;
    }

    @Override
    public void showSuccess(String message) {
        //  进入首页
        Intent intent = new Intent(MyNewInformationActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showFailure(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void updateSubmitButton() {
        submitButton.setEnabled(formChanged);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each box adds its id when checked and removes it when unchecked; remove(Object) takes
        // out the first equal string, and because a box can only alternate, each id appears at
        // most once.
        switch (compoundButton.getId()) {
            case R.id.infmation_topic_ck1:
                if (b) {
                    selectedTopics.add("1");
                } else {
                    selectedTopics.remove("1");
                }
                break;
            case R.id.infmation_topic_ck2:
                if (b) {
                    selectedTopics.add("2");
                } else {
                    selectedTopics.remove("2");
                }
                break;
            case R.id.infmation_topic_ck3:
                if (b) {
                    selectedTopics.add("3");
                } else {
                    selectedTopics.remove("3");
                }
                break;
            case R.id.infmation_topic_ck4:
                if (b) {
                    selectedTopics.add("4");
                } else {
                    selectedTopics.remove("4");
                }
                break;
            case R.id.infmation_topic_ck5:
                if (b) {
                    selectedTopics.add("5");
                } else {
                    selectedTopics.remove("5");
                }
                break;
            case R.id.infmation_topic_ck6:
                if (b) {
                    selectedTopics.add("6");
                } else {
                    selectedTopics.remove("6");
                }
                break;
            default:
                break;
        }

        // Any toggle, even one that undoes an earlier toggle, enables submit.
        if (!formChanged) {
            formChanged = true;
        }
        updateSubmitButton();
        Logger.logError(String.valueOf(b));
    }

    /**
     * "splash" is written but not read in this class; imgpath and nickname are added only when
     * ifPhoto is true, which matches the check in initView.
     */
    public static void start(Context context, boolean ifSplash, boolean ifPhoto, String path, String name) {
        Intent intent = new Intent(context, MyNewInformationActivity.class);
        intent.putExtra("splash", ifSplash);  //是否为splash启动标志
        intent.putExtra("photo", ifPhoto);  //判断是否拍照返回
        if (ifPhoto) {
            intent.putExtra("imgpath", path);  //传递图片路径
            intent.putExtra("nickname", name); //传递昵称
        }
        context.startActivity(intent);

    }

    /**
     * 拦截返回键盘
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and a hint shown, so it never closes this screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Toast.makeText(this, "请完善个人信息", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
