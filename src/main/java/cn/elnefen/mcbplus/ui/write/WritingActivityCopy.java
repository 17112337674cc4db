/*
 * Shows a writing-topic thread in a ListView with a header (cover, title, time) and a footer
 * holding the join button, a short submissions list and a link to all submissions. initExtras
 * resolves the topic id and asks ThreadLoader for the thread. onThreadLoaded fills the header,
 * share and collection data, hands the segments to BlogSegmentAdapter, sets the join button from
 * the thread's status, and rebuilds positionMap and imageUrls, which are also given to the
 * adapter. onLoadWritingDataSuccess puts up to three submissions in the footer, and two methods
 * slide the floating join frame in and out.
 */
package cn.elnefen.mcbplus.ui.write;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CollectionSubmitBean;
import cn.elnefen.mcbplus.bean.Comment_Special;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.bean.ShareBean;
import cn.elnefen.mcbplus.bean.Variables_Thread;
import cn.elnefen.mcbplus.bean.WritingBean;
import cn.elnefen.mcbplus.bean.WritingsBean;
import cn.elnefen.mcbplus.ui.ContentBaseActivity;
import cn.elnefen.mcbplus.ui.info.adapter.MyCommentList;
import cn.elnefen.mcbplus.ui.write.adapter.BlogSegmentAdapter;
import cn.elnefen.mcbplus.ui.write.adapter.WritingsAdapter;
import cn.elnefen.mcbplus.ui.write.publish.ThreadLoader;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.NetworkUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives bottom-reached events from the list and results from ThreadLoader.
 */
public class WritingActivityCopy extends ContentBaseActivity implements SListView.OnMoveBottomListener,
        ThreadLoader.ThreadLoadCallback {

    ShareBean shareBean;

    // 评论
    private List<Comment_Special> comments;
    /**
     * Holds the submission rows inside the footer; showWritings fixes its height after each
     * change.
     */
    private MyCommentList commentList;

    private LinearLayout tryoutLayout;
    private TextView inButton;
    private TextView timeText;
    private LinearLayout actionButtons;
    private TextView moreButton;
    private TextView morePublicButton;
    /**
     * Footer section for submissions; it is hidden in initBaseView and made visible by every
     * branch of showWritings.
     */
    private RelativeLayout commentLayout5;
    private TextView moreWritingsButton;
    private List<WritingsBean> writings;
    private WritingsAdapter writingsAdapter;
    // 时间轴
    private LinearLayout timeLayout;
    private SimpleDraweeView headerImage;
    private TextView headerTitle;


    private ThreadLoader blogModel;
    private BlogSegmentAdapter segmentAdapter;

    int blogId;
    private TextView footerText;

    private List<Message_segment_blog> segments;
    /**
     * Both collections are passed to BlogSegmentAdapter in createAdapter and are only emptied and
     * refilled in place afterwards, never reassigned.
     */
    protected ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Key 2 + i holds segment i's image number taken from pageNumber, or 0 for text; keys 0 and 1
     * hold 0.
     */
    protected SparseArray positionMap = new SparseArray<>();
    ObjectAnimator showAnimator2;
    ObjectAnimator hideAnimator2;


    @Override
    protected void initData() {
        // The loader gets its callback just before each load in initExtras and loadData.
        blogModel = new ThreadLoader(this);
    }

    @Override
    protected void initBaseView() {
        commentLayout.setVisibility(View.GONE);
        favorLayout.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);

        headerImage = (SimpleDraweeView) headerView.findViewById(R.id.lv_blog_header_img);
        headerTitle = (TextView) headerView.findViewById(R.id.lv_blog_header_title);
        timeLayout = (LinearLayout) headerView.findViewById(R.id.header_time_ll);
        tryoutLayout = (LinearLayout) headerView.findViewById(R.id.header_tryout_ll);
        timeText = (TextView) headerView.findViewById(R.id.header_item_time);


        actionButtons = (LinearLayout) footerView.findViewById(R.id.action_btn_ll);
        commentLayout5 = (RelativeLayout) footerView.findViewById(R.id.comment_rl);
        commentList = (MyCommentList) footerView.findViewById(R.id.comment_lv);
        // Filled by showWritings with at most three submissions.
        writings = new ArrayList<>();
        writingsAdapter = new WritingsAdapter(this, writings);
        commentList.setAdapter(writingsAdapter);
        inButton = (TextView) footerView.findViewById(R.id.action_in_btn);
        moreButton = (TextView) footerView.findViewById(R.id.action_more_btn);
        // moreWritingsButton is the same view as moreButton, so whichever of updateJoinState and
        // showWritings runs last sets its click listener.
        moreWritingsButton = moreButton;
        morePublicButton = (TextView) footerView.findViewById(R.id.action_more_public_btn);
        moreButton.setText("查看投稿");
        morePublicButton.setVisibility(View.GONE);


        contentList.addHeaderView(headerView);
        // The footer is added with no data and as not selectable.
        contentList.addFooterView(footerView, null, false);

        tryoutLayout.setVisibility(View.GONE);
        commentLayout5.setVisibility(View.GONE);

        contentList.setsListView_onMoveBottomListener(this);

    }

    @Override
    protected void initExtras() {
        setActionsEnabled(false);

        Intent intent = this.getIntent();

        // support open from deep link
        if (intent.getDataString() == null || intent.getDataString().equals("")) {
            // Without a data uri, the id comes from the authorDetail extra; otherwise it is the
            // second field of StringUtils.splitUrl. Either must parse as an int.
            authorDetail = (AuthorDetailBean) intent.getExtras().getSerializable("authorDetail");
            blogId = Integer.parseInt(authorDetail.getBlogid());
        } else {
            blogId = Integer.parseInt(StringUtils.splitUrl(intent.getDataString())[1]);
        }

        Logger.logError("blogid =====================" + blogId);

        // When offline, only the error state is shown and no request is made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            blogModel.setCallback(this);
            blogModel.loadSpecialThread(blogId, true);
        } else {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        }

    }

    @Override
    protected BaseAdapter createAdapter() {
        // segments is created here and afterwards only cleared or appended to, so the adapter
        // keeps the same list.
        segments = new ArrayList<>();
        segmentAdapter = new BlogSegmentAdapter(this, segments, imageUrls, positionMap);
        contentList.setAdapter(segmentAdapter);

        return segmentAdapter;
    }

    @Override
    protected void loadData() {
        blogModel.setCallback(this);
        blogModel.loadSpecialThread(blogId, true);
    }

    private void showAuthor(String authorAvatar, String authorName) {
        // With no avatar url, neither the avatar, the name nor pageTitle is updated.
        if (authorAvatar == null || authorAvatar.equals("")) {
            return;
        }

        Uri uri = Uri.parse(authorAvatar);
        userAvatar.setImageURI(uri);
        userNameText.setText(authorName);
        pageTitle = authorName;
    }

    private void showHeader(WritingBean detailBean) {
        Uri uri = Uri.parse(detailBean.getThumb());
        headerImage.setImageURI(uri);
        headerTitle.setText(detailBean.getSubject());
        pageCategory = detailBean.getSubject();
    }

    private void showContent(WritingBean detailBean, boolean clearExisting) {
        List<Message_segment_blog> items = detailBean.getMessage_segment();

        // An empty segment list switches the screen to its empty state and leaves segments
        // untouched; otherwise the first segment's content becomes the share text.
        if (items.size() > 0 && !items.isEmpty()) {

            Logger.logError(detailBean.getMessage_segment().size() + "个数");

            // shareBean must already exist here, which is why onThreadLoaded calls fillShareBean
            // before showContent.
            shareBean.setContent("" + items.get(0).getContent());

            // clearExisting replaces the segments; otherwise the new ones are appended.
            if (clearExisting) {
                segments.clear();
            }

            segments.addAll(items);
            segmentAdapter.refreshList(contentList);

        } else {
            stateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    private void fillShareBean(WritingBean detailBean) {
        shareBean = new ShareBean();
        shareBean.setAuthor(detailBean.getAuthor());
        shareBean.setTitle(detailBean.getSubject());
        shareBean.setThumb(detailBean.getThumb());
        shareBean.setLink(detailBean.getLink());
    }

    private void showTime(WritingBean detailBean) {
        timeText.setText(TimeUtils.formatDate(detailBean.getDateline()));
    }

    private void updateJoinState(WritingBean detailBean) {

        // A closed topic (closed equal to 1) disables the button whatever its status. Otherwise,
        // status join enables it and wires both the button and the floating join frame; joined
        // disables it and hides the frame; any other status leaves both as they were.
        if (detailBean.getClosed().equals("1")) {
            inButton.setClickable(false);
            inButton.setText("活动已结束");
            inButton.setTextColor(getResources().getColor(R.color.corners_label_gray));
            inButton.setBackgroundResource(R.drawable.corners_label_over);
            joinFrame.setVisibility(View.GONE);
        } else {

            switch (detailBean.getStatus()) {
                case "join":
                    inButton.setClickable(true);
                    joinFrame.setVisibility(View.VISIBLE);
                    inButton.setOnClickListener(new WritingJoinClickListener(WritingActivityCopy.this, detailBean));
                    joinFrame.setOnClickListener(new WritingJoinClickListenerCopy(WritingActivityCopy.this, detailBean));
                    break;

                case "joined":
                    inButton.setClickable(false);
                    inButton.setText("活动已参加");
                    inButton.setTextColor(getResources().getColor(R.color.corners_label_gray));
                    inButton.setBackgroundResource(R.drawable.corners_label_over);
                    joinFrame.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }

        // The record link is set in every case, closed topics included.
        moreButton.setOnClickListener(new WritingRecordClickListener(WritingActivityCopy.this, detailBean));
    }

    /**
     * 分享的数据
     */
    @Override
    protected ShareBean getShareBean() {
        return shareBean;
    }

    /**
     * 从加载网络拿到值
     * @param writingBaseBeans
     * @param clearExisting
     */
    @Override
    public void onThreadLoaded(BaseBean<Variables_Thread<WritingBean>> writingBaseBeans, boolean clearExisting) {
        showAuthor(writingBaseBeans.getVariables().getThread().getAuthoravatar(), writingBaseBeans.getVariables().getThread().getAuthor());
        sendAnalytics(writingBaseBeans.getVariables().getThread().getSubject(), writingBaseBeans.getVariables().getThread().getAuthor());
        showHeader(writingBaseBeans.getVariables().getThread());
        showTime(writingBaseBeans.getVariables().getThread());
        fillShareBean(writingBaseBeans.getVariables().getThread());
        showContent(writingBaseBeans.getVariables().getThread(), clearExisting);
        updateJoinState(writingBaseBeans.getVariables().getThread());
        collect(writingBaseBeans.getVariables().getThread());

        // Example: if pageNumber stood at 5 after numbering three images, it drops to 2, and the
        // same three images are then numbered 2, 3 and 4. Without clearing, map keys are
        // overwritten while urls are appended and numbering continues.
        if (clearExisting) {
            pageNumber -= imageUrls.size();
            imageUrls.clear();
            positionMap.clear();
        }

        // Keys 0 and 1 hold 0, like text segments; segment i is stored at key 2 + i.
        positionMap.put(0, 0);
        positionMap.put(1, 0);

        List<Message_segment_blog> items = writingBaseBeans.getVariables().getThread().getMessage_segment();

        for (int i = 0; i < items.size(); i++) {

            // Images take the next pageNumber value and add their url; every other segment maps to
            // 0.
            if ("img".equals(items.get(i).getType())) {// 图片判断
                Logger.logError("有多少张图片  " + items.size());
                // A reload that clears the list first takes pageNumber and imageUrls back above.
                positionMap.put(2 + i, pageNumber++);
                imageUrls.add(items.get(i).getContent());

            } else {
                positionMap.put(2 + i, 0);
            }

        }

        // Actions are enabled only after the share and collection data above are in place.
        setActionsEnabled(true);

        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    private void collect(WritingBean detailBean) {
        // The favid sets the favorite state. The collection bean names the thread by tid, with id
        // type thread and the author id as space uid.
        updateFavorState(detailBean.getFavid());

        CollectionSubmitBean bean = new CollectionSubmitBean();
        bean.setId("" + detailBean.getTid());
        bean.setIdtype("thread");
        bean.setSpaceuid(detailBean.getAuthorid());

        setCollectionBean(bean);
    }

    @Override
    public void onLoadDataFailed(String msg) {
        stateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onLoadWritingDataSuccess(List<WritingsBean> writingBeans) {
        showWritings(writingBeans);
    }

    @Override
    public void onLoadWritingDataFailed(String msg) {
    }

    private void showWritings(List<WritingsBean> Writings) {
        writings.clear();

        // Three or more submissions show the first three and enable the link to all of them; one
        // or two are all shown with the link disabled; none shows the section with a disabled
        // label. Exactly three counts as having more.
        if (Writings.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                writings.add(Writings.get(i));
            }
            commentLayout5.setVisibility(View.VISIBLE);
            moreWritingsButton.setEnabled(true);
            moreWritingsButton.setText("查看更多投稿");
            moreWritingsButton.setOnClickListener(new WritingRecordLinkListener(this));
        } else if (Writings.size() < 3 && Writings.size() > 0) {
            writings.addAll(Writings);
            commentLayout5.setVisibility(View.VISIBLE);
            moreWritingsButton.setText("没有更多投稿");
            moreWritingsButton.setEnabled(false);
            Logger.logError(Writings.size() + "条");
        } else {
            Logger.logError("没有投稿");
            commentLayout5.setVisibility(View.VISIBLE);
            moreWritingsButton.setText("还没有投稿");
            moreWritingsButton.setEnabled(false);
        }

        fixListViewHeight(commentList);
        writingsAdapter.notifyDataSetChanged();
    }

    /**
     * 投稿后需要刷新的数据
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 reloads the topic through loadData.
        if (resultCode == 1) {
            Logger.logError("需要刷新数据");
            loadData();
        }

        // RESULT_OK looks for the image numbered currentIndex + 1 in positionMap. Because keys run
        // 0, 1, 2 with no gaps, the found index equals key 2 + i, so subtracting 2 selects segment
        // i. indexOfValue gives -1 when nothing matches.
        if (resultCode == RESULT_OK) {
            int index = data.getIntExtra("currentIndex", 0);
            int skipIndex = positionMap.indexOfValue(1 + index);
            segmentAdapter.refreshList(contentList);
            contentList.setSelection(skipIndex - 2);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开动画
     */
    @Override
    public void onReloadRequired() {
        // Slides joinFrame to translationX 0 over 200 ms. If the hide animation is running, it is
        // only cancelled; a running show animation makes the call do nothing.
        if (showAnimator2 == null || !showAnimator2.isRunning()) {
            if (hideAnimator2 != null && hideAnimator2.isRunning()) {
                hideAnimator2.cancel();
            } else {
                showAnimator2 = ObjectAnimator.ofFloat(joinFrame, "translationX", joinFrame.getTranslationX(), 0);
                showAnimator2.setDuration(200);
                showAnimator2.start();
            }
        }
    }

    /**
     * 结束动画
     */
    @Override
    public void initViews() {
        // Slides joinFrame right by its own width over 200 ms, or only cancels a running show
        // animation instead.
        if (hideAnimator2 == null || !hideAnimator2.isRunning()) {
            if (showAnimator2 != null && showAnimator2.isRunning()) {
                showAnimator2.cancel();
            } else {
                hideAnimator2 = ObjectAnimator.ofFloat(joinFrame, "translationX", joinFrame.getTranslationX(), joinFrame.getWidth());
                hideAnimator2.setDuration(200);
                hideAnimator2.start();
            }
        }
    }

}
