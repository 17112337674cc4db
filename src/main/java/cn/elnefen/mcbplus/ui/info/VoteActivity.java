/*
 * Shows a vote thread as a single list. The blog id is read from the launching intent, the
 * presenter loads the thread, and showVote turns the response into ordered rows: header, message
 * segments, divider, poll options, vote button, spacer, up to three comments and a more-comments
 * row. The rows are built in voteItems, the image list and the image map, all shared with the
 * adapter. A VoteAdapterController carries the expired, closed, joined, multiple-choice and
 * allow-vote flags. A posted comment is added to the kept response, and the rows are rebuilt from
 * it without a reload.
 */
package cn.elnefen.mcbplus.ui.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;

import cn.elnefen.mcbplus.base.widget.MultiStateView;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.CollectionSubmitBean;
import cn.elnefen.mcbplus.bean.ShareBean;
import cn.elnefen.mcbplus.bean.VoteAdapterController;
import cn.elnefen.mcbplus.bean.VoteBean;
import cn.elnefen.mcbplus.bean.VoteListMessgae_Segment;
import cn.elnefen.mcbplus.bean.VoteListPolloPtions;
import cn.elnefen.mcbplus.bean.VoteListPostist;
import cn.elnefen.mcbplus.bean.VoteListTopBean;
import cn.elnefen.mcbplus.bean.VoteListViewDataBean;
import cn.elnefen.mcbplus.bean.VoteRequestBean;
import cn.elnefen.mcbplus.ui.ContentBaseActivity;
import cn.elnefen.mcbplus.ui.info.adapter.VoteAdapter;
import cn.elnefen.mcbplus.ui.info.comment.ReplyPresenter;
import cn.elnefen.mcbplus.ui.info.comment.VoteDetailPresenter;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VoteActivity extends ContentBaseActivity implements
		View.OnClickListener,VoteDetailPresenter.VoteDetailView{

	/**
	 * Numeric blog id taken from the intent; it is also stored as a string in voteBean's uid,
	 * which both loading and commenting use.
	 */
	private int blogId;
    VoteDetailPresenter voteLoader;
	VoteBean voteBean;
	/**
	 * The last response shown. VoteCommentCallback inserts a new post into it and rebinds from it.
	 */
	VoteRequestBean voteResponse;
	VoteAdapter voteAdapter;
	VoteAdapterController adapterController;
	/**
	 * Rows in display order, each tagged by clazz 1 to 8; it is cleared and refilled on every
	 * bind.
	 */
	ArrayList<VoteListViewDataBean> voteItems = new ArrayList<VoteListViewDataBean>();
	/**
	 * Number of poll options bound by the last call to bindVoteData.
	 */
	int optionCount;
	ShareBean shareBean;
	String authorTag;
	String titleTag;
	String extraTag;
	/**
	 * Form hash from the last response; it is copied into voteBean only when it is non-empty.
	 */
	private String formHash;


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (voteLoader.getRequest() != null) {
			voteLoader.getRequest().cancel(true);
		}
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		String startStr = intent.getDataString();
		if (startStr != null && !startStr.equals("")) {
			// opened from a link: the blog id is the second part of the data string
			String blogIDs[] = StringUtils.splitUrl(intent.getDataString());
			blogId = Integer.parseInt(blogIDs[1]);
		} else {
			authorDetail = (AuthorDetailBean)intent.getExtras().getSerializable("authorDetail");
			blogId = Integer.parseInt(authorDetail.getBlogid());
		}

		Logger.logError("author.getBlogid() ===================" + blogId);
		voteBean = new VoteBean();
		// The vote request is keyed by the blog id, passed in the uid field.
		voteBean.setUid(String.valueOf(blogId));
	}
	@Override
	protected void initListeners() {
	}

	@Override
	protected void initExtras() {
		setActionsEnabled(false);
		Logger.logInfo("initData");

        voteLoader = new VoteDetailPresenter(this);
        voteLoader.setCacheEnabled(false);
        voteLoader.setView(this);
		voteLoader.loadVote(voteBean);
	}

	@Override
	protected BaseAdapter createAdapter() {
		voteAdapter = new VoteAdapter(this, voteBean
				, voteItems
				, stringList
				, sparseData);
		contentList.setAdapter(voteAdapter);
		voteAdapter.setTracker(trackerPrimary, 1, "");
		return voteAdapter;
	}

	@Override
	protected void loadData() {
		voteLoader.loadVote(voteBean);
	}

	@Override
	protected String getTitleText() {
		return "投票活动";
	}

    @Override
    protected void sendComment(String content) {
        Logger.logInfo("评论评论: " + content);
        final ReplyPresenter presenter = new ReplyPresenter(this);
        presenter.submitReply(voteBean.getUid(), content, new VoteCommentCallback(this,content));
    }

	@Override
	public void showErrorMessage(String message) {
		stateView.setViewState(MultiStateView.ViewState.ERROR);
	}

	@Override
	public void showVote(VoteRequestBean vote) {
		voteResponse = vote;
		bindVoteData(vote);
		setActionsEnabled(true);
		voteAdapter.bindData(contentList,voteItems,adapterController);
		stateView.setViewState(MultiStateView.ViewState.CONTENT);
	}

	public void parseUri (String head){
		Uri uri = Uri.parse(head);
	}

	/**
	 * Rebuilds every row from a response. It can run again on the same response, as
	 * VoteCommentCallback does, because it first clears the rows, image list and image map and
	 * resets pageNumber to 1.
	 */
	void bindVoteData(VoteRequestBean voteResponse){
		formHash = voteResponse.getVariables().getFormhash();
		// An empty or missing form hash keeps whatever voteBean already has.
		if (formHash != null && !"".equals(formHash)) {
			voteBean.setFormhash(formHash);
		}
		voteItems.clear();
		stringList.clear();
		sparseData.clear();
		pageNumber = 1;

		VoteRequestBean.VariablesEntity.ThreadEntity mThread = voteResponse.getVariables().getThread();
		parseUri(mThread.getThumb());
		pageCategory = mThread.getSubject();
		sendAnalytics(pageCategory, mThread.getAuthor());

		// Favorite state and a collection bean of type thread, with the thread id and author id,
		// feed the base activity's favorite action.
		updateFavorState(mThread.getFavid());
		//封装收藏实体
		CollectionSubmitBean bean =  new CollectionSubmitBean();
		bean.setId(""+mThread.getTid());
		bean.setIdtype("thread");
		bean.setSpaceuid(mThread.getAuthorid());
		setCollectionBean(bean);

		//分享
		shareBean=new ShareBean();
		// The share text is filled in later, from the first message segment.
		shareBean.setAuthor(mThread.getAuthor());
		shareBean.setTitle(mThread.getSubject());
		shareBean.setThumb(mThread.getThumb());
		shareBean.setLink(mThread.getLink());

		adapterController = new VoteAdapterController();
		// starttimeto is in unix seconds, so it is turned into milliseconds before comparing with
		// currentTimeMillis; the poll is over once that end time has passed. A non-numeric value
		// makes parseLong throw.
		long currentTime  = System.currentTimeMillis();
		String endTime = mThread.getStarttimeto();
		// A null, empty or "0" end time means no end, so the poll never counts as expired. For
		// example, an end of 1700000000 seconds becomes 1700000000000 ms.
		if(endTime == null || "".equals(endTime) || "0".equals(endTime)){
			adapterController.setExpiration(false);
		}else {
			long exceed = Long.parseLong(endTime) * 1000;
			boolean isOver;
			if(exceed<currentTime){
				isOver = true;
			}else {
				isOver = false;
			}
			adapterController.setExpiration(isOver);
		}

		// closed, multiple, maxchoices and join_num must be numeric strings. parseInt throws
		// otherwise, which stops the bind part-way through.
		int closed = Integer.parseInt(mThread.getClosed());
		boolean mClosed;
		if(closed == 1 ){
			mClosed = true;
		}else {
			mClosed = false;
		}
		adapterController.setClosed(mClosed);

		boolean mStatus;
		// Only the exact status "joined" sets the status flag.
		if(mThread.getStatus().equals("joined")){
			mStatus = true;
		}else {
			mStatus = false;
		}
		adapterController.setmStatus(mStatus);

		int multiple = Integer.parseInt(mThread.getMultiple());
		boolean mMultiple;
		if(multiple == 1){
			mMultiple = true;
		}else {
			mMultiple = false;
		}
		adapterController.setIsMultiple(mMultiple);

		int maxchoices = Integer.parseInt(mThread.getMaxchoices());
		adapterController.setmMaxchoices(maxchoices);

		String allowvote = mThread.getAllowvote();
		boolean isAllowVote;
		// A missing or empty allowvote allows voting. The value "1" disallows it, and any other
		// value allows it.
		if(allowvote == null || "".equals(allowvote)){
			adapterController.setAllowvote(true);
		}else {
			if(allowvote.equals("1")){
				isAllowVote = false;
			}else {
				isAllowVote = true;
			}
			adapterController.setAllowvote(isAllowVote);
		}


		int number = Integer.parseInt(mThread.getJoin_num());
		adapterController.setJoin_num(number);

		// Row type 1 is the header, carrying the title, start and end times, the thumbnail and the
		// participant count.
		VoteListViewDataBean voteListViewDataBean = new VoteListViewDataBean();
		voteListViewDataBean.setClazz(1);
		VoteListTopBean voteListTopBean = new VoteListTopBean();
		voteListTopBean.setTitle(mThread.getSubject());
		voteListTopBean.setStartTime(mThread.getStarttimefrom());
		voteListTopBean.setEndTime(mThread.getStarttimeto());
		voteListViewDataBean.setVoteTopBean(voteListTopBean);
		voteListViewDataBean.setHeadUrl(mThread.getThumb());
		voteListViewDataBean.setNumber(mThread.getJoin_num());
		voteItems.add(voteListViewDataBean);


		List<VoteRequestBean.VariablesEntity.ThreadEntity.Message_segmentEntity> message_segment = mThread.getMessage_segment();
		// Each message segment becomes a type 2 row. Its index i is also its key in sparseData, so
		// the message row for segment i sits at list position i + 1, after the header.
		for(int i = 0; i<message_segment.size(); i++){
			VoteListViewDataBean viewDataBean = new VoteListViewDataBean();
			viewDataBean.setClazz(2);

			if(i == 0){
				// The first segment's content becomes the share text, whatever its type.
				shareBean.setContent(""+message_segment.get(i).getContent());
			}

			String type = message_segment.get(i).getType();

			// Image segments are numbered from 1 in order, and other segments get 0. For example,
			// segments [txt, img, img] give sparseData {0:0, 1:1, 2:2}, two URLs in stringList,
			// and leave pageNumber at 3.
			if ("img".equals(type)) {
				sparseData.put(i,pageNumber++);
				stringList.add(message_segment.get(i).getContent());
			} else {
				sparseData.put(i,0);
			}

			VoteListMessgae_Segment voteListMessgae_segment = new VoteListMessgae_Segment();
			voteListMessgae_segment.setType(message_segment.get(i).getType());
			voteListMessgae_segment.setContent(message_segment.get(i).getContent());

			// Only image segments get a size, copied from the response.
			if ("img".equals(type)){
				VoteListMessgae_Segment.SizeEntity seze = new VoteListMessgae_Segment.SizeEntity();
				seze.setHeight(message_segment.get(i).getSize().getHeight());
				seze.setWidth(message_segment.get(i).getSize().getWidth());
				voteListMessgae_segment.setSize(seze);
			}

			viewDataBean.setVoteListMessgae_segment(voteListMessgae_segment);
			voteItems.add(viewDataBean);
		}

		VoteListViewDataBean dividingLine = new VoteListViewDataBean();
		// Row type 3 is the divider that heads the options.
		dividingLine.setClazz(3);
		dividingLine.setDividingLineText("单选投票");
		voteItems.add(dividingLine);


		List<VoteRequestBean.VariablesEntity.ThreadEntity.PolloptionsEntity> polloptions = mThread.getPolloptions();
		// Each option becomes a type 4 row whose id is its position in the response list.
		optionCount = polloptions.size();
		for(int i = 0 ; i < polloptions.size(); i++){

			VoteRequestBean.VariablesEntity.ThreadEntity.PolloptionsEntity polloptionsEntity = polloptions.get(i);

			VoteListViewDataBean polloPtions = new VoteListViewDataBean();
			polloPtions.setClazz(4);
			VoteListPolloPtions ptions = new VoteListPolloPtions();
			ptions.setId(i);
			ptions.setPolloptionid(polloptionsEntity.getPolloptionid());
			ptions.setPolloption(polloptionsEntity.getPolloption());
			ptions.setPercent(polloptionsEntity.getPercent());
			ptions.setPollanswers(polloptionsEntity.getPolloptionid());
			ptions.setPci(polloptionsEntity.getPic().getSrc());
			ptions.setVotes(polloptionsEntity.getVotes());
			polloPtions.setVoteListPolloPtions(ptions);

			voteItems.add(polloPtions);

		}

		VoteListViewDataBean vote = new VoteListViewDataBean();
		// Type 5 is the vote button row and type 6 a spacer, both always added.
		vote.setClazz(5);
		vote.setVoteButtonText("投票");
		voteItems.add(vote);

		VoteListViewDataBean space = new VoteListViewDataBean();
		space.setClazz(6);
		voteItems.add(space);

		List<VoteRequestBean.VariablesEntity.PostlistEntity> postlist = voteResponse.getVariables().getPostlist();
		int length = 0;
		// At most three comments are shown: a list of 5 posts gives length 3, and a list of 2
		// gives 2.
		if(postlist.size() > 2){
			length = 3;
		}else{
			length = postlist.size();
		}
		for(int i = 0 ; i<length; i++){
			VoteRequestBean.VariablesEntity.PostlistEntity postlistEntity = postlist.get(i);
			VoteListViewDataBean comments = new VoteListViewDataBean();
			comments.setClazz(7);

			VoteListPostist voteListPostist = new VoteListPostist();
			voteListPostist.setUid(postlistEntity.getAuthorid());
			voteListPostist.setUserName(postlistEntity.getAuthor());
			voteListPostist.setDateline(postlistEntity.getDateline());
			List<VoteRequestBean.VariablesEntity.PostlistEntity.Message_segmentEntity> message_segment1 = postlistEntity.getMessage_segment();

			StringBuffer stringBuffer = new StringBuffer();
			// A post with no message segments adds no row, so fewer than length comment rows can
			// appear.
			if(!message_segment1.isEmpty()){
				for(int n = 0 ; n<message_segment1.size(); n++){
					String content = postlistEntity.getMessage_segment().get(n).getContent();
					// Segment contents are joined with newlines and no trailing one: contents a
					// and b give "a", newline, "b".
					if(n == message_segment1.size()-1){
						stringBuffer.append(content);
					}else {
						stringBuffer.append(content+"\n");
					}
				}

				voteListPostist.setContent(stringBuffer.toString());

				voteListPostist.setAuthoravatar(postlistEntity.getAuthoravatar());
				comments.setVoteListPostist(voteListPostist);
				voteItems.add(comments);
			}
		}



		// The more-comments row is always added; its flag is true only when there are more than
		// two posts, even when exactly three are all shown.
		if(postlist.size() > 2){
			VoteListViewDataBean moreComments = new VoteListViewDataBean();
			moreComments.setClazz(8);
			moreComments.setIsHaveComment(true);
			voteItems.add(moreComments);
		}else {
			VoteListViewDataBean moreComments = new VoteListViewDataBean();
			moreComments.setClazz(8);
			moreComments.setIsHaveComment(false);
			voteItems.add(moreComments);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 1:
			Logger.logInfo("登录成功");
			stateView.setViewState(MultiStateView.ViewState.LOADING);
			voteLoader.loadVote(voteBean);
			break;
		}
		if (resultCode == RESULT_OK) {
			int currentIndex = data.getIntExtra("currentIndex", 0);
			// The viewer's zero-based index n maps to image number n + 1. For example, segments
			// [txt, img, img] with currentIndex 1 look for value 2, which is at entry index 2.
			int currentPosition = sparseData.indexOfValue(currentIndex + 1);
			voteAdapter.refreshList(contentList);
			contentList.setSelection(currentPosition);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected ShareBean getShareBean() {
		return shareBean;
	}


}
