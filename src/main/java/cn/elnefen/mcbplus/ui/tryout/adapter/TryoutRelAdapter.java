/*
 * Turns a list of BaseControl items into RecyclerView rows: a header, styled text and image
 * segments, an apply button, a divider, user applications, a join flow and a see-more link.
 * getItemViewType hands each item's own type code to onCreateViewHolder, which inflates the
 * matching layout and creates a holder with the shared listener. onBindViewHolder then reads the
 * item at that position again and casts it to the bean class its type implies, so an item whose
 * code disagrees with its class fails with a ClassCastException.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.BaseControl;
import cn.elnefen.mcbplus.bean.FinalStyleEntity;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.bean.tryout.ApplyBean;
import cn.elnefen.mcbplus.bean.tryout.ApplylistEntity;
import cn.elnefen.mcbplus.bean.tryout.JoinFlowBean;
import cn.elnefen.mcbplus.bean.tryout.TryoutTitleBean;
import cn.elnefen.mcbplus.common.text.TextUtils2;
import cn.elnefen.mcbplus.ui.BaseRecyclerViewAdapter;
import cn.elnefen.mcbplus.ui.ItemClickViewHolder;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.ObjectUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Holders are inner classes, so each keeps a reference to this adapter; the click listener classes
 * also receive the adapter as their first argument.
 */
public class TryoutRelAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference, not copied: getItemCount, getItemViewType and onBindViewHolder all read
     * this list, so its positions and item types must stay in step with what the RecyclerView was
     * last told.
     */
    private List<BaseControl> controls;
    /**
     * Passed unchanged to every holder created in onCreateViewHolder.
     */
    ItemClickViewHolder.OnItemClickListener listener;
    /**
     * Source of the resources for dimensions and colors, and of the screen width used to size
     * image rows.
     */
    Context context;
    SparseArray sparseArray;
    int pageType;


    /**
     * Item type codes returned by BaseControl.getItemType; 10, 11 and 12 appear as bare literals
     * for the header, text and image rows, so a new code must avoid 10 through 17.
     */
    public static final int TYPE_APPLY = 13;//报名view的type
    public static final int TYPE_DIVISION = 14;//用户投稿分界的type
    public static final int TYPE_USER_APPLY = 15;//用户报名view的type
    public static final int TYPE_JOIN_FLOW = 16;//参与流程的type
    public static final int TYPE_SEE_MORE = 17;//去看全部的type

    public TryoutRelAdapter(Context context, List<BaseControl> controls, SparseArray sparseArray, ItemClickViewHolder.OnItemClickListener listener, int pageType) {
        this.context = context;
        this.controls = controls;
        this.sparseArray = sparseArray;
        this.pageType = pageType;
        this.listener = listener;
    }

    /**
     * Each case inflates with attachToRoot false, since the RecyclerView adds the row itself, and
     * wraps the view in a holder whose constructor binds the fields through ButterKnife.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemClickViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_SEE_MORE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.see_more_tryout, parent, false);
                holder = new SeeViewHolder(view, listener);
                break;
            case TYPE_JOIN_FLOW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.joinflow_item, parent, false);
                holder = new JoinFlowViewHolder(view, listener);
                break;
            case TYPE_DIVISION:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.base_division_item, parent, false);
                holder = new DivisionViewHolder(view, listener);
                break;
            case TYPE_USER_APPLY:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.decalar_slv_item, parent, false);
                holder = new UserApplyViewHolder(view, listener);
                break;
            // Bound from a TryoutTitleBean in onBindViewHolder, where its root margin is also
            // replaced.
            case 10://头部
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tryout_item_header, parent, false);
                holder = new HeadViewHolder(view, listener);
                break;
            // Text and image rows use inflate and holder helpers inherited from
            // BaseRecyclerViewAdapter; onBindViewHolder casts them to TxtViewHolder and
            // ImageViewHolder.
            case 11://文字
                view = inflateTextItem(parent);
                holder = createTxtViewHolder(view, listener);
                break;
            case 12://图片
                view = inflateImageItem(parent);
                holder = createImageViewHolder(view, listener);
                break;
            // The apply row's single button changes its text, color and click action according to
            // the ApplyBean's closed flag and status.
            case TYPE_APPLY:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tryout_apply_item, parent, false);
                holder = new ApplyViewHolder(view, listener);
                break;
        }
        return holder;
    }

    /**
     * Switches on the control's own item type, not the holder's, then casts both holder and
     * control to the classes that type implies; a code with no case leaves the row as it was
     * created or last bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        BaseControl control = controls.get(position);

        switch (control.getItemType()) {
            case TYPE_SEE_MORE:
                SeeViewHolder holder = (SeeViewHolder) holder1;
                // A new listener is created on each bind and replaces the one a recycled holder
                // had from an earlier position.
                holder.actionMoreBtn.setOnClickListener(new OpenDeclarationClickListener(this));
                break;
            case TYPE_JOIN_FLOW:
                JoinFlowViewHolder joholder = (JoinFlowViewHolder) holder1;
                JoinFlowBean joinFlowBean = (JoinFlowBean) control;
                // When the flow text is empty, both it and the joinflow view are hidden; otherwise
                // the empty-string concatenation turns the value into its string form.
                if (!ObjectUtils.isEmptyDeep(joinFlowBean.getJoinflow())) {
                    joholder.joinflow_text.setText("" + joinFlowBean.getJoinflow());
                } else {
                    joholder.joinflow_text.setVisibility(View.GONE);
                    joholder.joinflow.setVisibility(View.GONE);
                }
                break;
            case TYPE_DIVISION:
                DivisionViewHolder divisionViewHolder =(DivisionViewHolder) holder1;
                divisionViewHolder.commentTitle.setText("用户投稿");
                break;
            case TYPE_USER_APPLY:
                UserApplyViewHolder userApplyViewHolder = (UserApplyViewHolder) holder1;
                // A missing avatar clears the image, so a recycled row does not keep the previous
                // one.
                ApplylistEntity applyEntity=(ApplylistEntity) control;
                if(!ObjectUtils.isEmptyDeep(applyEntity.getAvatar())){
                    Uri uri = Uri.parse(applyEntity.getAvatar());
                    userApplyViewHolder.dacalarSlvUserHead.setImageURI(uri);
                } else {
                    userApplyViewHolder.dacalarSlvUserHead.setImageURI((Uri) null);
                }
                // Name, relative time of the dateline and application words are set on every bind,
                // so none carries over from a recycled row.
                userApplyViewHolder.dacalarSlvUsername.setText(applyEntity.getUsername());
                userApplyViewHolder.dacalarSlvTime.setText(TimeUtils.formatRelativeTime(applyEntity.getDateline()));
                userApplyViewHolder.dacalarSlvContent.setText(applyEntity.getApply_words());

                // Each bind gives the avatar a listener tied to this row's ApplylistEntity.
                userApplyViewHolder.dacalarSlvUserHead.setOnClickListener(new ApplyUserClickListener(this,applyEntity));

                break;
            case 10://头部
                TryoutTitleBean tryoutTitleBean = (TryoutTitleBean) control;
                HeadViewHolder headViewHolder = (HeadViewHolder) holder1;
                //设置系统栏的动态高度
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // getDimension returns pixels as a float, and the int cast truncates each value;
                // for example, 144.0 and 72.0 give a top margin of 144 + 72 = 216 pixels.
                int actionBarH = (int) context.getResources().getDimension(R.dimen.actionbar_height);
                int statusH = (int) context.getResources().getDimension(R.dimen.statusMargin);
                layoutParams.setMargins(0, actionBarH + statusH, 0, 0);
                // Fresh params on each bind replace those the inflated layout gave root, leaving
                // it wrap_content in both directions with only this top margin.
                headViewHolder.root.setLayoutParams(layoutParams);

                headViewHolder.headerTryoutDes.setText(tryoutTitleBean.getSpec());
                headViewHolder.headerTryoutUserNum.setText(tryoutTitleBean.getJoin_num());
                headViewHolder.headerTryoutTimeBegin.setText(TimeUtils.formatDate(tryoutTitleBean.getStarttimefrom()));
                headViewHolder.headerTryoutTimeStop.setText("   "+TimeUtils.formatDate(tryoutTitleBean.getStarttimeto()));
                headViewHolder.lvBlogHeaderTitle.setText(tryoutTitleBean.getSubject());
                headViewHolder.headerTryoutNum.setText(tryoutTitleBean.getQuota());
                headViewHolder.lvBlogHeaderImg.setImageURI(Uri.parse(tryoutTitleBean.getThumb()));

                // The || short-circuits, so parseLong is reached only for a non-empty value. "0"
                // or any negative value hides the row, a positive value shows the formatted date,
                // and a non-numeric string throws NumberFormatException.
                if (ObjectUtils.isEmptyDeep(tryoutTitleBean.getAnnouncedate())||Long.parseLong(tryoutTitleBean.getAnnouncedate())<=0) {
                    headViewHolder.announcedate.setVisibility(View.GONE);
                } else {
                    headViewHolder.announcedate.setText("公布名单日期: " + TimeUtils.formatDate(tryoutTitleBean.getAnnouncedate()));
                }
                // The report deadline follows the same rule: empty or non-positive hides it;
                // otherwise the prefixed formatted date is shown.
                if (ObjectUtils.isEmptyDeep(tryoutTitleBean.getReporttimeto())||Long.parseLong(tryoutTitleBean.getReporttimeto())<=0) {
                    headViewHolder.reporttimeto.setVisibility(View.GONE);
                } else {
                    headViewHolder.reporttimeto.setText("截稿日期: " + TimeUtils.formatDate(tryoutTitleBean.getReporttimeto()));
                }
                break;
            case 11://文字
                Message_segment_blog message_segment_blog = (Message_segment_blog) control;
                TxtViewHolder txtHolder = (TxtViewHolder) holder1;
                // Blank content hides the row; otherwise it is made visible again, since a
                // recycled holder may have been hidden by an earlier blank segment.
                if (!TextUtils2.isBlank(message_segment_blog.getContent())) {
                    txtHolder.text.setVisibility(View.VISIBLE);
                    if (StringUtils.containsHttp(message_segment_blog.getContent())) {
                        // The autolink mask is set before setText, because TextView applies it
                        // when text is set; content without http keeps whatever mask the view
                        // already had.
                        txtHolder.text.setAutoLinkMask(Linkify.WEB_URLS);
                        txtHolder.text.setText(message_segment_blog.getContent());
                    } else {
                        txtHolder.text.setText(message_segment_blog.getContent());
                    }
                    //设置style
                    FinalStyleEntity f = message_segment_blog.getFinalstyle();
                    // setTextSize with one argument takes the size in scaled pixels.
                    txtHolder.text.setTextSize(f.getFontSize());
                    // Color.parseColor throws IllegalArgumentException for a color string it does
                    // not recognize.
                    txtHolder.text.setTextColor(Color.parseColor(f.getColor()));
                    // Extra line spacing is the style's line height minus 8 before scaling, with
                    // multiplier 1; for example, lineHeight 24 gives ToastUtil.scaleSize(16).
                    txtHolder.text.setLineSpacing(ToastUtil.scaleSize(f.getLineHeight() - 8), 1);

                    // With no bottom padding in the style, the gap between line height and font
                    // size is used instead; for example, lineHeight 24 and fontSize 16 give
                    // scaleSize(8) + 8. The 8 is added after scaling in both branches, and left
                    // and right padding are 0.
                    if (f.getPaddingBottom() == 0) {
                        txtHolder.text.setPadding(0, ToastUtil.scaleSize(f.getPaddingTop()), 0, ToastUtil.scaleSize(f.getPaddingBottom()+(f.getLineHeight()-f.getFontSize())) + 8);
                    } else {
                        txtHolder.text.setPadding(0, ToastUtil.scaleSize(f.getPaddingTop()), 0, ToastUtil.scaleSize(f.getPaddingBottom()) + 8);
                    }

                    int fontstyle = f.getFontStyle();
                    // The span covers the whole text from 0 to its length; any fontStyle other
                    // than 1, 2 or 3 adds no span, and the text is set again either way.
                    SpannableString sp = new SpannableString(txtHolder.text.getText());
                    if (fontstyle == 1) {//加粗
                        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, sp.length(), 0);
                    } else if (fontstyle == 2) {//下划线
                        sp.setSpan(new UnderlineSpan(), 0, sp.length(), 0);
                    } else if (fontstyle == 3) {//斜体
                        sp.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), 0, sp.length(), 0);
                    }
                    txtHolder.text.setText(sp);
                    //设置水平对其方式

                    if (f.getTextAlign() == 1) {
                        // Only textAlign 1 is handled: the params are cast to
                        // LinearLayout.LayoutParams, which requires a LinearLayout parent, and
                        // their gravity is set to CENTER.
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) txtHolder.text.getLayoutParams();
                        layoutParams1.gravity = Gravity.CENTER;
                        txtHolder.text.setLayoutParams(layoutParams1);
                    }

                } else {
                    txtHolder.text.setVisibility(View.GONE);
                }
                break;
            case 12://图片
                Message_segment_blog msgBlog = (Message_segment_blog) control;
                ImageViewHolder imgHolder = (ImageViewHolder) holder1;
                //重置xml的布局参数
                int width = DeviceUtils.getScreenWidth(context) - ToastUtil.dpToPx(20);
                // Height keeps the source aspect ratio; multiplying before dividing keeps
                // precision, e.g. 400 * 1060 / 600 = 706. A width of "0" leaves the height as
                // wrap_content, and non-numeric sizes throw.
                int sourceWidth = Integer.parseInt(msgBlog.getSize().getWidth());
                int height = sourceWidth > 0 ? Integer.parseInt(msgBlog.getSize().getHeight()) * width / sourceWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
                // New params replace the inflated ones on every bind, so each image row gets its
                // own computed size.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                imgHolder.image.setLayoutParams(params);
                // For image segments the content string is the image address loaded by the drawee.
                Uri uri = Uri.parse(msgBlog.getContent());
                imgHolder.image.setImageURI(uri);
                break;
            case TYPE_APPLY://活动报名
                ApplyViewHolder applyHolder = (ApplyViewHolder) holder1;
                final ApplyBean applyBean = (ApplyBean) control;
                // getClosed is compared with "1" by equals, so any other value, including "0",
                // falls through to the status switch.
                if (applyBean.getClosed().equals("1")) {//如果活动已经结束
                    applyHolder.participateinBtn.setClickable(false);
                    applyHolder.participateinBtn.setText("活动已结束");
                    applyHolder.participateinBtn.setTextColor(context.getResources().getColor(R.color.corners_label_gray));
                    applyHolder.participateinBtn.setBackgroundResource(R.drawable.corners_label_over);
                } else {//活动未结束
                    // "" gets an ApplyClickListener with the layout's text, "joined" and
                    // "reported" make the button unclickable with gray text, and "approved" gets a
                    // CommitClickListener; any other status leaves the button as the layout or an
                    // earlier bind left it.
                    switch (applyBean.getStatus()) {
                        case "":
                            applyHolder.participateinBtn.setClickable(true);
                            applyHolder.participateinBtn.setOnClickListener(new ApplyClickListener(this,applyBean));
                            break;
                        case "joined":
                            applyHolder.participateinBtn.setClickable(false);
                            applyHolder.participateinBtn.setText("试用审核中");
                            applyHolder.participateinBtn.setTextColor(context.getResources().getColor(R.color.corners_label_gray));
                            break;
                        case "approved":
                            applyHolder.participateinBtn.setClickable(true);
                            applyHolder.participateinBtn.setText("提交试用报告");
                            applyHolder.participateinBtn.setTextColor(context.getResources().getColor(R.color.corner_num_bg));
                            applyHolder.participateinBtn.setOnClickListener(new CommitClickListener(this,applyBean));
                            break;
                        case "reported":
                            applyHolder.participateinBtn.setClickable(false);
                            applyHolder.participateinBtn.setText("活动已参加");
                            applyHolder.participateinBtn.setTextColor(context.getResources().getColor(R.color.corners_label_gray));
                            break;
                    }
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        return controls.size();
    }

    /**
     * Returns the control's own type code, which must be one of the cases in onCreateViewHolder
     * and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return controls.get(position).getItemType();
    }

    /**
     * ButterKnife.bind in the constructor fills actionMoreBtn, and the click listener is attached
     * on each bind.
     */
    public class SeeViewHolder extends ItemClickViewHolder {

        @Bind(R.id.action_more_btn)
        TextView actionMoreBtn;

        public SeeViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for the flow text and a second view that is hidden together with it when the flow is
     * empty.
     */
    public class JoinFlowViewHolder extends ItemClickViewHolder {

        @Bind(R.id.joinflow_text)
        TextView joinflow_text;
        @Bind(R.id.joinflow)
        TextView joinflow;

        public JoinFlowViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for the divider row, whose title text is fixed in onBindViewHolder.
     */
    public class DivisionViewHolder extends ItemClickViewHolder {


        @Bind(R.id.comment_title)
        TextView commentTitle;

        public DivisionViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for one user application, with avatar, name, time and words views filled on each
     * bind.
     */
    public class UserApplyViewHolder extends ItemClickViewHolder {

        @Bind(R.id.dacalar_slv_user_head)
        SimpleDraweeView dacalarSlvUserHead;
        @Bind(R.id.dacalar_slv_username)
        TextView dacalarSlvUsername;
        @Bind(R.id.dacalar_slv_time)
        TextView dacalarSlvTime;
        @Bind(R.id.dacalar_slv_content)
        TextView dacalarSlvContent;


        public UserApplyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder whose one button is reconfigured on each bind from the ApplyBean's closed flag and
     * status.
     */
    public class ApplyViewHolder extends ItemClickViewHolder {

        @Bind(R.id.participatein_btn)
        TextView participateinBtn;

        public ApplyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fields are bound in the constructor, so they are ready before the first bind, where root's
     * layout params are replaced.
     */
    public class HeadViewHolder extends ItemClickViewHolder {

        @Bind(R.id.header_bg)
        SimpleDraweeView headerBg;
        @Bind(R.id.header_label)
        TextView headerLabel;
        @Bind(R.id.header_label_fl)
        RelativeLayout headerLabelFl;
        @Bind(R.id.lv_blog_header_title)
        TextView lvBlogHeaderTitle;
        @Bind(R.id.lv_blog_header_img)
        SimpleDraweeView lvBlogHeaderImg;
        @Bind(R.id.header_img_ll)
        RelativeLayout headerImgLl;
        @Bind(R.id.header_tryout_num)
        TextView headerTryoutNum;
        @Bind(R.id.header_tryout_user_num)
        TextView headerTryoutUserNum;
        @Bind(R.id.header_tryout_des)
        TextView headerTryoutDes;
        @Bind(R.id.header_tryout_time_begin)
        TextView headerTryoutTimeBegin;
        @Bind(R.id.header_tryout_time_stop)
        TextView headerTryoutTimeStop;
        @Bind(R.id.announcedate)
        TextView announcedate;
        @Bind(R.id.reporttimeto)
        TextView reporttimeto;
        @Bind(R.id.header_tryout_ll)
        LinearLayout headerTryoutLl;
        @Bind(R.id.root)
        LinearLayout root;


        public HeadViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

}
