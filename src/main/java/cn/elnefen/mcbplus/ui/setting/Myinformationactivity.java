/*
 * Shows and edits the signed-in user's profile: avatar, email, residence, birthday, six topic
 * checkboxes and signature. The activity is its own click, checkbox, wheel and ProfileView
 * listener, so each event is routed by view id. ProfilePresenter loads the data and calls back
 * into showUserInfo, which fills the form. Two inherited flags drive saving: flag marks a newly
 * cropped avatar and ready marks edited fields; the save button is enabled while either is set,
 * and submitProfile picks what to send from them. One popup with three WheelViews serves both the
 * residence picker and the birthday picker, switched by isPickingByList.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.module.imageselect.imageselect.ImageFiles;
import cn.elnefen.mcbplus.ui.login.UpdateActivity;
import cn.elnefen.mcbplus.ui.setting.myUtils.CircleProgress;
import cn.elnefen.mcbplus.ui.setting.myUtils.DateHelper;
import cn.elnefen.mcbplus.ui.setting.myWheel.adapters.ListWheelAdapter;
import cn.elnefen.mcbplus.ui.setting.myWheel.adapters.StringArrayAdapter;
import cn.elnefen.mcbplus.ui.setting.myWheel.widget.WheelChangeListener;
import cn.elnefen.mcbplus.ui.setting.myWheel.widget.WheelView;
import cn.elnefen.mcbplus.ui.setting.profile.ProfilePresenter;
import cn.elnefen.mcbplus.util.ImageUtils;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.NetworkUtils;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.StorageUtils;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also relies on fields and helpers from MyinformationBase (loader, easyTracker, flag, ready,
 * defaultTopics, captureFile, the region maps and the date lists), which this class reads and
 * writes directly.
 */
public class Myinformationactivity extends MyinformationBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ProfilePresenter.ProfileView, WheelChangeListener {

    /**
     * Sent to analytics as the screen name ("&cd") in initData.
     */
    private static final String PAGE_NAME_KEY = "user_info_page";
    /**
     * Request code for the crop intent started in cropAvatar and checked in onActivityResult.
     */
    private static final int REQUEST_CROP = 512;
    /**
     * Value of Message.what posted to uiHandler once a cropped avatar file is ready.
     */
    private static final int AVATAR_UPDATE_MSG = 12289;

    private SimpleDraweeView avatarView;
    private TextView usernameText;
    private TextView emailText;
    private TextView addressText;
    private TextView birthdayText;
    private EditText emailEdit;
    private TextView creditsText;
    private TextView signatureText;

    /**
     * Hidden in initView; nothing in this class shows it again.
     */
    CircleProgress avatarProgress;
    private Button saveButton;

    private View photoMenuView;
    private View rootView;
    private PopupWindow photoPopup;
    private RelativeLayout cameraItem;
    private RelativeLayout photoItem;
    private RelativeLayout cancelItem;


    /**
     * Rebuilt by every showAddressPicker call; onClick sets it to null after dismissing, so the
     * next tap builds a fresh popup with the right mode.
     */
    PopupWindow addressPopup;
    /**
     * Built in init; shown through showLoading and closed by applyUserInfo and showError.
     */
    AlertDialog progressDialog;
    private CheckBox topicBox1;
    private CheckBox topicBox2;
    private CheckBox topicBox3;
    private CheckBox topicBox4;
    private CheckBox topicBox5;
    private CheckBox topicBox6;



    /**
     * In birthday mode these three wheels act as year, month and day; in residence mode as
     * province, city and district.
     */
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    // true: the three wheels pick a birthday date; false: they pick a residence
    private boolean isPickingByList = false;

    /**
     * Stays null until the user confirms a pick with the OK button, so a save without a pick sends
     * null for it.
     */
    private String addressValue = null;
    private String birthdayValue = null;
    /**
     * Filled on each save click, from the edit field or the read-only text depending on
     * emailMissing.
     */
    private String emailValue = null;
    private String topicsValue;
    /**
     * Set in applyUserInfo when the server returned no email; it decides whether the editable
     * field is shown and validated.
     */
    private boolean emailMissing = false;
    private boolean dataLoaded = false;

    private Runnable delayedTask = new NetworkErrorRunnable(this);

    private Handler uiHandler = new ProgressHandler(this);

    /**
     * Holds "1" to "6" for checked topics, in the order they were checked; joinTopics turns it
     * into topicsValue.
     */
    ArrayList<String> topicList= new ArrayList<String>();

    @Override
    protected void initView(){
        setContentView(R.layout.activity_myinformationactivity);

        // The content frame is kept as the anchor for the avatar photo popup.
        rootView = this.getWindow().getDecorView().findViewById(android.R.id.content);
        avatarView = (SimpleDraweeView)findViewById(R.id.my_photo);
        usernameText = (TextView)findViewById(R.id.my_photo_text);
        emailText = (TextView)findViewById(R.id.myinfmation_1_content);
        addressText = (TextView) findViewById(R.id.myinfmation_2_content);
        birthdayText = (TextView) findViewById(R.id.myinfmation_3_content);
        emailEdit = (EditText) findViewById(R.id.myinfmation_1_editcontent);
        addressText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        creditsText = (TextView) findViewById(R.id.myinfmation_4_content);
        signatureText = (TextView) findViewById(R.id.myinfmation_5_content);



        TextView title = (TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv);
        title.setText("个人信息");
        ImageView back = (ImageView) findViewById(R.id.comm_tittle_actionbar_left_img);
        back.setOnClickListener(this);

        topicBox1 = (CheckBox) findViewById(R.id.infmation_topic_ck1);
        topicBox1.setOnCheckedChangeListener(this);
        topicBox2 = (CheckBox) findViewById(R.id.infmation_topic_ck2);
        topicBox2.setOnCheckedChangeListener(this);
        topicBox3 = (CheckBox) findViewById(R.id.infmation_topic_ck3);
        topicBox3.setOnCheckedChangeListener(this);
        topicBox4 = (CheckBox) findViewById(R.id.infmation_topic_ck4);
        topicBox4.setOnCheckedChangeListener(this);
        topicBox5 = (CheckBox) findViewById(R.id.infmation_topic_ck5);
        topicBox5.setOnCheckedChangeListener(this);
        topicBox6 = (CheckBox) findViewById(R.id.infmation_topic_ck6);
        topicBox6.setOnCheckedChangeListener(this);

        // The photo popup is created here once and reused by togglePhotoMenu.
        initPhotoMenu();
        avatarProgress = (CircleProgress) findViewById(R.id.myphoto_progress);
        avatarProgress.setVisibility(View.GONE);
        findViewById(R.id.myinfmation_6_tittle).setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.myinfmation_btn);
        saveButton.setOnClickListener(this);
        // Must come after saveButton is assigned; at start both flags decide the initial enabled
        // state.
        updateSaveButton();
        signatureText.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // loader is assigned in init, so init has to run before initView.
        loader.loadCachedUserInfo();
    }

    @Override
    protected void initData() {
        // Screen name is set before the app-view hit is sent so the hit carries it.
        easyTracker.set("&cd", PAGE_NAME_KEY);
        easyTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    protected void init() {
        loader = ProfilePresenter.getInstance();
        // Registers this activity as the presenter's view, so callbacks such as showUserInfo land
        // here.
        loader.setView(this);
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("正在更新中").setCancelable(true);
        // The dialog's only button is handled by MyInfoDismissClickListener.
        builder.setPositiveButton("取消", new MyInfoDismissClickListener(this));
        progressDialog = builder.create();

    }

    private void updateSaveButton() {
        // Either flag is enough: a new avatar with no field edits (flag true, ready false) still
        // enables saving.
        saveButton.setEnabled(flag|ready);
    }

    /**
     * Builds the picker popup but does not show it; callers show it. isPickingByList must be set
     * first, since it picks which lists fill the wheels.
     */
    protected void showAddressPicker(){
        View dialogView = getLayoutInflater().inflate(R.layout.information_activity_popupwindow,null,false);
        dialogView.findViewById(R.id.tv_OK).setOnClickListener(this);
        bindAddressWheels(dialogView);
        addWheelListeners();
        if(isPickingByList){
            initListWheels();
        }
        else {
            initResidenceWheels();
        }
        addressPopup = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);

        if (isPickingByList) {
            // In birthday mode the month and day wheels start at today's month and day; the day is
            // reduced by one to become a zero-based index.
            cityWheel.setCurrentItem(Integer.parseInt(DateHelper.getToday().getMonth()));
            districtWheel.setCurrentItem(Integer.parseInt(DateHelper.getToday().getDay())-1);

        }
        addressPopup.setAnimationStyle(R.style.AnimationFade);
        // Touches on the popup content go to PopupTouchListener.
        dialogView.setOnTouchListener(new PopupTouchListener(this));
    }


    private void bindAddressWheels(View dialogView) {
        provinceWheel = (WheelView) dialogView.findViewById(R.id.id_province);
        cityWheel = (WheelView) dialogView.findViewById(R.id.id_city);
        districtWheel = (WheelView) dialogView.findViewById(R.id.id_district);
    }

    private void addWheelListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
    }

    private void initResidenceWheels() {
        // Region data must be loaded before provinceNames is handed to the adapter.
        loadRegionData();

        provinceWheel.setViewAdapter(new StringArrayAdapter(this,provinceNames));
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        districtWheel.setVisibleItems(5);
        // Fills the city wheel from the first province, which in turn fills the district wheel, so
        // all three wheels start consistent.
        updateCityWheel();
        updateDistrictWheel();
    }

    /**
     * Changes cascade downward: the top wheel rebuilds the middle one and the middle rebuilds the
     * bottom one; the bottom wheel has nothing below it, so its branches do nothing.
     */
    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if(wheel == provinceWheel){
            if(isPickingByList){
                updateMonthWheel();
            }
            else {
                updateCityWheel();
            }
        }
        else if(wheel == cityWheel){
            if(isPickingByList) {refreshDayWheel();

            }
            else updateDistrictWheel();
        }
        else if(wheel == districtWheel){
            if(isPickingByList){

            }
            else {

            }
        }
    }

    private void updateDistrictWheel() {
        // Reads the city at the city wheel's index in selectedProvince's list. Example: cities {A,
        // B} and index 1 give selectedCity B; a province without a list gives "".
        int pCurrent = cityWheel.getCurrentItem();
        String[] cities = cityMap.get(selectedProvince);
        selectedCity = cities == null ? "" : cities[pCurrent];
        String[] dists = districtMap.get(selectedCity);
        // A city without districts gets a one-element list holding "", so the wheel is never empty
        // and index 0 below stays valid.
        if (dists == null) {
            dists = new String[1];
            dists[0] = "";
        }
        districtWheel.setViewAdapter(new StringArrayAdapter<String>(this, dists));
        // Reset to the first district whenever the city changes, so the index never points past a
        // shorter list.
        districtWheel.setCurrentItem(0);
        selectedDistrict = dists[districtWheel.getCurrentItem()];
    }

    private void updateCityWheel() {
        int pCurrent = provinceWheel.getCurrentItem();
        // selectedProvince is kept in step with the wheel; updateDistrictWheel reads it through
        // cityMap.
        selectedProvince = provinceNames[pCurrent];
        String[] cities = cityMap.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new StringArrayAdapter<>(this, cities));
        // Reset to the first city, then the district wheel is rebuilt for it.
        cityWheel.setCurrentItem(0);
        updateDistrictWheel();
    }


    private void showSelectedToast() {
        if(!isPickingByList){
            // Residence mode also shows selectedDistrictCode, which this class does not set
            // itself.
            Toast.makeText(this, "当前选中:" + selectedProvince + "," + selectedCity + "," + selectedDistrict + "," + selectedDistrictCode, Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(this, "当前选中:" + yearList.get(provinceWheel.getCurrentItem()) + "," +
                            monthList.get(cityWheel.getCurrentItem()) + "," +
                            dayList.get(districtWheel.getCurrentItem())
                    , Toast.LENGTH_SHORT).show();
        }
    }

    private void initListWheels(){
        // initDateLists fills yearList, monthList and dayList before any adapter reads them.
        initDateLists();
        provinceWheel.setViewAdapter(new ListWheelAdapter<>(this, yearList));
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        districtWheel.setVisibleItems(5);
        updateMonthWheel();
        refreshDayWheel();
    }

    private void refreshDayWheel(){
        // Wheel indexes are zero-based, so index 1 means month 2, which daysInMonth maps to 28 or
        // 29.
        int month = cityWheel.getCurrentItem() + 1;
        int totalCount = daysInMonth(month);
        updateDayWheel(totalCount);
        // Reset to the first day after each rebuild so the index fits the new list.
        districtWheel.setCurrentItem(0);
    }

    // In the current year only the months up to today can be picked
    private void updateMonthWheel(){
        // The month number plus one is the sublist end. Example: getMonth() giving "5" yields 6,
        // so indexes 0 to 5 of monthList stay pickable.
        int today = Integer.parseInt(DateHelper.getToday().getMonth())+1;
        String year = DateHelper.getToday().getYear();
        if(year.equals(yearList.get(provinceWheel.getCurrentItem()))){
            cityWheel.setViewAdapter(new ListWheelAdapter<String>(this, monthList.subList(0,today)));
        }
        else {
            cityWheel.setViewAdapter(new ListWheelAdapter<String>(this, monthList));
        }
        // A year change resets the month to the first entry and then rebuilds the day list for it.
        cityWheel.setCurrentItem(0);

        refreshDayWheel();
    }

    private int daysInMonth(int month){
        int days;

        switch(month){
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // The year is the first year in yearList minus the year wheel's index. Example:
                // index 3 means three years before the first entry; that year's leap status picks
                // 29 or 28.
                days = isLeapYear(Integer.valueOf(Integer.valueOf(yearList.get(0))- provinceWheel.getCurrentItem()))?29:28;
                break;
            // Any month outside 1 to 12 yields -1.
            default: days = -1;
        }
        return days;
    }

    // In the current month only the days up to today can be picked
    private void updateDayWheel(int count){
        // count comes from daysInMonth; it caps the list unless the picked year and month are
        // today's.
        int today = Integer.parseInt(DateHelper.getToday().getDay());
        String monthToday = String.valueOf(Integer.parseInt(DateHelper.getToday().getMonth())+1);
        String year = DateHelper.getToday().getYear();
        if(
                year.equals(yearList.get(provinceWheel.getCurrentItem()))
                        &&
                monthToday.equals(monthList.get(cityWheel.getCurrentItem()))
                ){
            districtWheel.setViewAdapter(new ListWheelAdapter<String>(this,dayList.subList(0,today)));
        }
        else {
            districtWheel.setViewAdapter(new ListWheelAdapter<String>(this,dayList.subList(0,count)));
        }

    }

    @Override
    public void onClick(View v) {
        // Every clickable view, including the popup items, routes here by id.
        switch (v.getId()) {
            case R.id.comm_tittle_actionbar_left_img:
                finish();
                break;
            case R.id.myinfmation_6_tittle:
                UpdateActivity.start(this,usernameText.getText().toString().trim());
                break;
            case R.id.my_photo:
                togglePhotoMenu();
                break;
            case R.id.myinfmation_btn:
                // Only the editable field is checked; an invalid address shows a toast and the
                // break ends the save before the network check.
                if(emailMissing){emailValue = emailEdit.getText().toString().trim();
                    if(!isValidEmail(emailValue)){
                        Toast.makeText(this,"邮箱格式不正确",Toast.LENGTH_SHORT).show();
                        break;
                    }
                    else{
                        emailValue = emailEdit.getText().toString().trim();
                    }

                }
                else {
                    emailValue = emailText.getText().toString().trim();
                }
                // Topics are joined first so topicsValue reflects the current checkboxes when
                // submitProfile reads it.
                if(NetworkUtils.isNetworkAvailable(this)){
                    joinTopics();
                    submitProfile();}
                else Toast.makeText(this,"请检查您的网络后再试",Toast.LENGTH_SHORT).show();
                break;
            case R.id.myinfmation_2_content:
                // The mode must be set before showAddressPicker reads it; tapping again while the
                // popup is open closes it instead.
                isPickingByList = false;
                if(addressPopup!=null&&addressPopup.isShowing()){
                        addressPopup.dismiss();
                        addressPopup = null;
                    }
                else{
                    showAddressPicker();
                    addressPopup.showAtLocation(v, Gravity.BOTTOM,0,0);
                }

                break;
            case R.id.myinfmation_3_content:
                isPickingByList = true;
                if(addressPopup!=null&&addressPopup.isShowing()){
                        addressPopup.dismiss();
                        addressPopup = null;
                    }
                else{
                    showAddressPicker();
                    addressPopup.showAtLocation(v, Gravity.BOTTOM,0,0);
                }
                break;
            case R.id.tv_OK:
                if(isPickingByList){
                    // Stores the birthday as year-month-day text built from the three list entries
                    // at the wheel indexes.
                    birthdayText.setText(yearList.get(provinceWheel.getCurrentItem())+"-"+
                            monthList.get(cityWheel.getCurrentItem())+"-"+
                            dayList.get(districtWheel.getCurrentItem()));
                    birthdayValue = birthdayText.getText().toString().trim();
                }
                else{selectedDistrict = districtMap.get(selectedCity)[districtWheel.getCurrentItem()];
                    addressText.setText(selectedProvince + " " + selectedCity + " "
                            + selectedDistrict);
                    addressValue = addressText.getText().toString().trim();
                }
                // A confirmed pick counts as an edit and enables saving.
                if (!ready){
                    ready = !ready;
                };
                updateSaveButton();
                // Dismissed and dropped so the next tap builds a new popup.
                if(addressPopup.isShowing()){
                    addressPopup.dismiss();
                    addressPopup = null;
                }
                break;
            case R.id.item_camera:
                // The results of the camera and the gallery come back in onActivityResult; the
                // menu is closed right after starting either one.
                openCamera();
                togglePhotoMenu();
                break;
            case R.id.item_photo:
                openImagePicker(this);
                togglePhotoMenu();
                break;
            case R.id.item_cancel:
                togglePhotoMenu();
                break;
            case R.id.myinfmation_5_content:
                // Passes the current signature with request code 4608; the edited text comes back
                // in onActivityResult. The missing break only falls through to default.
                MySignurtrue.start(this,4608,signatureText.getText().toString().trim());
            default:
                break;
        }

    }


    private void initPhotoMenu() {
        photoMenuView = LayoutInflater.from(this).inflate(R.layout.item_photo_select_windows, null);
        ((TextView) photoMenuView.findViewById(R.id.photo_stata_tittle)).setText("更换头像");
        cameraItem = (RelativeLayout) photoMenuView.findViewById(R.id.item_camera);
        photoItem = (RelativeLayout) photoMenuView.findViewById(R.id.item_photo);
        cancelItem = (RelativeLayout) photoMenuView.findViewById(R.id.item_cancel);

        cameraItem.setOnClickListener(this);
        photoItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);


        // Outside touch, focus and a background drawable together let a tap outside the menu close
        // it.
        photoPopup = new PopupWindow(photoMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        photoPopup.setFocusable(true);
        photoPopup.setOutsideTouchable(true);
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.update();
        // Dismiss events go to PopupDismissListener.
        photoPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Shows the menu at the bottom of the content frame, or closes it if it is already showing.
     */
    public void togglePhotoMenu() {
        if (!photoPopup.isShowing()) {
            photoPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else {
            photoPopup.dismiss();
        }
    }

    public boolean isValidEmail(String email){
        String regEx1 = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern pattern = Pattern.compile(regEx1);
        Matcher matcher = pattern.matcher(email);
        if(matcher.matches()){
            return true;
        }
        else return false;
    }
    /**
     * Four cases: neither flag shows a toast and sends nothing; both send the avatar and the
     * fields with submit's second argument true, but only if an avatar path exists; only ready
     * sends the fields; only flag sends the avatar.
     */
    private void submitProfile(){
        loader.reset();
        if(!flag&&!ready)Toast.makeText(this, "不用开启网络请求", Toast.LENGTH_SHORT).show();
        else {if(flag&&ready){if(!defaultTopics.isEmpty()){
            // defaultTopics' first entry holds the cropped avatar path set in onActivityResult.
            File avatar = new File(defaultTopics.get(0));
            loader.setAvatarFile(avatar);
            loader.setProfileFields(
                    emailValue,
                    addressValue,
                    birthdayValue,
                    topicsValue,
                    signatureText.getText().toString()
                    );
            loader.submit(this,true);
        }
        }else {
            if(ready){
                loader.setProfileFields(
                        emailValue,
                        addressValue,
                        birthdayValue,
                        topicsValue,
                        signatureText.getText().toString()
                        ); }
            else if(flag){
                File avatar = new File(defaultTopics.get(0));
                loader.setAvatarFile(avatar);
            }
            loader.submit(this,false);
        }}


    }

    /**
     * Joins with commas and no trailing comma. Example: ["2", "5"] gives "2,5"; an empty list
     * gives "".
     */
    private void joinTopics() {
        StringBuffer put = new StringBuffer();
        for(int i=0;i<topicList.size();i++){
            if(i!=topicList.size()-1){
                put.append(topicList.get(i)+",");
            }
            else put.append(topicList.get(i));
        }
        topicsValue = put.toString();
    }

    final void showAvatarPreview(){
        if(!defaultTopics.isEmpty()){
            try {
                ImageFiles.BitmapLoader.loadBitmap(defaultTopics.get(0));
            } catch (IOException e) {
                e.printStackTrace();
            }
            avatarView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Uri avatarUri = Uri.parse("file://"+defaultTopics.get(0));
            avatarView.setImageURI(avatarUri);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        avatarView=null;
    }

    private void showLoading() {
        progressDialog.show();
    }

    private void applyUserInfo(BaseBean<UserInfoMsgBean> userInfo) {
        usernameText.setText(userInfo.getVariables().getMember_username());

        // Marked missing when the server email is an empty string.
        emailMissing = userInfo.getVariables().getList().getEmail() == "" ||
                userInfo.getVariables().getList().getEmail().isEmpty();
        if (emailMissing) {emailEdit.setVisibility(View.VISIBLE); }else emailEdit.setVisibility(View.GONE);
        // Logs the avatar URI returned by the server.
        Logger.logInfo(""+Uri.parse(userInfo.getVariables().getMember_avatar()));
        // A new avatar was uploaded: drop the old one from the image caches
        if(flag){
            // Evicts the server's avatar URI and the URL saved in preferences from both the memory
            // and disk caches, so the next load fetches the new image.
            Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(userInfo.getVariables().getMember_avatar()));
            Fresco.getImagePipelineFactory().getMainDiskStorageCache().remove(new SimpleCacheKey(userInfo.getVariables().getMember_avatar()));

            String avaurl = PrefsUtils.getString("useraaaaaa");
            Fresco.getImagePipelineFactory().getMainDiskStorageCache().remove(new SimpleCacheKey(avaurl));
            Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(avaurl));
        }
        avatarView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        avatarView.setImageURI(Uri.parse(userInfo.getVariables().getMember_avatar()));

        UserInfoBean userInfoBean = userInfo.getVariables().getList();
        // Example: series "1,3" checks boxes 1 and 3; numbers outside 1 to 6 are ignored, and an
        // entry that is not an integer makes Integer.valueOf throw.
        if(!userInfoBean.getSeries().isEmpty()&&!userInfoBean.getSeries().isEmpty()) {
            String[] series = userInfoBean.getSeries().split(",");
            for(int i = 0;i< series.length;i++){
                int k = Integer.valueOf(series[i]);
                switch (k){
                    // Each setChecked that changes a box fires onCheckedChanged, which fills
                    // topicList and sets ready; ready is cleared again at the end of this method.
                    case 1:topicBox1.setChecked(true);
                        break;
                    case 2:topicBox2.setChecked(true);
                        break;
                    case 3:topicBox3.setChecked(true);
                        break;
                    case 4:topicBox4.setChecked(true);
                        break;
                    case 5:topicBox5.setChecked(true);
                        break;
                    case 6:topicBox6.setChecked(true);
                        break;
                }
            }
        }

        creditsText.setText(userInfoBean.getCredits());
        signatureText.setText(userInfoBean.getSignature());
        emailText.setText(userInfoBean.getEmail());
        // All four residence parts are joined with single spaces.
        addressText.setText(userInfoBean.getResideprovince() + " " + userInfoBean.getResidecity() + " "
                        + userInfoBean.getResidecommunity() + " " + userInfoBean.getResidedist());

        // The birthday is shown only when the server sent a non-empty birth year.
        if (!"".equals(userInfoBean.getBirthyear())){
            birthdayText.setText(userInfoBean.getBirthyear() + "-"
                    + userInfoBean.getBirthmonth() + "-"
                    + userInfoBean.getBirthday());
        }
        progressDialog.dismiss();
        // Loaded data is not an edit, so both flags are cleared and the save button is disabled
        // until the user changes something.
        flag = false;
        ready = false;
        updateSaveButton();
    }

    /**
     * Closes an existing popup, or otherwise builds one without showing it.
     */
    private void togglePicker() {
        if (addressPopup != null) {
            addressPopup.dismiss();
        }
        else {
            showAddressPicker();
        }
    }

    @Override
    public void showSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserInfo(BaseBean<UserInfoMsgBean> data) {
        applyUserInfo(data);
    }


    @Override
    public void showFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showProgress(int category, int percentage) {
    }
    @Override
    public void showError(String toast) {
        progressDialog.dismiss();
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void dismissLoading() {
        showLoading();
    }
    @Override
    public void showNotice(String notice) {
        Toast.makeText(this,"上传完成了",Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showInfo(String message) {
        Logger.logError(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Logs both codes for every result before any branch runs.
        Logger.logInfo("resultCode" + String.valueOf(resultCode) + "requestCode" + String.valueOf(requestCode));
        // 513: picked from the gallery
        if (requestCode == 513 &&
                resultCode == Activity.RESULT_OK) {
            Logger.logError("Main相册返回");
            // Keeps only the first selected image, which becomes the crop source.
            defaultTopics.clear();
            defaultTopics.addAll(data.getStringArrayListExtra("select_result"));
            captureFile = new File(defaultTopics.get(0));
            cropAvatar(captureFile);
        }

        else {
            // 769: taken with the camera
            if (requestCode == 769) {
                Logger.logError("Main拍照返回");
                if (resultCode == Activity.RESULT_OK) {
                    if (captureFile != null) {
                        Logger.logError("Main "+captureFile.getAbsolutePath());
                        cropAvatar(captureFile);
                    }
                } else {
                    // A cancelled camera capture deletes the file prepared for it.
                    if (captureFile != null && captureFile.exists()) {
                        captureFile.delete();
                    }
                }
            }

            if(requestCode == REQUEST_CROP){
                // captureFile here is the crop output created in cropAvatar.
                Logger.logError("   aaaaa   "+captureFile.getAbsolutePath());
                // A cancelled crop is handled the same as a finished one when the output file is
                // not empty. The file at captureFile becomes the avatar, the preview is refreshed
                // through the handler, and flag is set so the avatar is included on save.
                if (resultCode ==RESULT_OK ||(resultCode ==RESULT_CANCELED && captureFile.length() > 0)) {
                    defaultTopics.clear();
                    defaultTopics.add(captureFile.getAbsolutePath());
                    Message msg = new Message();
                    msg.what = AVATAR_UPDATE_MSG;
                    uiHandler.sendMessage(msg);
                    if(!flag)flag=!flag;
                }
            }
            // 4608: signature edited
            if(requestCode == 4608 &&
                    resultCode == Activity.RESULT_OK){
                // The edited signature is applied only when non-empty; it then counts as an edit.
                String context  = data.getStringExtra("mresult");
                if(!context.isEmpty()){
                    signatureText.setText(context);
                    if (!ready){
                        ready = !ready;
                    };

                }
            }

            // Runs for every result except the gallery branch, so a new avatar or signature
            // enables saving at once.
            updateSaveButton();
        }


    }

    /**
     * Copies the image into the cache, records the cached path, then prepares an empty output file
     * and starts the crop intent that writes into it.
     */
    private void cropAvatar(File savedFile) {
        String save = ImageUtils.saveImageToCache(savedFile.getAbsolutePath());
        defaultTopics.clear();
        defaultTopics.add(save);
        File source = new File(save);
        captureFile = null;
        Random rand = new Random();
        // The output name has a random prefix in 0 to 9999999. Example: 42 gives 42outimage.jpg in
        // the root of external storage.
        captureFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                rand.nextInt(10000000) + "outimage.jpg");
        if (captureFile != null && captureFile.exists()) {
            captureFile.delete();
        }
        try {
            // Creating the file up front means the crop result check can test its length; a
            // creation failure is only printed.
            captureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The cached copy gets mode 777 before the crop activity is asked to read it.
        StorageUtils.changePermission(save, "777");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(source), "image/*");

        intent.putExtra("scale",true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(captureFile));

        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked box adds its number and an unchecked one removes it; remove drops only the
        // first match.
        switch (buttonView.getId()){
            case R.id.infmation_topic_ck1:
                if (isChecked){
                    topicList.add("1");
                }
                else topicList.remove("1");
                break;
            case R.id.infmation_topic_ck2:
                if (isChecked){
                    topicList.add("2");
                }
                else topicList.remove("2");
                break;
            case R.id.infmation_topic_ck3:
                if (isChecked){
                    topicList.add("3");
                }
                else topicList.remove("3");
                break;
            case R.id.infmation_topic_ck4:
                if (isChecked){
                    topicList.add("4");
                }
                else topicList.remove("4");
                break;
            case R.id.infmation_topic_ck5:
                if (isChecked){
                    topicList.add("5");
                }
                else topicList.remove("5");
                break;
            case R.id.infmation_topic_ck6:
                if (isChecked){
                    topicList.add("6");
                }
                else topicList.remove("6");
                break;
        }
        // Any topic toggle counts as an edit and enables saving.
        if (!ready){
            ready = !ready;
        };
        updateSaveButton();
        Logger.logError(String.valueOf(isChecked));
    }
}
