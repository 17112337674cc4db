/*
 * Shows one writing-topic thread in a two-column staggered RecyclerView, where the user can open
 * its images, browse its submissions and join it. setupEvents resolves the topic id from a deep
 * link or an extra and asks ThreadLoader for the thread. onThreadLoaded flattens the thread into
 * typed rows in items and moreItems, records image urls and a position map, then asks
 * WritingsModel for page 0 of submissions, which onWritingsLoaded appends to items. onItemClicked
 * dispatches on each row's item type. onActivityResult either reloads the topic (result code 1) or
 * scrolls to the image last shown in the preview.
 */
package cn.elnefen.mcbplus.ui.write;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.CollectionSubmitBean;
import cn.elnefen.mcbplus.bean.HotBean;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.bean.ShareBean;
import cn.elnefen.mcbplus.bean.Variables_Thread;
import cn.elnefen.mcbplus.bean.WritingBaseBean;
import cn.elnefen.mcbplus.bean.WritingBean;
import cn.elnefen.mcbplus.bean.WritingOrdinaryItemBean;
import cn.elnefen.mcbplus.bean.WritingTitleBean;
import cn.elnefen.mcbplus.bean.WritingsBean;
import cn.elnefen.mcbplus.module.priview.PreviewPictureActivity;
import cn.elnefen.mcbplus.ui.ContentBaseActivityRlv;
import cn.elnefen.mcbplus.ui.ItemClickViewHolder;
import cn.elnefen.mcbplus.ui.login.LoginActivity;
import cn.elnefen.mcbplus.ui.write.adapter.WritingRelAdapter;
import cn.elnefen.mcbplus.ui.write.publish.ThreadLoader;
import cn.elnefen.mcbplus.ui.write.publish.WritingsModel;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.NetworkUtils;
import cn.elnefen.mcbplus.util.ObjectUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's item-click listener and as the callback for both the thread loader and
 * the submissions model; each callback updates the same items list that the adapter draws.
 */
public class WritingActivity extends ContentBaseActivityRlv implements
        ItemClickViewHolder.OnItemClickListener,
        ThreadLoader.ThreadLoadCallback,
        WritingsModel.WritingsCallback {

    /**
     * Built from the loaded thread in fillShareBean and returned by getShareBean; it stays null
     * until a thread load succeeds.
     */
    ShareBean shareBean;
    /**
     * Loads the topic thread; its callback is set again right before each load in setupEvents and
     * reloadData.
     */
    private ThreadLoader blogModel;
    /**
     * 话题id
     */
    int blogId;
    /**
     * 适配器
     */
    private WritingRelAdapter adapter;
    /**
     * 话题的Model
     */
    WritingsModel writingsModel;
    /**
     * 页数
     */
    int page = 0;
    /**
     * Content urls of the image segments in segment order; the whole list is passed to the preview
     * screen, whose position extra indexes into it.
     */
    protected ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Maps a row position minus one to that image's index in imageUrls, or to -1 for non-image
     * rows. The title and view-count rows take positions 0 and 1, so segment i sits at position i
     * + 2 under key i + 1.
     */
    protected SparseArray positionMap = new SparseArray<>();
    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    /**
     * Rows in display order: title, view count, the first three segments, the submissions header,
     * the join row, then the loaded submissions.
     */
    List<WritingBaseBean> items = new ArrayList<>();
    /**
     * Segments from the fourth one on, handed to the adapter as a separate list.
     */
    List<WritingBaseBean> moreItems = new ArrayList<>();
    /**
     * Makes sure the join row (type 8) is added and the adapter fully refreshed once per thread
     * load.
     */
    boolean firstLoad = true;
    /**
     * Set from the thread's status on each load; when true, the join row shows a toast instead of
     * opening the submit screen.
     */
    private boolean joined = false;

    @Override
    protected void setupContent() {
        blogModel = new ThreadLoader(this);
        writingsModel = WritingsModel.getInstance();
        // The instance comes from getInstance, and this activity registers itself as its callback
        // so that submission pages reach onWritingsLoaded.
        writingsModel.setCallback(this);
    }

    @Override
    protected void setupData() {
        adapter = new WritingRelAdapter(this, items, moreItems, this);
        commentLayout.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Loading events from the list go to WritingListListener, which is given this activity.
        recyclerView.setLoadingListener(new WritingListListener(this));
    }

    @Override
    protected void setupEvents() {
        // Actions stay disabled until onThreadLoaded has filled shareBean and the collection bean;
        // it enables them afterwards.
        setActionsEnabled(false);

        Intent intent = this.getIntent();

        // support open from deep link
        if (intent.getDataString() == null || intent.getDataString().equals("")) {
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
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        }

    }

    @Override
    protected void reloadData() {
        // Reloads the same topic; onThreadLoaded then clears and rebuilds every list and the
        // position map.
        blogModel.setCallback(this);
        blogModel.loadSpecialThread(blogId, true);
    }

    private void showAuthor(String authorAvatar, String authorName) {
        // With no avatar url, neither the avatar, the name nor authorId is updated.
        if (authorAvatar == null || authorAvatar.equals("")) {
            return;
        }
        Uri uri = Uri.parse(authorAvatar);
        userAvatar.setImageURI(uri);
        userNameText.setText(authorName);
        authorId = authorName;
    }

    private void fillShareBean(WritingBean detailBean) {
        shareBean = new ShareBean();
        shareBean.setAuthor(detailBean.getAuthor());
        shareBean.setTitle(detailBean.getSubject());
        shareBean.setThumb(detailBean.getThumb());
        shareBean.setLink(detailBean.getLink());
    }

    /**
     * 界面分享的数据
     */
    @Override
    protected ShareBean getShareBean() {
        return shareBean;
    }


    /**
     * 获取话题数据
     *
     * @param writingBaseBeans
     * @param clearExisting
     */
    @Override
    public void onThreadLoaded(BaseBean<Variables_Thread<WritingBean>> writingBaseBeans, boolean clearExisting) {
        // A reload (result code 1) rebuilds every row, the join row included.
        items.clear();
        moreItems.clear();
        imageUrls.clear();
        positionMap.clear();
        firstLoad = true;

        // Only style groups present in the response are written to styleMap; keys absent from it
        // keep whatever an earlier load stored, because the map is not cleared here.
        if (!ObjectUtils.isEmptyDeep(writingBaseBeans.getVariables().getPformat())) {
            if (!ObjectUtils.isEmptyDeep(writingBaseBeans.getVariables().getPformat().getHdline())) {
                styleMap.put("hdline", writingBaseBeans.getVariables().getPformat().getHdline());
            }

            if (!ObjectUtils.isEmptyDeep(writingBaseBeans.getVariables().getPformat().getSubtit())) {
                styleMap.put("subtit", writingBaseBeans.getVariables().getPformat().getSubtit());
            }

            if (!ObjectUtils.isEmptyDeep(writingBaseBeans.getVariables().getPformat().getImdesc())) {
                styleMap.put("imdesc", writingBaseBeans.getVariables().getPformat().getImdesc());
            }

            if (!ObjectUtils.isEmptyDeep(writingBaseBeans.getVariables().getPformat().getBdtext())) {
                styleMap.put("bdtext", writingBaseBeans.getVariables().getPformat().getBdtext());
            }

            if (!ObjectUtils.isEmptyDeep(writingBaseBeans.getVariables().getPformat().getLeadin())) {
                styleMap.put("leadin", writingBaseBeans.getVariables().getPformat().getLeadin());
            }
        }


        // pageIndex numbers images in the order they are added to imageUrls, starting at 0.
        pageIndex = 0;
        WritingTitleBean writingTitleBean = new WritingTitleBean();

        // Type 10 is the title row at position 0, and type 14 below is the view-count row at
        // position 1.
        writingTitleBean.setItemType(10);
        writingTitleBean.setSubject(writingBaseBeans.getVariables().getThread().getSubject());
        writingTitleBean.setThumb(writingBaseBeans.getVariables().getThread().getThumb());
        writingTitleBean.setDateline(writingBaseBeans.getVariables().getThread().getDateline());
        writingTitleBean.setRow(true);
        items.add(writingTitleBean);

        HotBean hotBean = new HotBean();
        hotBean.setRow(true);
        hotBean.setItemType(14);
        hotBean.setHottext(writingBaseBeans.getVariables().getThread().getViewnum());
        items.add(hotBean);

        // Key 0 stands for position 1, the view-count row, which is not an image.
        positionMap.put(0, -1);

        List<Message_segment_blog> segmentList = writingBaseBeans.getVariables().getThread().getMessage_segment();

        // Example: the segments text, img, img, text, img give positionMap 0:-1, 1:-1, 2:0, 3:1,
        // 4:-1, 5:2 and three urls. Items get types 11, 12 and 9 at positions 2 to 4, and the last
        // two segments go to moreItems as types 11 and 12.
        for (int i = 0; i < writingBaseBeans.getVariables().getThread().getMessage_segment().size(); i++) {
            Message_segment_blog segment = segmentList.get(i);
            WritingOrdinaryItemBean detailItem = new WritingOrdinaryItemBean();

            // Image segments take type 12, or 9 when they are the third segment; text segments
            // take type 11, or 3 when third.
            if (segment.getType() != null && "img".equals(segment.getType())) {

                WritingOrdinaryItemBean.SizeEntity size = new WritingOrdinaryItemBean.SizeEntity();
                size.setHeight(segment.getSize().getHeight());
                size.setWidth(segment.getSize().getWidth());
                if (i == 2) {
                    detailItem.setItemType(9);
                } else {
                    detailItem.setItemType(12);
                }
                detailItem.setSize(size);
                detailItem.setContent(segment.getContent());
                imageUrls.add(segmentList.get(i).getContent());
                // Key i + 1 equals the row position minus one that onItemClicked looks up for this
                // image.
                positionMap.put(i + 1, pageIndex++);

            } else {
                detailItem.setContent(segment.getContent());
                if (i == 2) {
                    detailItem.setItemType(3);
                } else {
                    detailItem.setItemType(11);
                }
                positionMap.put(i + 1, -1);
            }

            detailItem.setFinalstyle(buildFinalStyle(segment.getFormat(), createDefaultStyle(), segment.getStyle()));
            detailItem.setRow(true);
            // Segments 0 to 2 go straight into items; later segments go to moreItems.
            if (i <= 2) {
                items.add(detailItem);
            } else {
                moreItems.add(detailItem);
            }

        }

        showAuthor(writingBaseBeans.getVariables().getThread().getAuthoravatar(), writingBaseBeans.getVariables().getThread().getAuthor());
        setTrackingDimensions(writingBaseBeans.getVariables().getThread().getSubject(), writingBaseBeans.getVariables().getThread().getAuthor());
        fillShareBean(writingBaseBeans.getVariables().getThread());

        collect(writingBaseBeans.getVariables().getThread());

        setActionsEnabled(true);

        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

        // Type 13 is the submissions header, which opens WritingRecordActivity when clicked; it
        // directly follows the third segment.
        WritingOrdinaryItemBean sectionBean = new WritingOrdinaryItemBean();

        sectionBean.setItemType(13);
        sectionBean.setRow(true);
        items.add(sectionBean);

        // The type 8 join row is added with row false as the last row before the submissions.
        // joined becomes true only when the status string equals joined.
        if (firstLoad) {
            WritingBaseBean containerBean = new WritingBaseBean();

            // 是否参加过
            if ("joined".equals(writingBaseBeans.getVariables().getThread().getStatus())) {
                joined = true;
            } else {
                joined = false;
            }

            containerBean.setItemType(8);
            containerBean.setRow(false);
            items.add(containerBean);
            firstLoad = false;
            // A full refresh is needed because every list was rebuilt above.
            adapter.notifyDataSetChanged();
        }

        // Requests the first submission page; the results arrive in onWritingsLoaded and are
        // appended after the join row.
        writingsModel.loadWritings(0, true, blogId);
    }

    private void collect(WritingBean detailBean) {
        // The favid sets the favorite state. The collection bean names the thread by its tid, with
        // id type thread and the author id as space uid.
        applyFavorState(detailBean.getFavid());

        CollectionSubmitBean bean = new CollectionSubmitBean();
        bean.setId("" + detailBean.getTid());
        bean.setIdtype("thread");
        bean.setSpaceuid(detailBean.getAuthorid());

        setCollectionBean(bean);
    }

    @Override
    public void onLoadDataFailed(String msg) {
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    @Override
    public void onLoadWritingDataSuccess(List<WritingsBean> writingBeans) {
    }

    /**
     * WritingsModel 返回回来的数组
     *
     * @param WritingBeans
     */
    @Override
    public void onWritingsLoaded(List<WritingsBean> WritingBeans, boolean clearExisting) {
        Logger.logError("  onLoadDataSucc ");
        // Each submission becomes a type 7 row with row false and is appended after the current
        // rows. An empty page tells the list that no more pages exist.
        if (!WritingBeans.isEmpty()) {
            for (int i = 0; i < WritingBeans.size(); i++) {
                WritingBeans.get(i).setItemType(7);
                WritingBeans.get(i).setRow(false);
            }
            items.addAll(WritingBeans);
            adapter.notifyDataSetChanged();
            recyclerView.loadMoreComplete();
        } else {
            recyclerView.noMoreLoading();
        }

    }

    @Override
    public void onLoadWritingDataFailed(String msg) {
    }

    /**
     * 投稿后需要重新加载这个话题
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 reloads the topic; the login and submit screens are both started from the
        // join row with request code 1.
        if (resultCode == 1) {
            Logger.logError("需要刷新数据");
            reloadData();
        }

        // RESULT_OK reads currentIndex (default 0) and finds the map entry holding that image
        // index. Because keys run 0, 1, 2 with no gaps, the entry's index equals its key, and the
        // list scrolls there. indexOfValue returns -1 when no entry holds the value.
        if (resultCode == RESULT_OK) {
            int index = data.getIntExtra("currentIndex", 0);
            int skipIndex = positionMap.indexOfValue(index);
            Logger.logError("应该跳到:" + skipIndex);
            recyclerView.scrollToPosition(skipIndex);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     *  打开动画
     */
    @Override
    public void onScrollToTop() {
        // Slides joinLayout back to translationX 0 over 200 ms. If the hide animation is running,
        // it is only cancelled and the layout stays where it stopped; a later call then starts the
        // slide in. A running show animation makes the call do nothing.
        if (showAnimator == null || !showAnimator.isRunning()) {
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hideAnimator.cancel();
            } else {
                showAnimator = ObjectAnimator.ofFloat(joinLayout, "translationX", joinLayout.getTranslationX(), 0);
                showAnimator.setDuration(200);
                showAnimator.start();
            }
        }
    }

    /**
     * 结束动画
     */
    @Override
    public void onScrollAway() {
        // Mirror of onScrollToTop: slides joinLayout right by its own width over 200 ms, unless a
        // show animation is running, in which case that animation is only cancelled.
        if (hideAnimator == null || !hideAnimator.isRunning()) {
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.cancel();
            } else {
                hideAnimator = ObjectAnimator.ofFloat(joinLayout, "translationX", joinLayout.getTranslationX(), joinLayout.getWidth());
                hideAnimator.setDuration(200);
                hideAnimator.start();
            }
        }
    }

    /**
     * 点击事件结果
     *
     * @param position
     */
    @Override
    public void onItemClicked(int position) {
        switch (items.get(position).getItemType()) {
            case 9: // 大图片
                // Image rows look up key position - 1 to get their index in imageUrls; for
                // example, an image at position 3 reads key 2.
                openPreview(((int) positionMap.get(position - 1)));
                break;
            case 12: // 小图片
                openPreview(((int) positionMap.get(position - 1)));
                break;
            case 13: // 投稿栏: 大家的投稿
                Intent recordIntent = new Intent(this, WritingRecordActivity.class);
                Bundle recordBundle = new Bundle();
                recordBundle.putString("blogid", "" + blogId);
                recordIntent.putExtras(recordBundle);
                startActivity(recordIntent);
                break;
            case 8: //参与活动

                // 已经参加过
                if (joined) {
                    Toast.makeText(this, "已经参加过活动", Toast.LENGTH_SHORT).show();
                } else if (!MCBApplication.isLoggedIn()) {
                    ToastUtil.showToast("需要登录才能进行投稿操作");
                    startActivityForResult(new Intent(this, LoginActivity.class), 1);
                } else {
                    Intent intent = new Intent(this, CommitWritingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("blogid", "" + blogId);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                }

                break;
            default:
                break;
        }
    }


    /**
     * 打开预览界面
     *
     * @param position
     */
    protected void openPreview(int position) {
        // The preview receives every image url and the index to start at. It runs with request
        // code 10, and a RESULT_OK answer carries currentIndex back to onActivityResult.
        Intent intent = new Intent(this, PreviewPictureActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("imageUrlType", "NET");
        intent.putStringArrayListExtra("images", imageUrls);
        intent.putExtra("addDeleteIcon", false);
        startActivityForResult(intent, 10);
    }
}
