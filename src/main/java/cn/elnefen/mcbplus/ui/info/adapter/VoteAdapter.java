/*
 * Renders a vote page as one list whose rows are chosen by each VoteListViewDataBean's clazz:
 * header, text or image segment, divider, poll option, vote button, comment header, comment and
 * comment-button rows. Option rows record ticks through the check listeners into the shared
 * checkedStates and selectedIds; VoteButtonListener then calls submitVote, and VoteResultListener
 * updates the option beans, flips the controller's status and redraws so every option shows its
 * percentage. bindData must run before the list is drawn, because option and button rows read the
 * controller it sets.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.VoteAdapterController;
import cn.elnefen.mcbplus.bean.VoteBean;
import cn.elnefen.mcbplus.bean.VoteListMessgae_Segment;
import cn.elnefen.mcbplus.bean.VoteListPolloPtions;
import cn.elnefen.mcbplus.bean.VoteListPostist;
import cn.elnefen.mcbplus.bean.VoteListViewDataBean;
import cn.elnefen.mcbplus.module.priview.PreviewPictureActivity;
import cn.elnefen.mcbplus.ui.info.VoteActivity;
import cn.elnefen.mcbplus.ui.info.comment.PollSubmitPresenter;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every getView call inflates a fresh row and ignores convertView, so no row state survives a
 * redraw; checkbox state lives only in checkedStates.
 */
public class VoteAdapter extends BaseListAdapter {
    private static final String CONTENT_KEY = "CONTENT";
    /** 投票的结果的布尔值  **/
    boolean hasVoted = false;
    /** CheckBox状态集合 选择状态集合 **/
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    private HashMap<Integer, CheckBox> checkBoxes = new HashMap<Integer, CheckBox>();
    /** 选中的id集合 **/
    ArrayList<String> selectedIds = new ArrayList<String>();

    /**
     * items drives getCount and getView; after bindData it and dataList refer to the same list, so
     * edits VoteResultListener makes through dataList show on the next redraw.
     */
    private ArrayList<VoteListViewDataBean> items = new ArrayList<VoteListViewDataBean>();
    ArrayList<VoteListViewDataBean> dataList = new ArrayList<VoteListViewDataBean>();
    /**
     * imageUrls and imagePositions come from the caller and are only read here, by
     * PreviewClickListener and previewImage.
     */
    ArrayList<String> imageUrls;
    SparseArray imagePositions;
	private int counter =0;
    Context context;
    VoteBean voteBean;

    /**
     * Filled when the header row is drawn and used as the analytics event category by
     * VoteButtonListener; it stays null until that row has been rendered.
     */
    String voteTitle;
    TextView voteButton ;
    /**
     * Set only by bindData; the constructor leaves it null, so option and button rows fail if
     * drawn before bindData.
     */
    VoteAdapterController controller ;
    /**
     * The context is used for inflating rows and starting screens; listeners cast it to
     * VoteActivity and to ContentBaseActivity, so it must be an activity of that kind.
     */
    public VoteAdapter(Context _context , VoteBean _voteBean ,ArrayList<VoteListViewDataBean> _items,ArrayList<String> imgUrls,SparseArray imgPositions){
        context=_context;
        voteBean = _voteBean ;
        items= _items ;
        imageUrls=imgUrls;
        imagePositions=imgPositions;
    }

    /**
     * Replaces the constructor's item list, stores the controller and attaches to the list view
     * through the base class; the same list object becomes both items and dataList.
     */
    public void bindData(SListView slv , ArrayList<VoteListViewDataBean> datas, VoteAdapterController adapterController){
        items =datas ;
        dataList=datas;
        controller=adapterController;
        super.bindListView(slv);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
	
    @Override
	public View getView(final int position, View convertView,ViewGroup parent) {
    	View view=null;
		VoteListViewDataBean voteListViewDataBean =items.get(position);
		// clazz selects the row layout; any value outside 1 to 8 yields an empty View.
		int clazz = voteListViewDataBean.getClazz();
		switch(clazz){
		case 1:
			//顶部
			view= LayoutInflater.from(context).inflate(R.layout.vote_listview_first_layout, null);
			TextView vote_first_title=(TextView) view.findViewById(R.id.vote_first_title);
			TextView vote_first_starttiem=(TextView) view.findViewById(R.id.vote_first_starttime);
			TextView vote_first_endtime=(TextView) view.findViewById(R.id.vote_first_endtime);
			vote_first_title.setText(voteListViewDataBean.getVoteTopBean().getTitle()+"");
            // Kept for the analytics event sent when the vote button is pressed.
            voteTitle = voteListViewDataBean.getVoteTopBean().getTitle()+"";
			String dateStart ="开始时间:  "+ TimeUtils.formatDate(voteListViewDataBean.getVoteTopBean().getStartTime());
			String dateEnd=voteListViewDataBean.getVoteTopBean().getEndTime();
			// A missing, empty or "0" end time shows dashes instead of a formatted date.
			if (dateEnd==null||"".equals(dateEnd)||"0".equals(dateEnd)) {
				dateEnd="结束时间:  "+ "-   -   -";
			}else {
				dateEnd="结束时间:  "+ TimeUtils.formatDate(voteListViewDataBean.getVoteTopBean().getEndTime());
			}
			
			
			SpannableStringBuilder styledText = new SpannableStringBuilder(dateStart);  
			// Only the value after the label is tinted: the start label is 7 characters long, so
			// the span runs from index 7 to the end of the text.
			styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tittle_textcolor)), "开始时间:  ".length(), dateStart.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			vote_first_starttiem.setText(styledText);
			
			SpannableStringBuilder styledText2 = new SpannableStringBuilder(dateEnd);  
			styledText2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tittle_textcolor)), "结束时间:  ".length(), dateEnd.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			vote_first_endtime.setText(styledText2);
			
			Uri uriTop =  Uri.parse(voteListViewDataBean.getHeadUrl());
			SimpleDraweeView lv_vote_header_img = (SimpleDraweeView)view.findViewById(R.id.lv_vote_header_img);
			lv_vote_header_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	        lv_vote_header_img.setImageURI(uriTop);
	        TextView number =(TextView) view.findViewById(R.id.number);
	        number.setText("已有"+voteListViewDataBean.getNumber()+"人参加");
			
			
			break;
		case 2:
			//中间的文字和图片
			
			VoteListMessgae_Segment voteListMessgae_segment =voteListViewDataBean.getVoteListMessgae_segment();
			String type = voteListMessgae_segment.getType();
			switch(type){
				case "txt":
					//文字;
					view=LayoutInflater.from(context).inflate(R.layout.vote_item_text, null);
					TextView item_lv_text = (TextView) view.findViewById(R.id.item_lv_text);
                    String content = voteListMessgae_segment.getContent();
                    // Web links are made clickable only when StringUtils.containsHttp accepts the
                    // content; otherwise it is set as plain text.
                    if (StringUtils.containsHttp(content)){
                        item_lv_text.setAutoLinkMask(Linkify.WEB_URLS);
                        item_lv_text.setText(voteListMessgae_segment.getContent());
                    }else{
                        item_lv_text.setText(voteListMessgae_segment.getContent());
                    }
					
					break;
				case "img":
					//图片
					
					view=LayoutInflater.from(context).inflate(R.layout.vote_item_image, null);
					SimpleDraweeView lv_img = (SimpleDraweeView) view.findViewById(R.id.vote_lv_img);
					Uri uri =  Uri.parse(voteListMessgae_segment.getContent());
					int w = DeviceUtils.getScreenWidth(context);
					// Height keeps the image's aspect ratio at full screen width, for example
					// 600x400 on a 1080 wide screen gives 720. Sizes must parse as integers; a
					// zero width leaves the height as wrap_content.
					int sourceWidth = Integer.parseInt(voteListMessgae_segment.getSize().getWidth());
					int h = sourceWidth > 0 ? Integer.parseInt(voteListMessgae_segment.getSize().getHeight())*w/sourceWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
					lv_img.setLayoutParams(params);
					lv_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			        lv_img.setImageURI(uri);
			        // The listener gets the row position, not an image index, and maps it through
			        // imagePositions.
			        lv_img.setOnClickListener(new PreviewClickListener(this,position));
					break;
				// Unknown segment types show a divider.
				default:
					view=LayoutInflater.from(context).inflate(R.layout.vote_dividingline, null);
				}
			
			break;
		case 3:
			//显示分割线
			view=LayoutInflater.from(context).inflate(R.layout.vote_dividingline, null);
			break;
		case 4:
			//展示投票的水平线
			VoteListPolloPtions voteListPolloPtions =voteListViewDataBean.getVoteListPolloPtions();
			// An empty or missing image URL selects the text-only option layout; otherwise the
			// image layout with a tappable picture is used.
			String pci = voteListPolloPtions.getPci();
			if (pci==null||"".equals(pci)) {
				view=LayoutInflater.from(context).inflate(R.layout.vote_option_not_image, null);
				
				ProgressBar vote_option_pro = (ProgressBar) view.findViewById(R.id.vote_option_pro_not_image);
				TextView option_text = (TextView) view.findViewById(R.id.option_text_not_image);
				
				TextView option_Percent_text = (TextView) view.findViewById(R.id.option_Percent_text_not_image);
				option_text.setText(voteListPolloPtions.getId()+1 +voteListPolloPtions.getPolloption());
				
				// The percent string is parsed as a decimal and truncated, so "66.7" shows as 66
				// on both the bar and the label.
				int percent = (int)Double.parseDouble(voteListPolloPtions.getPercent());
				String pic = voteListPolloPtions.getPci();
				if (pic!=null&&!"".equals(pic)) {
					Uri.parse(pic);
				}

				
				CheckBox checkBox =(CheckBox) view.findViewById(R.id.option_checkbox_not_image);
				// The listener is cleared and the stored state restored before any new listener is
				// attached, so restoring the state never re-enters the selection logic.
				checkBox.setOnCheckedChangeListener(null);
				checkBox.setChecked(checkedStates.get(position));
				// Results are shown only when the vote is closed or the controller status says
				// this user has voted; after a successful submit VoteResultListener sets that
				// status, so the redraw shows percentages.
				if (controller.isClosed()||controller.ismStatus()) {
					checkBox.setEnabled(false);
					vote_option_pro.setProgress(percent);
					option_Percent_text.setText(percent+"");
				}else {
					// Until a vote succeeds the percentage is hidden as "?" and the box accepts
					// ticks through TextOptionCheckListener.
					if (!hasVoted) {
						option_Percent_text.setText("?");
						//投票还没完成
						checkBox.setEnabled(true);
						 checkBox.setOnCheckedChangeListener(new TextOptionCheckListener(this,position,voteListPolloPtions));


					}
				}
			}else {
				view=LayoutInflater.from(context).inflate(R.layout.vote_option_layout, null);

				ProgressBar vote_option_pro = (ProgressBar) view.findViewById(R.id.vote_option_pro);

				TextView option_text = (TextView) view.findViewById(R.id.option_text);

				TextView option_Percent_text = (TextView) view.findViewById(R.id.option_Percent_text);

				SimpleDraweeView option_image =(SimpleDraweeView)view.findViewById(R.id.option_image);



				option_text.setText(voteListPolloPtions.getId()+1 +voteListPolloPtions.getPolloption());
				int percent = (int)Double.parseDouble(voteListPolloPtions.getPercent());

				Uri head =  Uri.parse(voteListPolloPtions.getPci());
				// Focus point at the horizontal centre and 30% down from the top of the picture.
				PointF pointF = new PointF((float)0.5, (float)0.3);
                option_image.getHierarchy().setActualImageFocusPoint(pointF);
				option_image.setImageURI(head);
				CheckBox checkBox =(CheckBox) view.findViewById(R.id.option_checkbox);
				checkBox.setOnCheckedChangeListener(null);
				checkBox.setChecked(checkedStates.get(position));
				if (controller.isClosed()||controller.ismStatus()) {
					//投票结束或者已经投票


					checkBox.setEnabled(false);

					vote_option_pro.setProgress(percent);

					option_Percent_text.setText(percent+"");
				}else {
					if (!hasVoted) {
						//投票还没完成
						option_Percent_text.setText("?");
						checkBox.setEnabled(true);
						// Tapping the picture toggles the box through CheckBoxClickListener, which
						// also demands a login; ticking the box itself goes straight to
						// ImageOptionCheckListener.
						view.findViewById(R.id.option_image).setOnClickListener(new CheckBoxClickListener(this,checkBox, position));
						checkBox.setOnCheckedChangeListener(new ImageOptionCheckListener(this,position,voteListPolloPtions));

					}
				}
			}
			//显示投票view
			break;
		case 5:
			//投票按钮
			
			view=LayoutInflater.from(context).inflate(R.layout.vote_button, null);
			voteButton =(TextView) view.findViewById(R.id.vote_button);
			TextView Allowvote_text = (TextView) view.findViewById(R.id.Allowvote_text);
			// The button is greyed out and disabled when the vote is closed, expired or already
			// voted; its text changes only for expiry and for an earlier vote, and only expiry
			// hides Allowvote_text.
			if (controller.isClosed()||controller.isExpiration()||controller.ismStatus()) {
				

				voteButton.setTextColor(Color.parseColor("#838383"));
				voteButton.setBackgroundResource(R.drawable.corners_label_over);
				voteButton.setEnabled(false);
				
				if (controller.isExpiration()) {
					voteButton.setText("已过期");
					voteButton.setTextColor(Color.parseColor("#838383"));
					voteButton.setBackgroundResource(R.drawable.corners_label_over);
					voteButton.setEnabled(false);
					Allowvote_text.setVisibility(View.INVISIBLE);
				}else if (controller.ismStatus()){
					voteButton.setText("已经参加过投票");
					voteButton.setTextColor(Color.parseColor("#838383"));
					voteButton.setBackgroundResource(R.drawable.corners_label_over);
					voteButton.setEnabled(false);
				}
			}else {
				// Open votes get a live button whose listener checks login and selection before
				// submitting.
				voteButton.setEnabled(true);
				voteButton.setOnClickListener(new VoteButtonListener(this));
			}
			//显示投票view
			
			
			break;
		case 6:
			//底部view  	
			view=LayoutInflater.from(context).inflate(R.layout.vote_comment_text, null);
			break;
		case 7:
			//评论内容
			VoteListPostist voteListPostist = voteListViewDataBean.getVoteListPostist();
			voteListPostist.getType();
            // The commenter's uid goes to the avatar listener, which needs it to parse as an
            // integer.
            final String uid = voteListPostist.getUid();

			view=LayoutInflater.from(context).inflate(R.layout.vote_comment_content, null);
			SimpleDraweeView vote_comment_user_head = (SimpleDraweeView) view.findViewById(R.id.vote_comment_user_head);
			TextView vote_comment_username = (TextView) view.findViewById(R.id.vote_comment_username);
			TextView vote_uset_comment_text = (TextView) view.findViewById(R.id.vote_uset_comment_text);
			TextView vote_comment_time = (TextView) view.findViewById(R.id.vote_comment_time);
			vote_comment_time.setText(TimeUtils.formatRelativeTime(voteListPostist.getDateline())+"");
			vote_comment_user_head.setImageURI(Uri.parse(voteListPostist.getAuthoravatar()));
            vote_comment_user_head.setOnClickListener(new UserClickListener(this,uid));
			vote_comment_username.setText(voteListPostist.getUserName()+"");
			vote_uset_comment_text.setText(voteListPostist.getContent()+"");
			break;
		case 8:
			//评论btn
			//查看在评论有有内容时
		if (voteListViewDataBean.isHaveComment()) {

			// Only when comments exist does the row carry a button that opens the full comment
			// list.
			view=LayoutInflater.from(context).inflate(R.layout.vote_comment_btn, null);
			TextView item_lv_seeComment = (TextView) view.findViewById(R.id.SeeComment);
			item_lv_seeComment.setOnClickListener(new CommentClickListener(this));

		}else {
			//内容为空的时候显示
			view=LayoutInflater.from(context).inflate(R.layout.vote_not_comment_btn, null);
		}
			break;
		default:
			view=new View(context);
			break;
      }
		
		return view;
	}

    /**点击投票图片进行预览的方法**/
    protected void previewImage(int position) {
            // The preview receives the full URL list and a start index of the given value minus
            // one, with remote loading and no delete icon; its result returns to VoteActivity with
            // request code 10.
            Intent intent = new Intent(context, PreviewPictureActivity.class);
            intent.putExtra("position", position-1);
            intent.putExtra("imageUrlType", "NET");
            intent.putStringArrayListExtra("images", imageUrls);
            intent.putExtra("addDeleteIcon", false);
        ((VoteActivity)context).startActivityForResult(intent, 10);
        }


    /**计算百分比发法**/
    public String formatPercent(double x,double y) {
        // Rounds x / y * 100 half-up to a whole number in the default locale's format; for example
        // 2 and 3 give 66.666… and return "67".
        DecimalFormat df1 = (DecimalFormat) NumberFormat.getInstance();
        df1.setMaximumFractionDigits(0);
        df1.setRoundingMode(RoundingMode.HALF_UP);
        return df1.format(x / y * 100);
    }

    public void submitVote(){
        // Sends voteBean.getUid() and selectedIds; the outcome reaches a VoteResultListener
        // attached to the presenter, which updates this adapter.
        PollSubmitPresenter pollSubmitPresenter = new PollSubmitPresenter(context);
        pollSubmitPresenter.submitVote(voteBean.getUid(), selectedIds);
        pollSubmitPresenter.setView(new VoteResultListener(this));
    }
}
