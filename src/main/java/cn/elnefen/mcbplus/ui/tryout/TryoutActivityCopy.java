/*
 * Shows one tryout campaign thread. The blog id comes from the launching intent,
 * TryoutThreadPresenter loads the thread, and the showThread callback then fills the header, the
 * content list, the apply button, and the share and collection data, in that order. Content
 * segments reach BlogContentAdapter through the shared segments list, while stringList and
 * sparseData map list rows to image numbers for the position restore in onActivityResult.
 * Declarations arrive separately through showDeclarations, and at most three are shown in the
 * footer. The floating joinFrame slides in or out through two guarded 200 ms animations, and a
 * result of 1 from a child screen reloads the thread.
 */
package cn.elnefen.mcbplus.ui.tryout;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CollectionSubmitBean;
import cn.elnefen.mcbplus.bean.Declaration;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.bean.ShareBean;
import cn.elnefen.mcbplus.bean.TryoutBean;
import cn.elnefen.mcbplus.bean.Variables_Thread;
import cn.elnefen.mcbplus.ui.ContentBaseActivity;
import cn.elnefen.mcbplus.ui.tryout.adapter.BlogContentAdapter;
import cn.elnefen.mcbplus.ui.tryout.adapter.DeclarationAdapter;
import cn.elnefen.mcbplus.ui.tryout.data.TryoutThreadPresenter;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.NetworkUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TryoutActivityCopy extends ContentBaseActivity implements SListView.OnMoveBottomListener, TryoutThreadPresenter.TryoutThreadView {

    private TryoutThreadPresenter presenter;
    private BlogContentAdapter adapter;
    /**
     * Backing list handed to BlogContentAdapter in createAdapter; showDetail changes it in place
     * and then refreshes the adapter, so the field must keep pointing at that same list.
     */
    private List<Message_segment_blog> segments;

    private SimpleDraweeView headerImage;
    private TextView headerTitle;

    private LinearLayout timeLayout;
    private LinearLayout tryoutLayout;
    private TextView timeView;
    private LinearLayout actionBtnLayout;
    private RelativeLayout commentLayout4;
    private ListView commentListView;
    private TextView actionInBtn;
    private TextView actionMoreBtn;
    private TextView actionMorePublicBtn;
    private RelativeLayout emptyActionLayout;
    /**
     * Null until the first showThread, when buildShareBean creates a new instance; getShareBean
     * returns whatever is here at that moment.
     */
    ShareBean shareBean;

    //header内容试用声明数量
    private static final int DECLARATION_NUM = 3;

    private TextView tryoutDesView;
    private TextView tryoutNumView;
    private TextView tryoutUserNumView;
    private TextView timeBeginView;
    private TextView timeStopView;

    /**
     * Set once in initExtras and reused by every reload through loadData.
     */
    int blogId;

    private TextView declarationTitleView;
    /**
     * Refers to the same view as actionMoreBtn once initListeners has run.
     */
    private TextView moreDeclarationsBtn;

    private List<Declaration> declarations;
    private DeclarationAdapter declarationAdapter;
    /**
     * Kept between calls so onReloadRequired and initViews can tell whether the opposite slide is
     * still running.
     */
    ObjectAnimator inAnimator;
    ObjectAnimator outAnimator;

    @Override
    protected void initData() {
        // Only constructs the presenter; the listener is attached in initExtras or loadData, right
        // before each load.
        presenter = new TryoutThreadPresenter(this);
    }

    @Override
    protected void initListeners() {
        commentLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        headerImage = (SimpleDraweeView) headerView.findViewById(R.id.lv_blog_header_img);
        headerTitle = (TextView) headerView.findViewById(R.id.lv_blog_header_title);
        timeLayout = (LinearLayout) headerView.findViewById(R.id.header_time_ll);
        tryoutLayout = (LinearLayout) headerView.findViewById(R.id.header_tryout_ll);
        timeView = (TextView) headerView.findViewById(R.id.header_item_time);
        tryoutDesView = (TextView) headerView.findViewById(R.id.header_tryout_des);
        tryoutNumView = (TextView) headerView.findViewById(R.id.header_tryout_num);
        tryoutUserNumView = (TextView) headerView.findViewById(R.id.header_tryout_user_num);
        timeBeginView = (TextView) headerView.findViewById(R.id.header_tryout_time_begin);
        timeStopView = (TextView) headerView.findViewById(R.id.header_tryout_time_stop);


        actionBtnLayout = (LinearLayout) footerView.findViewById(R.id.action_btn_ll);
        commentLayout4 = (RelativeLayout) footerView.findViewById(R.id.comment_rl);
        commentListView = (ListView) footerView.findViewById(R.id.comment_lv);
        declarations = new ArrayList<>();
        declarationAdapter = new DeclarationAdapter(this, declarations);
        commentListView.setAdapter(declarationAdapter);

        actionInBtn = (TextView) footerView.findViewById(R.id.action_in_btn);
        actionMoreBtn = (TextView) footerView.findViewById(R.id.action_more_btn);
        // Both fields now point at one view, so the text, enabled state and click listener set in
        // showDeclarations3 replace those set here and in initListView.
        moreDeclarationsBtn = actionMoreBtn;
        actionMorePublicBtn = (TextView) footerView.findViewById(R.id.action_more_public_btn);
        emptyActionLayout = (RelativeLayout) footerView.findViewById(R.id.action_more_ll_empty);
        actionMoreBtn.setText("查看试用宣言");
        actionMoreBtn.setVisibility(View.VISIBLE);
        actionMorePublicBtn.setText("查看试用报告");
        actionMorePublicBtn.setVisibility(View.GONE);
        emptyActionLayout.setVisibility(View.VISIBLE);

        commentLayout4.setVisibility(View.GONE);

        contentList.addHeaderView(headerView);
        // The footer is added with isSelectable false, so taps on it are not reported as list item
        // clicks, while the header goes in as a normal header row.
        contentList.addFooterView(footerView, null, false);
        tryoutLayout.setVisibility(View.GONE);
        actionBtnLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.GONE);
        tryoutLayout.setVisibility(View.VISIBLE);
        contentList.setsListView_onMoveBottomListener(this);
    }

    @Override
    protected void initExtras() {
        // Actions stay disabled until showThread has set up the share and collection data.
        setActionsEnabled(false);
        Intent intent = getIntent();
        String path = intent.getDataString();
        //判断是用scheme方式启动还是intent模式启动
        if (path == null || path.equals("")) {
            authorDetail = (AuthorDetailBean) intent.getExtras().getSerializable("authorDetail");
            blogId = Integer.parseInt(authorDetail.getBlogid());
        } else {
            blogId = Integer.parseInt(StringUtils.splitUrl(intent.getDataString())[1]);
        }
        Logger.logError("blogid =====================" + blogId);
        // Relies on actionMoreBtn having been looked up in initListeners.
        initListView();

        // Without a network the screen goes straight to the ERROR state and no request is made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.setListener(this);
            presenter.loadThread(blogId, true);
        } else {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        }

    }

    private void initListView() {
        actionMoreBtn.setOnClickListener(new TryoutActivityCopyDeclarationListener(this));
    }

    /**
     * Closed equal to "1" wins over any status. An empty status offers the apply action on both
     * the button and joinFrame, "joined" shows the under-review label, and "approved" or
     * "reported" shows the already-joined label. Each non-apply case makes the button unclickable
     * and grey and hides joinFrame. A status outside these four leaves the button and joinFrame as
     * they were.
     */
    private void showActionState(TryoutBean tryoutBean) {
        if (tryoutBean.getClosed().equals("1")) {
            //活动结束
            actionInBtn.setClickable(false);
            actionInBtn.setText("活动已结束");
            actionInBtn.setTextColor(getResources().getColor(R.color.corners_label_gray));
            actionInBtn.setBackgroundResource(R.drawable.corners_label_over);
            joinFrame.setVisibility(View.GONE);
        } else {
            switch (tryoutBean.getStatus()) {
                case "":
                    //显示申请试用
                    actionInBtn.setClickable(true);
                    actionInBtn.setOnClickListener(new TryoutCopyApplyClickListener(this, tryoutBean));

                    joinFrame.setVisibility(View.VISIBLE);
                    joinFrame.setOnClickListener(new TryoutCopyApplyListener(this, tryoutBean));
                    break;
                case "joined":
                    //显示试用审核中
                    actionInBtn.setClickable(false);
                    actionInBtn.setText("试用审核中");
                    actionInBtn.setTextColor(getResources().getColor(R.color.corners_label_gray));
                    actionInBtn.setBackgroundResource(R.drawable.corners_label_over);
                    joinFrame.setVisibility(View.GONE);
                    break;
                case "approved":
                case "reported":
                    actionInBtn.setClickable(false);
                    actionInBtn.setText("活动已参加");
                    actionInBtn.setTextColor(getResources().getColor(R.color.corners_label_gray));
                    actionInBtn.setBackgroundResource(R.drawable.corners_label_over);
                    joinFrame.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * Only a non-empty avatar updates the avatar, the name label and pageTitle; with a null or
     * empty avatar all three stay unchanged, even when an author name is present.
     */
    private void showAuthor(String avatar, String threadAuthor) {
        if (avatar != null && !avatar.equals("")) {
            Uri avatarUri = Uri.parse(avatar);
            userAvatar.setImageURI(avatarUri);
            userNameText.setText(threadAuthor);
            pageTitle = threadAuthor;
        }
    }

    private void showThumb(TryoutBean TryoutBean) {
        Uri uri = Uri.parse(TryoutBean.getThumb());
        headerImage.setImageURI(uri);
        headerTitle.setText(TryoutBean.getSubject());
        // The subject doubles as pageCategory besides being the header title.
        pageCategory = TryoutBean.getSubject();
    }

    /**
     * The header steps run first, so shareBean exists before its content is set below. The content
     * list is filled only when the thread has at least one segment; an empty segment list leaves
     * the previous content untouched.
     */
    private void showDetail(TryoutBean TryoutBean, boolean isRefresh) {
        showAuthor(TryoutBean.getAuthoravatar(), TryoutBean.getAuthor());
        sendAnalytics(TryoutBean.getSubject(), TryoutBean.getAuthor());
        buildShareBean(TryoutBean);
        showThumb(TryoutBean);
        showTryoutInfo(TryoutBean);
        List<Message_segment_blog> lists = TryoutBean.getMessage_segment();
        if (lists.size() > 0 && !lists.isEmpty()) {
            Logger.logError(TryoutBean.getMessage_segment().size() + "个数");
            // The share text is the first segment's content, whatever its type.
            shareBean.setContent("" + lists.get(0).getContent());
            // A refresh rewinds pageNumber by the number of image URLs from the last load before
            // clearing them, so image numbering restarts from the same base.
            if (isRefresh) {
                pageNumber -= stringList.size();
                stringList.clear();
                sparseData.clear();
            }
            // Keys 0 and 1 map to 0, and segment i uses key 2 + i, so the keys run from 0 without
            // gaps. Image segments get the next pageNumber and add their URL to stringList; other
            // segments get 0. Example with pageNumber at 1 and segments [text, img, img]: keys 2,
            // 3 and 4 map to 0, 1 and 2, stringList gains two URLs, and pageNumber ends at 3.
            sparseData.put(0, 0);
            sparseData.put(1, 0);

            for (int i = 0; i < lists.size(); i++) {
                if ("img".equals(lists.get(i).getType())) {
                    sparseData.put(2 + i, pageNumber++);
                    stringList.add(lists.get(i).getContent());
                } else {
                    sparseData.put(2 + i, 0);
                }
            }

            // A refresh replaces the segments, while a non-refresh load appends to them.
            // sparseData and stringList are cleared above only on a refresh.
            if (isRefresh) {
                segments.clear();
            }
            segments.addAll(lists);
            adapter.refreshList(contentList);
        }
    }


    /**
     * A new instance is built on each load; its content field is filled later in showDetail, and
     * only when segments exist.
     */
    private void buildShareBean(TryoutBean tryoutBean) {
        //设置分享content对象
        shareBean = new ShareBean();
        shareBean.setAuthor(tryoutBean.getAuthor());
        shareBean.setTitle(tryoutBean.getSubject());
        shareBean.setThumb(tryoutBean.getThumb());
        shareBean.setLink(tryoutBean.getLink());
    }

    private void showTryoutInfo(TryoutBean TryoutBean) {
        //显示试用信息
        tryoutDesView.setText(TryoutBean.getSpec());
        tryoutNumView.setText(TryoutBean.getQuota());
        tryoutUserNumView.setText(TryoutBean.getJoin_num());
        // Start and stop times are both shown through TimeUtils.formatDate.
        timeBeginView.setText(TimeUtils.formatDate(TryoutBean.getStarttimefrom()));
        timeStopView.setText(TimeUtils.formatDate(TryoutBean.getStarttimeto()));
    }


    @Override
    protected BaseAdapter createAdapter() {
        // Creates segments and the adapter together and shares stringList and sparseData with the
        // adapter, so showDetail's updates to those collections reach it through refreshList;
        // showDetail depends on this having run.
        segments = new ArrayList<>();
        adapter = new BlogContentAdapter(this, segments, stringList, sparseData);

        contentList.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void loadData() {
        // Used for reloads, including the one from onActivityResult; the listener is set before
        // the network check here.
        presenter.setListener(this);
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadThread(blogId, true);
        } else {
            stateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }

    @Override
    public void showThread(BaseBean<Variables_Thread<TryoutBean>> baseBean, boolean isRefresh) {
        // Order matters: showDetail builds shareBean and the header, showActionState and
        // setupCollection read the same thread, and only after that are the actions enabled and
        // the content state shown.
        showDetail(baseBean.getVariables().getThread(), isRefresh);
        showActionState(baseBean.getVariables().getThread());
        setupCollection(baseBean.getVariables().getThread());
        setActionsEnabled(true);
        stateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void showErrorMessage(String message) {
        stateView.setViewState(MultiStateView.ViewState.ERROR);

    }

    @Override
    public void showDeclarations(List<Declaration> declarations) {
        showDeclarations3(declarations);
    }

    @Override
    public void showMessage(String message) {
        // The message argument is not used; a fixed failure toast is shown and the declaration
        // block is hidden.
        ToastUtil.showToast("数据失败");
        commentLayout4.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is what TryoutApplicationActivity sets after a successful application, and
        // it triggers a full reload through loadData.
        if (resultCode == 1) {
            //刷新数据
            Logger.logError("需要刷新数据");
            loadData();
        }
        if (resultCode == -1) {
            //刷新数据 RESULT_OK =-1 RESULT_CANCELED=0
            int index = data.getIntExtra("currentIndex", 0);
            index += 1;
            int keyindex = sparseData.indexOfValue(index);
            adapter.refreshList(contentList);
            //设置位置
            contentList.setSelection(keyindex - 2);
        }
    }

    /**
     * Rebuilds the footer list from empty each time. Three or more results keep only the first
     * DECLARATION_NUM and enable the more button with a listener; one or two keep all of them and
     * disable the button; none leaves only the disabled button with its empty text. For five
     * results, items 0 to 2 are kept, and the block is made visible in all three cases.
     */
    private void showDeclarations3(List<Declaration> resultBeans) {
        declarations.clear();
        if (resultBeans.size() >= DECLARATION_NUM) {
            for (int i = 0; i < DECLARATION_NUM; i++) {
                declarations.add(resultBeans.get(i));
            }
            commentLayout4.setVisibility(View.VISIBLE);
            moreDeclarationsBtn.setEnabled(true);
            moreDeclarationsBtn.setText("查看更多试用宣言");
            moreDeclarationsBtn.setOnClickListener(new TryoutCopyDeclarationListener(this));
        } else if (resultBeans.size() < DECLARATION_NUM && resultBeans.size() > 0) {
            declarations.addAll(resultBeans);
            commentLayout4.setVisibility(View.VISIBLE);
            moreDeclarationsBtn.setText("没有更多试用宣言");
            moreDeclarationsBtn.setEnabled(false);
            Logger.logError(resultBeans.size() + "条");
        } else {
            Logger.logError("没有试用宣言");
            commentLayout4.setVisibility(View.VISIBLE);
            moreDeclarationsBtn.setText("还没有试用宣言");
            moreDeclarationsBtn.setEnabled(false);
        }
        fixListViewHeight(commentListView);
        declarationAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the favorite state from favid, then registers the thread for collection with its tid
     * as text, the type "tryout" and the author id as space uid.
     */
    private void setupCollection(TryoutBean tryoutBean) {
        //设置收藏
        updateFavorState(tryoutBean.getFavid());
        CollectionSubmitBean bean = new CollectionSubmitBean();
        bean.setId("" + tryoutBean.getTid());
        bean.setIdtype("tryout");
        bean.setSpaceuid(tryoutBean.getAuthorid());
        setCollectionBean(bean);
    }


    @Override
    protected ShareBean getShareBean() {
        return shareBean;
    }

    /**
     * Slides joinFrame back to translationX 0 over 200 ms, starting from its current offset. A
     * running slide-in is left alone. A running slide-out is only cancelled, which leaves the
     * frame where it stopped until the next call starts the slide-in.
     */
    @Override
    public void onReloadRequired() {
        if (inAnimator != null && inAnimator.isRunning()) {
            return;
        }
        if (outAnimator != null && outAnimator.isRunning()) {
            outAnimator.cancel();
            return;
        }
        inAnimator = ObjectAnimator.ofFloat(joinFrame, "translationX", joinFrame.getTranslationX(), 0);
        inAnimator.setDuration(200);
        inAnimator.start();
    }

    @Override
    public void initViews() {
        if (outAnimator != null && outAnimator.isRunning()) {
            return;
        }
        if (inAnimator != null && inAnimator.isRunning()) {
            inAnimator.cancel();
            return;
        }

        outAnimator = ObjectAnimator.ofFloat(joinFrame, "translationX", joinFrame.getTranslationX(), joinFrame.getWidth());
        outAnimator.setDuration(200);
        outAnimator.start();
    }

}
