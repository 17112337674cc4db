/*
 * Lets a user write a submission with a title, body and images for the blog given by the "blogid"
 * extra, then publish it or keep it as a local draft. When that extra is non-empty, initData
 * restores the last saved draft for the blog and every saved image URL into selectedImages, the
 * list the photo adapter displays. Publishing goes through the shared BlogPublisher; its
 * completion arrives in onBlogPublished, which wipes all stored drafts and images and closes the
 * screen. Leaving with content opens showConfirmDialog from the base class. The overridden hooks
 * submit and clearContent then store or delete the draft and images.
 */
package cn.elnefen.mcbplus.ui.write;

import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.ReleaseWritingSuccessBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.module.database.AppDatabase;
import cn.elnefen.mcbplus.ui.release.PhotoGridAdapter;
import cn.elnefen.mcbplus.ui.release.ReleaseBaseActivity;
import cn.elnefen.mcbplus.ui.write.db.SelectImageDao;
import cn.elnefen.mcbplus.ui.write.db.SelectImageRecord;
import cn.elnefen.mcbplus.ui.write.db.WritingDraft;
import cn.elnefen.mcbplus.ui.write.db.WritingDraftDao;
import cn.elnefen.mcbplus.ui.write.publish.BlogPublisher;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.NetworkUtils;

import com.google.analytics.tracking.android.MapBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 投稿填写页面
 */
public class CommitWritingActivity extends ReleaseBaseActivity implements View.OnClickListener, BlogPublisher.PublishCallback {

    /**
     * Screen name sent to Google Analytics in init.
     */
    private static final String PAGE_TAG = "post_tweets_page";

    // 标题编辑器
    EditText titleEdit;

    // 正文编辑器
    EditText contentEdit;

    // 图片选择器
    private RecyclerView photoRecycler;

    /**
     * Show current length against the 16-character title and 200-character body limits;
     * restoreDraft sets them directly for restored text.
     */
    TextView contentCount;
    TextView titleCount;

    private BlogPublisher publisher;

    // title 监听器
    TextWatcher titleWatcher = new TitleTextWatcher(this);

    // content 监听器
    TextWatcher contentWatcher = new ContentTextWatcher(this);

    private Button commitButton;

    /**
     * Read from the launch Intent; it keys draft lookup, draft saving and publishing, and a null
     * or empty value skips restoring.
     */
    private String blogId;

    private String draftText;

    /**
     * Both stay null unless restoreDraft has run; clearContent checks imageDao for null and
     * creates draftDao when needed.
     */
    private SelectImageDao imageDao;
    private WritingDraftDao draftDao;

    View actionBar;

    @Override
    protected String getDialogMessage() {
        return "是否保存投稿? 下次打开自动恢复";
    }

    @Override
    protected void init() {
        // BlogPublisher is a shared instance, so this activity registers itself as the callback
        // here and releases the publisher in onDestroy.
        publisher = BlogPublisher.getInstance();
        publisher.setCallback(this);

        // GA统计
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
        // "&cd" is the Analytics screen-name field, so the app-view hit sent next is recorded
        // under PAGE_TAG.
        easyTracker.set("&cd", PAGE_TAG);
        easyTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    protected void initView() {
        resultReturned = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_commit_writing);

        titleEdit = (EditText) findViewById(R.id.commit_writing_subejct_text);
        contentEdit = (EditText) findViewById(R.id.commit_writing_content);
        titleCount = (TextView) findViewById(R.id.title_text_number);
        contentCount = (TextView) findViewById(R.id.content_text_number);

        actionBar = findViewById(R.id.comm_actionbar);
        ((TextView) findViewById(R.id.comm_tittle_actionbar_middle_tv)).setText("投稿填写");
        ((ImageView) findViewById(R.id.comm_tittle_actionbar_left_img)).setOnClickListener(this);

        photoRecycler = (RecyclerView) findViewById(R.id.commit_writing_recycler_view);
        photoRecycler.setLayoutManager(createPopupMenu());
        photoRecycler.setHasFixedSize(true);
        // The adapter is given the same selectedImages list that restoreDraft fills and that
        // saveImages and publishing read.
        imageAdapter = new PhotoGridAdapter(selectedImages);
        photoRecycler.setAdapter(imageAdapter);
        imageAdapter.setListener(new ImageCommitListener(this));

        commitButton = (Button) findViewById(R.id.commit_writing_commit);

        commitButton.setOnClickListener(this);

        titleEdit.addTextChangedListener(titleWatcher);
        contentEdit.addTextChangedListener(contentWatcher);
    }

    @Override
    protected void initData() {

        blogId = getIntent().getExtras().getString("blogid");

        // 检查是否有草稿
        if (blogId != null && !blogId.equals("")) {
            restoreDraft();
        }

    }

    private void restoreDraft() {
        draftDao = new WritingDraftDao();
        List<WritingDraft> drafts = draftDao.getDraftsByBlogId(blogId);

        if (drafts != null && !drafts.isEmpty()) {
            Logger.logError("有数据");
            // Only the last record of the returned list is restored; any other drafts for the same
            // blog are ignored.
            WritingDraft draftRecord = drafts.get(drafts.size() - 1);
            Logger.logInfo(draftRecord.toString() + "");
            String titleText = draftRecord.getTitle();
            // Counters turn red past the limit rather than truncating. A saved 20-character title
            // shows "20/16" in red, while a 16-character one shows "16/16" in black.
            if (titleText.length() > 16) {
                titleCount.setTextColor(android.graphics.Color.RED);
                titleCount.setText(titleText.length() + "/16");
            } else {
                titleCount.setTextColor(android.graphics.Color.BLACK);
                titleCount.setText(titleText.length() + "/16");
            }
            titleEdit.setText(titleText);

            String contentText = draftRecord.getContent();
            if (contentText.length() > 200) {
                contentCount.setTextColor(android.graphics.Color.RED);
                contentCount.setText(contentText.length() + "/200");
            } else {
                contentCount.setTextColor(android.graphics.Color.BLACK);
                contentCount.setText(contentText.length() + "/200");
            }
            contentEdit.setText(contentText);

        }

        // Images are read from the whole table, not filtered by blogId, and appended to whatever
        // selectedImages already holds.
        imageDao = new SelectImageDao();
        List<SelectImageRecord> images = imageDao.getAllImages();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                selectedImages.add(images.get(i).getUrl());
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With both title and content present the save dialog appears and the event is consumed;
        // otherwise the base class decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String contentText = contentEdit.getText().toString().trim();
            String titleText = titleEdit.getText().toString().trim();
            // Only title and content are checked here, so selected images alone do not bring up
            // the dialog, unlike the back image in onClick.
            if (contentText == "" || "".equals(contentText)) {
                return super.onKeyDown(keyCode, event);
            } else if (titleText == "" || "".equals(titleText)) {
                return super.onKeyDown(keyCode, event);
            } else  {
                showConfirmDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 提示是否为空或有内容
    @Override
    protected boolean isDraftEmpty() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        return isBlankPair(title, content, selectedImages.isEmpty());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.commit_writing_commit:
                // Checks run in the order network, login, content, title, images, and only the
                // first failing one shows a toast. For example, an offline user with an empty
                // title sees only the network message.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "无网络连接,无法发布投稿", Toast.LENGTH_SHORT).show();
                } else if (!MCBApplication.isLoggedIn()) {
                    Toast.makeText(this, "请您先登录后再发布投稿", Toast.LENGTH_SHORT).show();
                } else {
                    String content = contentEdit.getText().toString().trim();
                    String title = titleEdit.getText().toString().trim();
                    if (content == "" || "".equals(content)) {
                        Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    } else if (title == "" || title.equals("")) {
                        Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
                    } else if (selectedImages.isEmpty() && selectedImages.size() == 0) {
                        Toast.makeText(this, "最少上传一个图片", Toast.LENGTH_SHORT).show();
                    } else {
                        // Success is reported through the PublishCallback method onBlogPublished,
                        // which clears stored data and closes this screen.
                        publisher.start(this, blogId, title, content, selectedImages);
                        if (selectedImages.size() > 0) {
                        }
                    }
                }
                break;

            case R.id.comm_tittle_actionbar_left_img:
                Log.e("main", resultReturned + "" + !isDraftEmpty() + "" + imageAdapter.isBusy());
                // Asks before leaving if a result came back, the draft is not empty, or
                // images are still busy.
                if (resultReturned || !isDraftEmpty() || imageAdapter.isBusy()) {
                    showConfirmDialog();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getMaxSelectCount() {
        // Upper bound on selected images; publishing also requires at least one.
        return 9;
    }

    @Override
    protected void submit() {
        // Draft text and images are stored separately, and both are written before finish so the
        // next opening with this blogId can restore them.
        saveDraft();
        saveImages();
        finish();
    }

    @Override
    protected void clearContent() {
        // Saved images are deleted only when restoreDraft created imageDao, that is, when a blogId
        // was given.
        if (imageDao != null) {
            List<SelectImageRecord> images = imageDao.getAllImages();
            if (images != null) {
                imageDao.deleteImages(images);
            }
        }

        // draftDao is set by restoreDraft; it is created here when no draft lookup has run.
        if (draftDao == null) {
            draftDao = new WritingDraftDao();
        }
        List<WritingDraft> drafts = draftDao.getDraftsByBlogId(blogId);
        if (drafts != null) {
            for (WritingDraft draft : drafts) {
                draftDao.deleteDraft(draft);
            }
            // The editors are cleared only when the draft query returns a list.
            contentEdit.setText("");
            titleEdit.setText("");
        }

    }

    private void saveDraft() {
        // A new record is built each time from the trimmed text; restoreDraft later reads the last
        // record for this blogId.
        WritingDraft draft = new WritingDraft();

        String content = contentEdit.getText().toString().trim();
        String title = titleEdit.getText().toString().trim();

        draft.setContent(content);
        draft.setTitle(title);
        draft.setBlogid(blogId);

        WritingDraftDao draftDao = new WritingDraftDao();
        draftDao.saveDraft(draft);
    }

    private void saveImages(){
        try {
            // Empties the SelectImageWriting table with raw SQL first, so after the loop it holds
            // exactly the current selection. An SQLException is only printed, and the inserts
            // still run.
            AppDatabase.getInstance()
                    .getDao(SelectImageRecord.class)
                    .executeRaw("delete from SelectImageWriting");

        } catch(SQLException e) {
            e.printStackTrace();
        }
        for (int i = 0; i <selectedImages.size() ; i++) {
            SelectImageRecord imageRecord = new SelectImageRecord();
            imageRecord.setUrl(selectedImages.get(i));
            new SelectImageDao().addImage(imageRecord);
        }
    }

    @Override
    public void onBlogPublished(ReleaseWritingSuccessBean.list result) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Deletes the drafts of every blog, not only blogId, and then every saved image.
        List<WritingDraft> drafts = new WritingDraftDao().getAllDrafts();
        if (drafts != null) {
            for (int i = 0; i < drafts.size(); i++) {
                new WritingDraftDao().deleteDraft(drafts.get(i));
            }
        }
        List<SelectImageRecord> images = new SelectImageDao().getAllImages();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                new SelectImageDao().deleteImage(images.get(i));
            }
        }
        // The caller receives RESULT_FIRST_USER with no data; the toast goes through the
        // application object and is shown after finish.
        setResult(RESULT_FIRST_USER, null);
        finish();

        MCBApplication.showToast("发布成功", 2000);
    }

    @Override
    public void onPublishFailed(String errorMsg) {

    }

    @Override
    public void onRetryImage() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the shared publisher after the base teardown, pairing with setCallback in init.
        publisher.release();
    }

}
