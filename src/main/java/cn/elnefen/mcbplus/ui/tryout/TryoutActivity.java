/*
 * Shows the detail page of a trial ("tryout") event in a RecyclerView and lets the user apply,
 * open reports and share or favourite it. setupEvents works out the numeric id from a serializable
 * "authorDetail" extra or from the URL in the intent data, then asks TryoutThreadPresenter to load
 * the thread. The presenter answers through the TryoutThreadView callbacks, and showThread
 * rebuilds the shared items list as typed rows that TryoutRelAdapter renders. The order of calls
 * matters: setupContent must create the presenter and setupData must create items before
 * setupEvents uses both. The scroll callbacks slide joinLayout sideways, and the two animator
 * fields decide what each callback does.
 */
package cn.elnefen.mcbplus.ui.tryout;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.BaseControl;
import cn.elnefen.mcbplus.bean.CollectionSubmitBean;
import cn.elnefen.mcbplus.bean.Declaration;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.bean.PformatEntity;
import cn.elnefen.mcbplus.bean.ShareBean;
import cn.elnefen.mcbplus.bean.TryoutBean;
import cn.elnefen.mcbplus.bean.Variables_Thread;
import cn.elnefen.mcbplus.bean.tryout.ApplyBean;
import cn.elnefen.mcbplus.bean.tryout.ApplylistEntity;
import cn.elnefen.mcbplus.bean.tryout.JoinFlowBean;
import cn.elnefen.mcbplus.bean.tryout.TryoutTitleBean;
import cn.elnefen.mcbplus.util.NetworkUtils;
import cn.elnefen.mcbplus.util.ObjectUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;
import cn.elnefen.mcbplus.ui.ContentBaseActivityRlv;
import cn.elnefen.mcbplus.ui.ItemClickViewHolder;
import cn.elnefen.mcbplus.ui.tryout.adapter.BlogContentAdapter;
import cn.elnefen.mcbplus.ui.tryout.adapter.DeclarationAdapter;
import cn.elnefen.mcbplus.ui.tryout.adapter.TryoutRelAdapter;
import cn.elnefen.mcbplus.ui.tryout.data.TryoutThreadPresenter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class TryoutActivity extends ContentBaseActivityRlv implements
        ItemClickViewHolder.OnItemClickListener,
        TryoutThreadPresenter.TryoutThreadView {

    /**
     * Replaced by a new object on every buildShareData call and handed out by getShareBean, so it
     * is null until a thread has loaded.
     */
    ShareBean shareData;

    /**
     * The same list instance is passed to TryoutRelAdapter, so rows added or cleared here appear
     * once notifyDataSetChanged runs; each row's item type picks its view.
     */
    private List<BaseControl> items;

    private BlogContentAdapter contentAdapter;
    private TryoutThreadPresenter presenter;
    private SimpleDraweeView thumbView;
    private TextView subjectView;
    private LinearLayout infoLayout;
    private LinearLayout detailLayout;
    private LinearLayout actionLayout;
    private RelativeLayout declarationContainer;
    private TextView labelView;
    private ListView declarationList;
    private TextView joinButton;
    private TextView statusView;
    private TextView countView;
    private TextView specView;
    private TextView quotaView;
    private TextView joinNumView;
    private TextView startTimeFromView;
    private TextView startTimeToView;
    private TryoutRelAdapter relAdapter;
    private TextView emptyHintView;
    private TextView moreDeclarationButton;
    /**
     * The scroll callbacks check whether one of these two animators is running before they start
     * the other one.
     */
    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    /**
     * showDeclarations2 clears this list and refills it with at most three entries before it
     * notifies declarationAdapter.
     */
    private List<Declaration> declarations;
    private DeclarationAdapter declarationAdapter;
    private RelativeLayout joinLayout2;
    /**
     * Parsed once in setupEvents, then reused for every reload, for the adapter and for the report
     * screen's "blogid" extra.
     */
    int tryoutId;

    @Override
    protected void setupContent() {
        // The activity is passed as the presenter's view; setupEvents and reloadData later
        // register it as the listener too.
        presenter = new TryoutThreadPresenter(this);
    }

    @Override
    protected void setupData() {
        commentLayout.setVisibility(View.GONE);
        // This must exist before setupEvents, because that method passes the same reference to the
        // adapter.
        items = new ArrayList<>();

    }

    @Override
    protected void setupEvents() {
        // Share and favourite actions stay off until showThread has filled the page, where they
        // are switched back on.
        setActionsEnabled(false);
        Intent intent = getIntent();
        String dataStr = intent.getDataString();
        // A missing or empty data string means the page was opened from inside the app with an
        // "authorDetail" extra; either way the id has to be numeric, or Integer.parseInt throws
        // NumberFormatException.
        if (dataStr == null || dataStr.equals("")) {
            authorDetail = (AuthorDetailBean) intent.getExtras().getSerializable("authorDetail");
            tryoutId = Integer.parseInt(authorDetail.getBlogid());
        } else { //通过链接打开
            // Takes the second element that StringUtils.splitUrl returns as the event id.
            tryoutId = Integer.parseInt(StringUtils.splitUrl(intent.getDataString())[1]);
        }
        showLoading();
        // When offline, no request is made and the ERROR state shows; the adapter below is still
        // installed, so a later reloadData can fill it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.setListener(this);
            presenter.loadThread(tryoutId, true);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        }
        //设置列表适配器
        relAdapter = new TryoutRelAdapter(TryoutActivity.this,items,itemSparseArray,this, tryoutId);
        recyclerView.setAdapter(relAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void showLoading() {

    }

    /**
     * A closed value of "1" wins over any status. Otherwise the status picks the state: "" makes
     * the button and joinLayout start an application, "joined" shows the under-review label, and
     * "reported" or "approved" shows the already-joined label. Any other status leaves the button
     * as it was. Example: closed "0" and status "joined" gives a button that can't be clicked,
     * grey text and a hidden joinLayout.
     */
    private void updateJoinButton(TryoutBean tryoutBean) {
        if (tryoutBean.getClosed().equals("1")) {
            joinButton.setClickable(false);
            joinButton.setText("活动已结束");
            joinButton.setTextColor(getResources().getColor(R.color.corners_label_gray));
            joinButton.setBackgroundResource(R.drawable.corners_label_over);
            joinLayout.setVisibility(View.GONE);
            return;
        }
        switch (tryoutBean.getStatus()) {
            case "":
                joinButton.setClickable(true);
                joinButton.setOnClickListener(new TryoutApplyClickListener(this, tryoutBean));
                joinLayout.setVisibility(View.VISIBLE);
                joinLayout.setOnClickListener(new TryoutApplyListener(this,tryoutBean));
                break;
            case "joined":
                joinButton.setClickable(false);
                joinButton.setText("试用审核中");
                joinButton.setTextColor(getResources().getColor(R.color.corners_label_gray));
                joinButton.setBackgroundResource(R.drawable.corners_label_over);
                joinLayout.setVisibility(View.GONE);
                break;
            case "reported":
            case "approved":
                joinButton.setClickable(false);
                joinButton.setText("活动已参加");
                joinButton.setTextColor(getResources().getColor(R.color.corners_label_gray));
                joinButton.setBackgroundResource(R.drawable.corners_label_over);
                joinLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A null or empty avatar returns early, so neither the name nor authorId is set either.
     */
    private void showAuthor(String authoravatar, String author) {
        if (authoravatar == null || authoravatar.equals("")) {
            return;
        }
        Uri avatar = Uri.parse(authoravatar);
        userAvatar.setImageURI(avatar);
        userNameText.setText(author);
        authorId = author;
    }

    /**
     * The subject is shown as the title and also kept as pageId.
     */
    private void showThumbAndSubject(TryoutBean tryoutBean) {
        Uri thumb = Uri.parse(tryoutBean.getThumb());
        thumbView.setImageURI(thumb);
        subjectView.setText(tryoutBean.getSubject());
        pageId = tryoutBean.getSubject();
    }

    /**
     * Fills header views and then the rows from the message segments. buildShareData has to run
     * before the segment code, because that code writes the share content into the shareData it
     * creates.
     */
    private void fillContent(TryoutBean tryoutBean,boolean isRefresheData) {

        showAuthor(tryoutBean.getAuthoravatar(), tryoutBean.getAuthor());
        setTrackingDimensions(tryoutBean.getSubject(), tryoutBean.getAuthor());
        // 构造分享数据
        buildShareData(tryoutBean);
        // 填充封面和标题
        showThumbAndSubject(tryoutBean);
        // 填充活动信息
        showDetails(tryoutBean);
        // 填充列表数据
        List<Message_segment_blog> message_segments = tryoutBean.getMessage_segment();
        // An empty segment list returns here, leaving items and itemSparseArray untouched.
        if (message_segments.size() <= 0 && message_segments.isEmpty()) {
            return;
        }

        // The share text is the first segment's content; string concatenation turns a null content
        // into the text "null".
        shareData.setContent(""+message_segments.get(0).getContent());
        // Keys 0 and 1 are the rows before the segments, so segment i is keyed 2+i. Image segments
        // get consecutive pageIndex values and their content goes to idList. Example: with
        // pageIndex at 0, segments [text, img, img] give keys 2→0, 3→0 and 4→1, and pageIndex ends
        // at 2.
        itemSparseArray.put(0,0);
        itemSparseArray.put(1,0);
        for (int i = 0; i < message_segments.size(); i++) {
            if ("img".equals(message_segments.get(i).getType())) {
                itemSparseArray.put(2+i,pageIndex++);
                idList.add(message_segments.get(i).getContent());
            } else {
                itemSparseArray.put(2+i,0);
            }
        }
        // Without the refresh flag the segments are added after the existing rows.
        if (isRefresheData){
            items.clear();
        }
        items.addAll(message_segments);

    }

    /**
     * Content is not set here; only fillContent adds it.
     */
    private void buildShareData(TryoutBean tryoutBean) {
        shareData = new ShareBean();
        shareData.setAuthor(tryoutBean.getAuthor());
        shareData.setTitle(tryoutBean.getSubject());
        shareData.setThumb(tryoutBean.getThumb());
        shareData.setLink(tryoutBean.getLink());

    }

    private void showDetails(TryoutBean tryoutBean) {
        specView.setText(tryoutBean.getSpec());
        quotaView.setText(tryoutBean.getQuota());
        joinNumView.setText(tryoutBean.getJoin_num());
        // Both dates go through TimeUtils.formatDate before display.
        startTimeFromView.setText(
                TimeUtils.formatDate(tryoutBean.getStarttimefrom()));
        startTimeToView.setText(
                TimeUtils.formatDate(tryoutBean.getStarttimeto()));
    }

    @Override
    protected void reloadData() {
        // The listener is registered again before the network check, unlike setupEvents, so a
        // request made later after coming back online still reports here.
        presenter.setListener(this);
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadThread(tryoutId, true);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        }
    }


    /**
     * Moves joinLayout from its current offset back to translationX 0 over 200 ms. If hideAnimator
     * is already running, nothing happens. If showAnimator is running, it is cancelled and no new
     * animation starts until the next callback. Example: a 300 px layout stopped at 150 moves from
     * 150 to 0.
     */
    @Override
    public void onScrollToTop() {
        if (hideAnimator != null && hideAnimator.isRunning()){
            return;
        }
        if (showAnimator != null && showAnimator.isRunning()){
            showAnimator.cancel();
            return;
        }

        hideAnimator = ObjectAnimator.ofFloat(joinLayout, "translationX", joinLayout.getTranslationX(), 0);
        hideAnimator.setDuration(200);
        hideAnimator.start();

    }

    @Override
    public void onScrollAway() {
        // This mirrors onScrollToTop: a running show is left alone, and a running hide is cancelled
        // first.
        if (showAnimator != null && showAnimator.isRunning()){
            return;
        }

        if (hideAnimator != null && hideAnimator.isRunning()){
            hideAnimator.cancel();
            return;
        }

        // Moves joinLayout to the right by its own width. Example: a 300 px layout at 0 moves to
        // 300, and one stopped at 120 moves from 120 to 300.
        showAnimator = ObjectAnimator.ofFloat(joinLayout, "translationX", joinLayout.getTranslationX(), joinLayout.getWidth());
        showAnimator.setDuration(200);
        showAnimator.start();
    }

    @Override
    public void onItemClicked(int position) {
        // The "用户投稿" bar leads to the trial reports.
        if (items.get(position).getItemType() == 14) {
            // The id is put as an int extra under "blogid".
            Intent intent = new Intent(this, TryoutReportActivity.class);
            intent.putExtra("blogid", tryoutId);
            startActivity(intent);
        }
    }

    @Override
    public void showThread(BaseBean<Variables_Thread<TryoutBean>> tryoutEntity, boolean isRefreshedData) {
        // A reload rebuilds every row.
        items.clear();
        // Share data is rebuilt from the thread here; its content text is not set on this path.
        buildShareData(tryoutEntity.getVariables().getThread());
        PformatEntity pformat = tryoutEntity.getVariables().getPformat();
        // Only the pformat parts that aren't deeply empty are stored. Keys are never removed here,
        // so a style from an earlier load stays if a new load lacks it.
        if (!ObjectUtils.isEmptyDeep(pformat)) { //文章排版数据
            if (!ObjectUtils.isEmptyDeep(pformat.getHdline())) {
                styleMap.put("hdline", pformat.getHdline());
            }
            if (!ObjectUtils.isEmptyDeep(pformat.getSubtit())) {
                styleMap.put("subtit", pformat.getSubtit());
            }
            if (!ObjectUtils.isEmptyDeep(pformat.getImdesc())) {
                styleMap.put("imdesc", pformat.getImdesc());
            }
            if (!ObjectUtils.isEmptyDeep(pformat.getBdtext())) {
                styleMap.put("bdtext", pformat.getBdtext());
            }
            if (!ObjectUtils.isEmptyDeep(pformat.getLeadin())) {
                styleMap.put("leadin", pformat.getLeadin());
            }
        }

        // Row 0 is the title row, type 10, copied field by field from the thread.
        TryoutTitleBean tryoutTitleBean = new TryoutTitleBean();
        tryoutTitleBean.setItemType(10);
        tryoutTitleBean.setAnnouncedate(tryoutEntity.getVariables().getThread().getAnnouncedate());
        tryoutTitleBean.setReporttimeto(tryoutEntity.getVariables().getThread().getReporttimeto());
        tryoutTitleBean.setJoinflow(tryoutEntity.getVariables().getThread().getJoinflow());
        tryoutTitleBean.setStarttimefrom(tryoutEntity.getVariables().getThread().getStarttimefrom());
        tryoutTitleBean.setLink(tryoutEntity.getVariables().getThread().getLink());
        tryoutTitleBean.setJoin_num(tryoutEntity.getVariables().getThread().getJoin_num());
        tryoutTitleBean.setAuthorid(tryoutEntity.getVariables().getThread().getAuthorid());
        tryoutTitleBean.setSpec(tryoutEntity.getVariables().getThread().getSpec());
        tryoutTitleBean.setFavid(tryoutEntity.getVariables().getThread().getFavid());
        tryoutTitleBean.setStarttimeto(tryoutEntity.getVariables().getThread().getStarttimeto());
        tryoutTitleBean.setThumb(tryoutEntity.getVariables().getThread().getThumb());
        tryoutTitleBean.setPrice(tryoutEntity.getVariables().getThread().getPrice());
        tryoutTitleBean.setAuthoravatar(tryoutEntity.getVariables().getThread().getAuthoravatar());
        tryoutTitleBean.setStatus(tryoutEntity.getVariables().getThread().getStatus());
        tryoutTitleBean.setQuota(tryoutEntity.getVariables().getThread().getQuota());
        tryoutTitleBean.setTid(tryoutEntity.getVariables().getThread().getTid());
        tryoutTitleBean.setViewnum(tryoutEntity.getVariables().getThread().getViewnum());
        tryoutTitleBean.setSubject(tryoutEntity.getVariables().getThread().getSubject());
        tryoutTitleBean.setFavtimes(tryoutEntity.getVariables().getThread().getFavid());
        tryoutTitleBean.setClosed(tryoutEntity.getVariables().getThread().getClosed());
        tryoutTitleBean.setDateline(tryoutEntity.getVariables().getThread().getDateline());
        tryoutTitleBean.setAuthor(tryoutEntity.getVariables().getThread().getAuthor());
        items.add(tryoutTitleBean);


        showAuthor(tryoutEntity.getVariables().getThread().getAuthoravatar(), tryoutEntity.getVariables().getThread().getAuthor());
        // Text segments become type 11 and images type 12, in server order. Each segment's final
        // style merges its format, the default style and its own style through buildFinalStyle.
        for (int i = 0; i < tryoutEntity.getVariables().getThread().getMessage_segment().size(); i++) {
            Message_segment_blog message_segmentBean = tryoutEntity.getVariables().getThread().getMessage_segment().get(i);
            if ("img".equals(message_segmentBean.getType())){
                message_segmentBean.setItemType(12);
                items.add(message_segmentBean);
            }else{
                message_segmentBean.setItemType(11);
                items.add(message_segmentBean);
            }
            message_segmentBean.setFinalstyle(buildFinalStyle(message_segmentBean.getFormat(), createDefaultStyle(), message_segmentBean.getStyle()));
        }

        //JoinFlowBean
        JoinFlowBean joinFlowBean = new JoinFlowBean();
        joinFlowBean.setItemType(16);
        joinFlowBean.setJoinflow(tryoutEntity.getVariables().getThread().getJoinflow());
        items.add(joinFlowBean);

        //addFooter ApplyBean 填充报名按钮
        ApplyBean applyBean = new ApplyBean();
        applyBean.setClosed(tryoutEntity.getVariables().getThread().getClosed());
        applyBean.setStatus(tryoutEntity.getVariables().getThread().getStatus());
        applyBean.setTid(tryoutEntity.getVariables().getThread().getTid());
        applyBean.setItemType(13);
        applyBean.setSubject(tryoutEntity.getVariables().getThread().getSubject());
        items.add(applyBean);

        //addFooter ApplyBean 填充留言头
        ApplyBean footerApplyBean = new ApplyBean();
        footerApplyBean.setClosed(tryoutEntity.getVariables().getThread().getClosed());
        footerApplyBean.setStatus(tryoutEntity.getVariables().getThread().getStatus());
        footerApplyBean.setTid(tryoutEntity.getVariables().getThread().getTid());
        footerApplyBean.setItemType(14);
        items.add(footerApplyBean);

        //add ApplylistEntity留言列表
        if (tryoutEntity.getVariables().getApplylist().size() >= 3){
            for (int i = 0; i < 3; i++) {
                ApplylistEntity applylistEntity = tryoutEntity.getVariables().getApplylist().get(i);
                ApplylistEntity newApplylistEntity = new ApplylistEntity();
                newApplylistEntity.setItemType(15);
                newApplylistEntity.setApply_words(applylistEntity.getApply_words());
                newApplylistEntity.setUsertype(applylistEntity.getUsertype());
                newApplylistEntity.setApproval_time(applylistEntity.getApproval_time());
                newApplylistEntity.setUsername(applylistEntity.getUsername());
                newApplylistEntity.setAvatar(applylistEntity.getAvatar());
                newApplylistEntity.setUid(applylistEntity.getUid());
                newApplylistEntity.setTuid(applylistEntity.getTuid());
                newApplylistEntity.setDateline(applylistEntity.getDateline());
                items.add(newApplylistEntity);
            }
        }

        if (tryoutEntity.getVariables().getApplylist().size() < 3){
            for (int i = 0; i < tryoutEntity.getVariables().getApplylist().size(); i++) {
                ApplylistEntity applylistEntity = tryoutEntity.getVariables().getApplylist().get(i);
                ApplylistEntity newApplylistEntity = new ApplylistEntity();
                newApplylistEntity.setItemType(15);
                newApplylistEntity.setApply_words(applylistEntity.getApply_words());
                newApplylistEntity.setUsertype(applylistEntity.getUsertype());
                newApplylistEntity.setApproval_time(applylistEntity.getApproval_time());
                newApplylistEntity.setUsername(applylistEntity.getUsername());
                newApplylistEntity.setAvatar(applylistEntity.getAvatar());
                newApplylistEntity.setUid(applylistEntity.getUid());
                newApplylistEntity.setTuid(applylistEntity.getTuid());
                newApplylistEntity.setDateline(applylistEntity.getDateline());
                items.add(newApplylistEntity);
            }
        }

        //addFooter ApplyBean 填充留言尾
        ApplyBean endfooterApplyBean = new ApplyBean();
        endfooterApplyBean.setClosed(tryoutEntity.getVariables().getThread().getClosed());
        endfooterApplyBean.setStatus(tryoutEntity.getVariables().getThread().getStatus());
        endfooterApplyBean.setTid(tryoutEntity.getVariables().getThread().getTid());
        endfooterApplyBean.setItemType(17);

        endfooterApplyBean.setSubject(tryoutEntity.getVariables().getThread().getSubject());
        items.add(endfooterApplyBean);

        //刷新Rl
        relAdapter.notifyDataSetChanged();

        // 设置收藏数据
        submitCollection(tryoutEntity.getVariables().getThread());
        // Actions are enabled and the content state is shown only after every row has been added
        // and the favourite data is set.
        setActionsEnabled(true);
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * The message text is not shown; only the ERROR state is set.
     */
    @Override
    public void showErrorMessage(String message) {

        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }


    @Override
    public void showDeclarations(List<Declaration> declarations2) {
        showDeclarations2(declarations2);
    }

    /**
     * The toast text is the same for any message, and the declaration area is hidden.
     */
    @Override
    public void showMessage(String message) {
        ToastUtil.show("数据失败");
        declarationContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 1 and RESULT_OK (-1) are different values, so at most one of these branches
        // runs.
        if (resultCode == 1) {
            reloadData();
        }
        if (resultCode == RESULT_OK) {
            // The "currentIndex" extra is read from data, which defaults to 0 when the extra is
            // missing.
            int currentIndex = data.getIntExtra("currentIndex", 0);
            int dataStartIndexForImage = currentIndex + 1;
            itemSparseArray.indexOfValue(dataStartIndexForImage);
        }
    }

    /**
     * 3 or more entries keep the first three and turn on the "more" button. 1 or 2 entries keep
     * all of them with the button off. 0 entries still show the container, with an empty-state
     * label and the button off. Example: 5 declarations give 3 shown and a working "more" button.
     * The list height is recalculated before the adapter refreshes.
     */
    private void showDeclarations2(List<Declaration> declarations2) {
        declarations.clear();
        if (declarations2.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                declarations.add(declarations2.get(i));
            }
            declarationContainer.setVisibility(View.VISIBLE);
            moreDeclarationButton.setEnabled(true);
            moreDeclarationButton.setText("查看更多试用宣言");
            moreDeclarationButton.setOnClickListener(new TryoutDeclarationClickListener(this));
        } else if (declarations2.size() < 3 && declarations2.size() > 0) {
            declarations.addAll(declarations2);
            declarationContainer.setVisibility(View.VISIBLE);
            moreDeclarationButton.setText("没有更多试用宣言");
            moreDeclarationButton.setEnabled(false);
        } else {
            declarationContainer.setVisibility(View.VISIBLE);
            moreDeclarationButton.setText("还没有试用宣言");
            moreDeclarationButton.setEnabled(false);
        }
        setListViewHeightBasedOnChildren(declarationList);
        declarationAdapter.notifyDataSetChanged();
    }

    /**
     * The favourite state comes from favid. The submit bean uses the tid as a string, the fixed
     * idtype "tryout" and the author id as spaceuid.
     */
    private void submitCollection(TryoutBean tryoutBean) {
        applyFavorState(tryoutBean.getFavid());
        CollectionSubmitBean collectionSubmitBean = new CollectionSubmitBean();
        collectionSubmitBean.setId(tryoutBean.getTid() + "");
        collectionSubmitBean.setIdtype("tryout");
        collectionSubmitBean.setSpaceuid(tryoutBean.getAuthorid());
        setCollectionBean(collectionSubmitBean);
    }

    @Override
    protected ShareBean getShareBean() {
        return shareData;
    }
}
