/*
 * Screen for composing a journal post from a title, a content text, one of six category radio
 * buttons and up to nine images. On start it restores the newest stored draft and every stored
 * image path into selectedImages, then builds the image grid over that same list. Commit checks
 * network and fields, then hands them to the uploader from ReleaseJournalUploader.getInstance,
 * which reports back through UploadResultListener. On success every stored draft and image row is
 * deleted and the screen closes with result code 1. Leaving with edits shows the base class's
 * confirm dialog; submit stores the fields locally and clearContent deletes the stored rows.
 */
package cn.elnefen.mcbplus.ui.release;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.ContainsEmojiEditText;
import cn.elnefen.mcbplus.bean.ReleaseJournalSuccessBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.module.database.AppDatabase;
import cn.elnefen.mcbplus.ui.release.database.JournalBean;
import cn.elnefen.mcbplus.ui.release.database.JournalDao;
import cn.elnefen.mcbplus.ui.release.database.SelectImage;
import cn.elnefen.mcbplus.ui.release.database.SelectImageDao;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.NetworkUtils;
import cn.elnefen.mcbplus.util.StringUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * 发布日志页面
 */
public class ReleaseJournalActivity extends ReleaseBaseActivity implements View.OnClickListener, RadioButton.OnCheckedChangeListener, ReleaseJournalUploader.UploadResultListener {
    /**
     * Screen name sent with the "&cd" analytics field in initData.
     */
    private static final String TWEETS_PAGE_TAG = "post_tweets_page";

    RadioButton typeRadio1;
    RadioButton typeRadio2;
    RadioButton typeRadio3;
    RadioButton typeRadio4;
    RadioButton typeRadio5;
    RadioButton typeRadio6;
    RecyclerView recyclerView;
    ContainsEmojiEditText titleEdit;
    ContainsEmojiEditText contentEdit;
    TextView titleCounter;
    TextView contentCounter;
    View actionBarView;

    TextWatcher titleWatcher = new TitleTextWatcher(this);
    TextWatcher contentWatcher = new DescriptionTextWatcher(this);

    /**
     * Fetched again on every commit so this activity is re-registered as its listener before start
     * is called.
     */
    ReleaseJournalUploader uploader;
    private Toolbar toolbar;
    /**
     * Category id sent to the uploader; -1 means none chosen and blocks commit. Radio buttons map
     * out of order: 1→1, 2→3, 3→2, 4→5, 5→4, 6→7.
     */
    private int selectedType = -1;
    /**
     * Created in loadDraft, so clearContent checks them for null before use.
     */
    private SelectImageDao imageStore;
    private JournalDao draftStore;

    @Override
    protected void init() {
        // Starts false; the toolbar back check treats true as "edited" and then asks before
        // leaving.
        resultReturned = false;
        setSwipeBackEnable(false);     //禁用滑动效果
        setContentView(R.layout.activity_releasejournal);


        typeRadio1 = (RadioButton)findViewById(R.id.radioButton1);
        typeRadio2 = (RadioButton)findViewById(R.id.radioButton2);
        typeRadio3 = (RadioButton)findViewById(R.id.radioButton3);
        typeRadio4 = (RadioButton)findViewById(R.id.radioButton4);
        typeRadio5 = (RadioButton)findViewById(R.id.radioButton5);
        typeRadio6 = (RadioButton)findViewById(R.id.radioButton6);
        titleCounter = (TextView) findViewById(R.id.title_text_number);
        contentCounter = (TextView) findViewById(R.id.content_text_number);
        // Bound before loadDraft, so the setChecked calls made while restoring also reach
        // onCheckedChanged, which assigns the same id the switch already set.
        bindTypeListeners();

        titleEdit = (ContainsEmojiEditText)findViewById(R.id.title);
        contentEdit = (ContainsEmojiEditText)findViewById(R.id.content);
        actionBarView = findViewById(R.id.comm_actionbar);

        TextView mAppTitle = (TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv);
        mAppTitle.setText("发布日志");

        ImageView ivBack = (ImageView) findViewById(R.id.comm_tittle_actionbar_left_img);
        ivBack.setOnClickListener(this);

        // Must run after the edit texts, counters and radio buttons are looked up, since it writes
        // to them, and before the adapter is built, so restored image paths are already in
        // selectedImages.
        loadDraft();

        recyclerView = (RecyclerView) findViewById(R.id.journal_recycler_view);
        recyclerView.setLayoutManager(createPopupMenu());
        recyclerView.setHasFixedSize(true);

        // The adapter keeps its default limit of 9, the same value getMaxSelectCount returns.
        imageAdapter = new PhotoGridAdapter(selectedImages);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setListener(new JournalItemSelectListener(this));

        Button btnCommit = (Button)findViewById(R.id.commit);
        btnCommit.setOnClickListener(this);
        // Watchers are added only after loadDraft has filled the fields, so restoring a draft does
        // not fire them.
        titleEdit.addTextChangedListener(titleWatcher);
        contentEdit.addTextChangedListener(contentWatcher);


    }

    private void loadDraft() {
        draftStore = new JournalDao();
        List<JournalBean> journalBeans = draftStore.getAll();
        if(journalBeans!=null && !journalBeans.isEmpty()){
            // Only the last row returned by getAll is restored; earlier drafts are ignored.
            JournalBean draft = journalBeans.get(journalBeans.size()-1);
            Logger.logInfo(""+ draft.toString());
            String title = draft.getTitle();
            // The counter shows the length against the limit and turns red once it is exceeded,
            // e.g. an 18-character title shows "18/16" in red.
            if (title.length() > 16) {
                titleCounter.setTextColor(Color.RED);
                titleCounter.setText(title.length() + "/16");
            }else {
                titleCounter.setTextColor(Color.BLACK);
                titleCounter.setText(title.length() + "/16");
            }
            titleEdit.setText(title);

            String content = draft.getContent();
            if (content.length() > 200) {
                contentCounter.setTextColor(Color.RED);
                contentCounter.setText(content.length() + "/200");
            }else {
                contentCounter.setTextColor(Color.BLACK);
                contentCounter.setText(content.length() + "/200");
            }
            contentEdit.setText(content);


            // A null, empty or unknown id (such as "-1" from a draft saved with no type) leaves
            // selectedType at -1 and no radio checked.
            if(draft.getCatId() != null && !"".equals(draft.getCatId()))
                switch (draft.getCatId()){
                    case "1":
                        selectedType = 1;
                        typeRadio1.setChecked(true);
                        break;
                    case "3":
                        selectedType = 3;
                        typeRadio2.setChecked(true);
                        break;
                    case "2":
                        selectedType = 2;
                        typeRadio3.setChecked(true);
                        break;
                    case "5":
                        selectedType = 5;
                        typeRadio4.setChecked(true);
                        break;
                    case "4":
                        selectedType = 4;
                        typeRadio5.setChecked(true);
                        break;
                    case "7":
                        selectedType = 7;
                        typeRadio6.setChecked(true);
                        break;
                }
        }
        imageStore = new SelectImageDao();
        List<SelectImage> images =  imageStore.getAll();
        // Paths are appended in getAll order to whatever selectedImages already holds.
        if (images != null) {
            for (int i=0;i<images.size();i++){
                selectedImages.add(images.get(i).getUrl());
            }
        }


    }

    private void bindTypeListeners() {
        typeRadio1.setOnCheckedChangeListener(this);
        typeRadio2.setOnCheckedChangeListener(this);
        typeRadio3.setOnCheckedChangeListener(this);
        typeRadio4.setOnCheckedChangeListener(this);
        typeRadio5.setOnCheckedChangeListener(this);
        typeRadio6.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * 返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Values are trimmed, so a field holding only spaces counts as empty. Images alone do
            // not trigger the dialog on this key.
            String theTitle=titleEdit.getText().toString().trim();
            String theContent=contentEdit.getText().toString().trim();
            // With both title and content non-empty the confirm dialog is shown and the key
            // consumed; otherwise the base class decides.
            if(theTitle==""||"".equals(theTitle))
            {
                return super.onKeyDown(keyCode, event);
            }
            else if(theContent==""||"".equals(theContent))
            {
                return super.onKeyDown(keyCode, event);
            }
            else {
                showConfirmDialog();  //确认界面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected boolean isDraftEmpty() {
        // Passes the trimmed title, the trimmed content and whether no image is selected to the
        // base class's isBlankPair.
        return isBlankPair(titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim(), selectedImages.isEmpty());
    }

    @Override
    protected void initData() {
        initUploader();
        this.easyTracker = AnalyticsModule.getAnalyticsHelper(this);
        // Sets the analytics screen name, then sends an app-view hit for it.
        this.easyTracker.set("&cd", TWEETS_PAGE_TAG);
        this.easyTracker.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
    }

    private void initUploader() {
        uploader = null;
        uploader = ReleaseJournalUploader.getInstance();
        uploader.setListener(this);
    }

    @Override
    protected int getMaxSelectCount() {
        // Same limit as the adapter's default maxCount.
        return 9;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // Offline, only a toast is shown and no field is checked.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(ReleaseJournalActivity.this, "无网络连接,无法发布日志.", Toast.LENGTH_SHORT).show();
                }else {
                    initUploader();
                    String titleString = titleEdit.getText().toString().trim();
                    String contentString = contentEdit.getText().toString().trim();
                    // Checks run in order: empty title, empty content, no category, title over 16
                    // characters. Example: a 17-character title with content and a type chosen
                    // gets the "too long" toast.
                    if (titleString == "" || "".equals(titleString)) {
                        Toast.makeText(ReleaseJournalActivity.this, "标题不能为空", Toast.LENGTH_SHORT).show();
                    }else if (contentString == "" || "".equals(contentString)) {
                        Toast.makeText(ReleaseJournalActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    }else if (selectedType == -1) {
                        Toast.makeText(ReleaseJournalActivity.this, "必须选择一个类型", Toast.LENGTH_SHORT).show();
                    }else if(titleString.length()>16){
                        Toast.makeText(ReleaseJournalActivity.this, "输入标题过长", Toast.LENGTH_SHORT).show();
                    }else {

                        uploader.start(this, titleString, contentString, selectedType, selectedImages);
                        StringUtils.getSkinTypeNameById(selectedType);
                        if (selectedImages.size() > 0) {
                        }
                    }
                }
                break;
            case R.id.comm_tittle_actionbar_left_img:
                // Leaves directly only when the draft is empty, nothing was edited and the
                // adapter is not busy. Otherwise the save dialog is shown.
                if (!isDraftEmpty()||resultReturned||imageAdapter.isBusy()) {
                    showConfirmDialog();
                }else {
                    finish();
                }
                break;

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button becoming checked assigns selectedType; unchecking one leaves the current
        // id in place.
        switch (buttonView.getId()) {
            case R.id.radioButton1:
                if(isChecked){
                    selectedType = 1;
                }
                Logger.logError(selectedType + "radioButton1");
                break;
            case R.id.radioButton2:
                if(isChecked) {
                    selectedType = 3;
                }
                Logger.logError(selectedType + "radioButton2");
                break;
            case R.id.radioButton3:
                if(isChecked) {
                    selectedType = 2;
                }
                Logger.logError(selectedType + "radioButton3");
                break;
            case R.id.radioButton4:
                if(isChecked) {
                    selectedType = 5;
                }
                Logger.logError(selectedType + "radioButton4");
                break;
            case R.id.radioButton5:
                if(isChecked){
                    selectedType = 4;
                }
                Logger.logError(selectedType + "radioButton5");
                break;
            case R.id.radioButton6:
                if(isChecked) {
                    selectedType = 7;
                }
                Logger.logError(selectedType + "radioButton6");
                break;
        }
    }

    @Override
    public void onRetryImage() {

    }

    @Override
    public void onSubmitSuccess(ReleaseJournalSuccessBean.list journal) {
        // Every stored draft and image row is deleted, each through a new DAO instance, so the
        // next visit starts blank.
        uploader.dismissProgress();
        //然后将草稿删除
        List<JournalBean> journalList = new JournalDao().getAll();
        if (journalList != null) {
            for (int i=0;i<journalList.size();i++){
                new JournalDao().delete(journalList.get(i));
            }
        }
        List<SelectImage> imageList = new SelectImageDao().getAll();
        if (imageList != null) {
            for (int j=0;j<imageList.size();j++){
                new SelectImageDao().delete(imageList.get(j));
            }
        }
        // Result code 1 tells the calling screen the post went through.
        this.setResult(1, null);
        this.finish();
        MCBApplication.showToast("发布成功", 2000);
    }

    @Override
    protected String getDialogMessage() {
        return "是否保存日志? 下次打开自动恢复";
    }

    @Override
    protected void submit() {
        // Saves the current fields and images to local storage, then closes; nothing is sent to
        // the server here.
        saveDraft();
        saveImages();
        finish();
    }

    @Override
    protected void clearContent() {
        // Deletes all stored image rows and then all stored drafts.
        if (imageStore != null) {
            List<SelectImage> images = imageStore.getAll();
            if (images != null)
                imageStore.deleteAll(images);
        }
        if (draftStore != null) {
            List<JournalBean> journals = draftStore.getAll();
            if (journals != null)
                draftStore.deleteAll(journals);
        }
    }

    private void saveDraft() {
        JournalBean draft = new JournalBean();

        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        draft.setTitle(title);
        draft.setContent(content);
        // The id is stored as text, so an unchosen type is saved as "-1", which loadDraft's switch
        // does not match.
        draft.setCatId(selectedType+"");
        Log.d("JournalDaosave",draft.toString());
        JournalDao store = new JournalDao();
        // Each save adds a new row; loadDraft later reads only the last row returned.
        store.insert(draft);

    }
    private void saveImages() {
        // The stored image table is emptied with raw SQL before reinserting, so stored rows mirror
        // selectedImages. A SQLException is only printed, and the inserts still run.
        try {
            AppDatabase.getInstance().getDao(SelectImage.class)
                    .executeRaw("delete from SelectImageS");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        for(int i=0;i<selectedImages.size();i++){
            SelectImage image = new SelectImage();
            image.setUrl(selectedImages.get(i));
            new SelectImageDao().insert(image);
        }

    }

    @Override
    public void onUploadFailed() {

    }

    @Override
    public void onError(String error) {

    }

}
