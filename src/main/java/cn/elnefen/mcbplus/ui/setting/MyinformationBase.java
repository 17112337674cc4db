/*
 * Holds shared state and helpers for the profile screens. Region names are parsed from an XML
 * asset into lookup maps, and year, month and day lists are built for a date picker. It also
 * provides a leap-year test and launchers for the image picker and the camera. loadRegionData and
 * initDateLists fill the protected fields that subclass wheel code reads; init runs both, while
 * initView and initData are empty hooks.
 */
package cn.elnefen.mcbplus.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.BaseActivity;
import cn.elnefen.mcbplus.module.imageselect.imageselect.MultiImageSelectorActivity;
import cn.elnefen.mcbplus.ui.setting.myUtils.DateHelper;
import cn.elnefen.mcbplus.ui.setting.myWheel.model.CityModel;
import cn.elnefen.mcbplus.ui.setting.myWheel.model.DistrictModel;
import cn.elnefen.mcbplus.ui.setting.myWheel.model.ProvinceModel;
import cn.elnefen.mcbplus.ui.setting.myWheel.model.XmlParserHandler;
import cn.elnefen.mcbplus.ui.setting.profile.ProfilePresenter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class MyinformationBase extends BaseActivity {
    //地区选择数据
    protected String[] provinceNames;
    protected String selectedProvince;
    protected String selectedCity;
    // list of birthday variables
    protected ArrayList<String> yearList;
    protected ArrayList<String> monthList;
    protected ArrayList<String> dayList;
    //调用摄像头，相册的请求码
    protected static final int REQUEST_PICK_IMAGE = 0x201;
    protected static final int REQUEST_CAPTURE_IMAGE = 0x301;
    protected static final int REQUEST_SPARE = 0x1200;
    /**
     * Set by openCamera to the file the camera app writes to.
     */
    protected File captureFile; // capturing image from camera
    protected ProfilePresenter loader;
    //地址
    protected Map<String, String[]> cityMap = new HashMap<String, String[]>(); // city data
    protected Map<String, String[]> districtMap = new HashMap<String, String[]>(); // district data
    protected Map<String, String> codeMap = new HashMap<String, String>(); // district code data
    protected String selectedDistrict = "";
    protected boolean ready = false;
    protected String selectedDistrictCode = "";
    protected ArrayList<String> defaultTopics=new ArrayList<String>();
    protected boolean flag=false;

    /**
     * Parses on each call and adds to the existing maps without clearing them; the default
     * selection is the first district of the first city of the first province.
     */
    protected void loadRegionData() {

        AssetManager assetManager = getAssets();
        try {
            //xml的io流
            InputStream inputStream = assetManager.open("province_data.xml");
            //这个用来解析xml
            SAXParserFactory saxParserFactory1 = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory1.newSAXParser();
            //数据处理工具
            XmlParserHandler provinceHandler = new XmlParserHandler();
            saxParser.parse(inputStream, provinceHandler);
            //关闭输入流
            inputStream.close();
            //获得主要数据
            List<ProvinceModel> dataList = provinceHandler.getDataList();
            if (dataList != null && !dataList.isEmpty()) { //判断是否为空
                //帮默认初始化一下
                selectedProvince = dataList.get(0).getName();
                List<CityModel> cityList = dataList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    //这里仅仅是用来初始化默认值的
                    selectedDistrict = districtList.get(0).getName();
                    selectedDistrictCode = districtList.get(0).getCode();
                }
            }

            //封装解析出来的省名
            provinceNames = new String[dataList.size()];
            for (int i = 0; i < dataList.size(); i++) {
                provinceNames[i] = dataList.get(i).getName();
                //提取出来市数据
                List<CityModel> cityList = dataList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    //提取出来乡村数据
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        //地区管理的对象
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getCode());
                        this.codeMap.put(districtList.get(k).getName(), districtList.get(k).getCode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到districtMap，市对应区的数据
                    districtMap.put(cityNames[j], distrinctNameArray);
                }
                // 省-市的数据，保存到cityMap，省对应 市的数据
                this.cityMap.put(dataList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * One loop fills all three lists: 50 years counting down from the current one, months "1" to
     * "12" and days "1" to "31"; yearList index i is always the current year minus i.
     */
    protected void initDateLists() {
        yearList = new ArrayList<String>();
        monthList = new ArrayList<String>();
        dayList = new ArrayList<String>();

        int month = 12, day = 31;
        int year = Integer.valueOf(DateHelper.getToday().getYear());
        for (int i = 0; i < 50; i++) {
            yearList.add(String.valueOf(year - i));
            if (i < month)
                monthList.add(String.valueOf(i + 1));
            if (i < day)
                dayList.add(String.valueOf(i + 1));
        }
    }

    protected boolean isLeapYear(int year) {
        // && binds tighter than ||, so a year divisible by 4 is a leap year unless it is divisible
        // by 100, and a multiple of 400 is always a leap year.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * 打开相册
     */
    protected void openImagePicker(Context context) {
        // The context is later cast to Activity to start for a result, so callers must pass an
        // Activity.
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", 0);
        //默认选择图片
        if (defaultTopics!=null&&defaultTopics.size()>0){
            intent.putExtra("default_list",defaultTopics);
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_PICK_IMAGE); //requestCode==0x201
    }
    /**
     * 拍照
     */
    protected void openCamera() {
        //调用摄像头代码
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fixed name at the external storage root, so each capture replaces the previous file.
        File file = new File(Environment.getExternalStorageDirectory(), "outimage.jpg");
        // The capture proceeds only when some app can handle the intent; otherwise a toast is
        // shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            captureFile = file;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void init() {
        initDateLists();
        loadRegionData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
