/*
 * Screen for posting a short status made of text and at most one picture. On start it restores the
 * newest stored TalkBean draft, then builds a one-cell image grid over selectedImages. Commit
 * needs a network and at least 10 trimmed characters, then runs a newly built JournalReleaseTask
 * with the text and the optional picture path. The task reports through JournalReleaseListener:
 * success deletes every stored draft and closes with result code 1, failure shows the message.
 * Leaving with edits shows the base class's confirm dialog, whose submit stores a draft.
 */
package cn.elnefen.mcbplus.ui.release;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.ContainsEmojiEditText;
import cn.elnefen.mcbplus.bean.ReleaseJournalSuccessBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.ui.release.database.TalkBean;
import cn.elnefen.mcbplus.ui.release.database.TalkDao;
import cn.elnefen.mcbplus.util.NetworkUtils;

import java.util.List;

/**
 * 发布说说页面
 */
public class ReleaseTalkActivity extends ReleaseBaseActivity implements View.OnClickListener, JournalReleaseTask.JournalReleaseListener {
    /**
     * Screen name sent with the "&cd" analytics field in initData.
     */
    private static final String POST_STATUS_TAG = "post_status_page";
    ContainsEmojiEditText contentEdit;
    TextView contentCounter;
    private RecyclerView recyclerView;
    View actionBarView;

    private Toolbar toolbar;
    private JournalReleaseTask uploader;
    private TalkDao draftStore;

    /**
     * Updates the 200-character counter and marks the screen as edited on every change.
     */
    TextWatcher contentWatcher = new TalkTextWatcher(this);




    @Override
    protected void init() {
        // Stays false until the text watcher fires; the toolbar back check treats true as edited.
        resultReturned = false;
        setSwipeBackEnable(false);     //禁用滑动效果
        setContentView(R.layout.activity_releasetalk);

        contentEdit = (ContainsEmojiEditText) findViewById(R.id.release_content);
        actionBarView = findViewById(R.id.comm_actionbar);

        TextView mAppTitle = (TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv);
        mAppTitle.setText("发布状态");

        ImageView ivBack = (ImageView) findViewById(R.id.comm_tittle_actionbar_left_img);
        ivBack.setOnClickListener(this);
        contentCounter = (TextView) findViewById(R.id.text_number);

        recyclerView = (RecyclerView) findViewById(R.id.talk_recycler_view);


        recyclerView.setLayoutManager(createPopupMenu());
        recyclerView.setHasFixedSize(true);

        // Runs after the edit text and counter are looked up and before the adapter is built. The
        // watcher is added afterwards, so restored text does not mark the screen edited.
        loadDraft();
        imageAdapter = new PhotoGridAdapter(selectedImages);
        // With a limit of 1, no picture gives one add cell and one picture gives one photo cell
        // with no add cell.
        imageAdapter.setMaxCount(1);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setListener(new TalkPhotoActionListener(this));

        Button btnCommit = (Button)findViewById(R.id.commit);
        btnCommit.setOnClickListener(this);
        contentEdit.addTextChangedListener(contentWatcher);
    }


    private void loadDraft() {
        draftStore = new TalkDao();
        List<TalkBean> talkBeans = draftStore.getAll();
        if(talkBeans!=null && !talkBeans.isEmpty()){
            // Only the last row returned by getAll is restored.
            TalkBean draft = talkBeans.get(talkBeans.size()-1);
            String content = draft.getContent();
            if (content.length() > 200) {
                contentCounter.setTextColor(Color.RED);
                contentCounter.setText(content.length() + "/200");
            }else {
                contentCounter.setTextColor(Color.BLACK);
                contentCounter.setText(content.length() + "/200");
            }
            contentEdit.setText(content+"");

            // A null image URL is skipped, so at most one path is added here.
            if (draft.getImageUrl() != ""&&draft.getImageUrl() != null) {
                selectedImages.add(draft.getImageUrl());
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initUploader();
        this.easyTracker = AnalyticsModule.getAnalyticsHelper(this);
        this.easyTracker.set("&cd", POST_STATUS_TAG);
        this.easyTracker.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
    }
    private void initUploader() {
        uploader = null;
        // A new task and listener registration are made before each execute.
        uploader = new JournalReleaseTask(this);
        uploader.setListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(MCBApplication.getContext(), "无网络连接,不能发布", Toast.LENGTH_LONG).show();
                }else {
                    initUploader();
                    String talkContent = contentEdit.getText().toString().trim();
                    // Example: "hello" trims to 5 characters and gets the toast; ten or more
                    // characters go on to upload.
                    if (talkContent == null||"".equals(talkContent)||talkContent.length()<10){
                        Toast.makeText(MCBApplication.getContext(), "内容不能小于10个字符", Toast.LENGTH_LONG).show();
                    }else {
                        // Only the first selected path is sent; with no picture the task receives
                        // null.
                        String picturePath = ((selectedImages == null || selectedImages.isEmpty()) ? null : selectedImages.get(0));
                        uploader.execute(talkContent,picturePath);
                        if (selectedImages.size() > 0) {
                        }
                    }
                }
                break;
            case R.id.comm_tittle_actionbar_left_img:
                // Leaves directly only when the draft is empty, nothing was edited and the
                // adapter is not busy. Otherwise the save dialog is shown.
                if (isDraftEmpty()&&!resultReturned&&!imageAdapter.isBusy()) {
                    finish();
                }else {
                    showConfirmDialog();
                }
                break;
        }

    }
    @Override
    protected int getMaxSelectCount() {
        return 1;
    }

    @Override
    public void onRetryImage() {

    }

    @Override
    public void onRetryText() {

    }

    @Override
    protected String getDialogMessage() {
        return "是否保存说说数据?";
    }

    @Override
    protected void submit() {
        // finish only requests closing, so the views can still be read below.
        finish();
        String talkContent = contentEdit.getText().toString().trim();
        TalkBean draft = new TalkBean();
        draft.setContent(talkContent);
        if (!selectedImages.isEmpty()){
            draft.setImageUrl((selectedImages.get(0)));
        }
        TalkDao store = new TalkDao();
        // Each save inserts a new row; loadDraft later restores the last one.
        store.insert(draft);
    }

    @Override
    protected void clearContent() {
        if (draftStore != null) {
            List<TalkBean> talks = draftStore.getAll();
            if (talks != null){
                draftStore.deleteAll(talks);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            String theTalk=contentEdit.getText().toString().trim();
            // With non-empty trimmed content the dialog is shown and the key consumed; otherwise
            // the base class decides.
            if(theTalk==""||"".equals(theTalk))
            {
                 return super.onKeyDown(keyCode, event);
            }else {
                showConfirmDialog(); //让用户选择处理不处理
                return true;
        }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(ReleaseJournalSuccessBean.list pic) {
        MCBApplication.showToast("发布成功", 2000);
        //然后将草稿删除
        List<TalkBean> allData = new TalkDao().getAll();
        for (int i=0;i<allData.size();i++){
            new TalkDao().delete(allData.get(i));
        }
        // Result code 1 tells the calling screen the post went through.
        this.setResult(1, null);
        this.finish();
    }

    @Override
    public void onFailure( String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected boolean isDraftEmpty() {
        // The status screen has no title, so an empty string takes the second text slot of
        // isBlankPair.
        return isBlankPair(contentEdit.getText().toString().trim(), "", selectedImages.isEmpty());
    }


}
