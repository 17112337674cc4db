/*
 * An Android screen for writing a tryout report, with a subject taken from the launching intent, a
 * text field with a count out of 200, and a grid of chosen photos. Drafts persist in two tables:
 * WritingDao holds the report text and SelectImageReportDao holds the photo URLs. loadDraft reads
 * both tables when the screen opens, and submit writes both tables before finishing. Commit passes
 * the text, subject, blog id and photos to the ReportSubmitter singleton, which reports back
 * through onSuccess or onFailure. On success, both tables are emptied and the screen finishes with
 * result code 1.
 */
package cn.elnefen.mcbplus.ui.tryout;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.ReleaseReportSuccessBean;
import cn.elnefen.mcbplus.module.AnalyticsModule;
import cn.elnefen.mcbplus.module.database.AppDatabase;
import cn.elnefen.mcbplus.ui.release.PhotoGridAdapter;
import cn.elnefen.mcbplus.ui.release.ReleaseBaseActivity;
import cn.elnefen.mcbplus.ui.tryout.data.ReportSubmitter;
import cn.elnefen.mcbplus.ui.tryout.db.SelectImageReport;
import cn.elnefen.mcbplus.ui.tryout.db.SelectImageReportDao;
import cn.elnefen.mcbplus.ui.tryout.db.WritingDao;
import cn.elnefen.mcbplus.ui.tryout.db.WritingDbBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.NetworkUtils;

import com.google.analytics.tracking.android.MapBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 发表言论写试用报告界面
 *
 *
 */

public class CommitTryoutActivity extends ReleaseBaseActivity implements View.OnClickListener,ReportSubmitter.ReportCallback{

    private TextView subjectText;
    EditText contentEditText;
    TextView wordCountText;
    View actionBar;

    private RecyclerView recyclerView;
    private Button commitButton;
    private ReportSubmitter presenter;
    private String subject;
    private String blogId;
    /**
     * Assigned only in loadDraft, which is why clearContent checks it for null before using it.
     */
    private WritingDao reportDraftDao;
    private SelectImageReportDao selectedImageDao;

    private static final String TRACK_PAGE="post_tweets_page";

    TextWatcher contentWatcher = new CharCountWatcher(this);

    @Override
    protected String getDialogMessage() {
        return "\u662f\u5426\u4fdd\u5b58\u8bd5\u7528\u62a5\u544a? \u4e0b\u6b21\u6253\u5f00\u81ea\u52a8\u6062\u590d";
    }

    @Override
    protected void init() {
        presenter = ReportSubmitter.getInstance();
        presenter.setListener(this);
        // The "&cd" screen name is set on the tracker before the app-view hit is sent, so that hit
        // carries this page's name.
        easyTracker = AnalyticsModule.getAnalyticsHelper(this);
        easyTracker.set("&cd", TRACK_PAGE);
        easyTracker.send(MapBuilder.createAppView().build());
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_commit_tryout_report);
        subjectText = (TextView) findViewById(R.id.tryout_report_subejct_text);
        contentEditText = (EditText) findViewById(R.id.tryout_report_content);
        wordCountText = (TextView) findViewById(R.id.content_text_number);
        actionBar = findViewById(R.id.comm_actionbar);

        TextView title = (TextView)findViewById(R.id.comm_tittle_actionbar_middle_tv);
        title.setText("填写试用报告");

        ImageView left = (ImageView)findViewById(R.id.comm_tittle_actionbar_left_img);
        left.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.tryout_report_recycler_view);
        // The grid's layout manager comes from the base class's createPopupMenu.
        recyclerView.setLayoutManager(createPopupMenu());
        recyclerView.setHasFixedSize(true);
        // selectedImages is the base-class list that the adapter shows, loadDraft fills, and both
        // saveSelectedImages and startSubmit read.
        imageAdapter = new PhotoGridAdapter(selectedImages);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setListener(new CommitItemSelectListener(this));

        commitButton = (Button) findViewById(R.id.tryout_report_commit);
        commitButton.setOnClickListener(this);

        contentEditText.addTextChangedListener(contentWatcher);

    }

    @Override
    protected void initData() {
        // The intent must carry extras; otherwise getExtras() returns null and this call throws a
        // NullPointerException.
        subject = getIntent().getExtras().getString("subject");
        blogId = getIntent().getExtras().getString("blogid");
        subjectText.setText(subject);
        // loadDraft writes into views looked up in initView, so it relies on initView having run
        // first.
        loadDraft();
    }


    private void loadDraft(){
        reportDraftDao = new WritingDao();
        List<WritingDbBean> listRDB = reportDraftDao.getAll();
        if (listRDB != null && !listRDB.isEmpty()) {
            // The draft is taken from the last row getAll returns, so with several saved rows
            // only that one is restored; saveDraftReport adds a new row each time rather than
            // replacing one.
            WritingDbBean reportDraftBean = listRDB.get(listRDB.size() - 1);
            Logger.logInfo(reportDraftBean.toString() + "");
            String content = reportDraftBean.getContent();
            // The counter turns red only past 200 characters; for example, 250 characters shows a
            // red "250/200" and 120 shows a black "120/200".
            if (content.length() > 200) {
                wordCountText.setTextColor(Color.RED);
                wordCountText.setText(content.length() + "/200");
            } else {
                wordCountText.setTextColor(Color.BLACK);
                wordCountText.setText(content.length() + "/200");
            }

            contentEditText.setText(content);
        }
        // Stored URLs are appended in table order to whatever selectedImages already holds; the
        // list is not cleared first.
        List<SelectImageReport> listSIR = new SelectImageReportDao().getAll();
        if (listSIR != null) {
            for (int i=0; i<listSIR.size(); i++) {
                SelectImageReport selectImageReport = listSIR.get(i);
                selectedImages.add(selectImageReport.getUrl());
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            // Trimming makes whitespace-only text count as empty, so that case falls through to
            // the base class without a prompt.
            String content = contentEditText.getText().toString().trim();
            // Non-empty content shows the save dialog here; empty content is left to the base
            // class. The equals check covers the empty string, while == compares references only.
            if (content == "" || "".equals(content)) {
                return super.onKeyDown(keyCode, event);
            }else {
                showConfirmDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isDraftEmpty(){
        // Trimmed content, trimmed subject and whether any images are selected are passed to
        // isBlankPair. The back arrow in onClick uses this result to choose between prompting and
        // finishing at once.
        return isBlankPair(contentEditText.getText().toString().trim(),subjectText.getText().toString().trim(), selectedImages.isEmpty());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tryout_report_commit:
                // The network check runs before the content check, so with no connection the
                // empty-content toast is never shown.
                if(!NetworkUtils.isNetworkAvailable(this)){
                    Toast.makeText(this, "无网络连接,无法发布.试用报告", Toast.LENGTH_SHORT).show();
                    return;
                }
                String content = contentEditText.getText().toString().trim();
                if("".equals(content) || content == ""){
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The callback was registered in init, so the result arrives in onSuccess or
                // onFailure on this activity.
                presenter.startSubmit(this, this.blogId, this.subject, content, selectedImages);
                if(selectedImages.size()>0){
                }
                break;
            case R.id.comm_tittle_actionbar_left_img:
                if (!isDraftEmpty()) {
                    showConfirmDialog();
                }else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    protected int getReleaseType() {
        return 9;
    }

    @Override
    protected void submit(){
        // The text is saved first, then the photos, and the screen finishes only after both writes
        // return.
        saveDraftReport();
        saveSelectedImages();
        finish();
    }

    @Override
    protected void clearContent(){
        // Every stored photo row is removed. Draft text rows are removed only when loadDraft has
        // already created reportDraftDao.
        SelectImageReportDao imageDao = new SelectImageReportDao();
        List<SelectImageReport> listSIR = imageDao.getAll();
        if (listSIR != null){
            imageDao.deleteAll(listSIR);
        }

        if (reportDraftDao != null) {
            List<WritingDbBean> listRD = reportDraftDao.getAll();
            if (listRD != null) {
                reportDraftDao.deleteAll(listRD);
            }
        }
    }


    private void saveDraftReport(){
        WritingDbBean writingDbBean = new WritingDbBean();
        // The text is stored trimmed, matching how onClick and onKeyDown test for emptiness.
        writingDbBean.setContent(contentEditText.getText().toString().trim());

        new WritingDao().insert(writingDbBean);
    }

    private void saveSelectedImages(){
        // The table is emptied by raw SQL before re-inserting, so the stored rows mirror
        // selectedImages exactly. If the delete throws SQLException, the error is printed and
        // inserting still goes ahead.
        try {
            //清空表
            AppDatabase.getInstance().getDao(SelectImageReport.class)
                    .executeRaw("delete from SelectImageReport");
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // One row is written per URL, in list order, which is the order loadDraft later restores
        // them in.
        for (int i=0; i<selectedImages.size(); i++) {
            SelectImageReport selectImageReport = new SelectImageReport();
            selectImageReport.setUrl(selectedImages.get(i));

            new SelectImageReportDao().insert(selectImageReport);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSuccess(ReleaseReportSuccessBean.list reportSuccess) {
        // Checked for null because the dialog is held by the base class and may not have been
        // created.
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }

        // 清空草稿
        List<WritingDbBean> listRD = new WritingDao().getAll();
        if (listRD != null) {
            for (int i=0; i<listRD.size(); i++) {
                new WritingDao().delete(listRD.get(i));
            }
        }

        // 清空图片
        selectedImageDao = new SelectImageReportDao();
        List<SelectImageReport> listSIR = selectedImageDao.getAll();
        if (listSIR != null) {
            for (int i=0; i<listSIR.size(); i++) {
                new SelectImageReportDao().delete(listSIR.get(i));
            }
        }

        // Result code 1 with no data tells the caller the report was published; it is set before
        // finish so it is delivered.
        setResult(1, null);
        finish();
        // The toast is shown through the application object, so it can still appear after this
        // activity has finished.
        MCBApplication.showToast("发布成功", 2000);
    }

    @Override
    public void onFailure(String error) {

    }
}
