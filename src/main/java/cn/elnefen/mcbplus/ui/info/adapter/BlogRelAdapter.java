/*
 * Shows one blog post as a RecyclerView list built from BaseControl items: a header, text, image
 * and video segments, and comment rows with a divider and see-more or no-more footers.
 * getItemViewType returns each item's own getItemType, and onCreateViewHolder inflates a layout
 * and holder for that number. onBindViewHolder then casts the item and holder back by the same
 * number and fills the views. Text styling comes from each segment's FinalStyleEntity, and image
 * and video heights follow the segment's stored width and height. Clicks go to listener objects
 * built with this adapter and the row's data.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.BaseControl;
import cn.elnefen.mcbplus.bean.BlogBean;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.bean.FinalStyleEntity;
import cn.elnefen.mcbplus.bean.Message_segment_blog;
import cn.elnefen.mcbplus.ui.BaseRecyclerViewAdapter;
import cn.elnefen.mcbplus.ui.ItemClickViewHolder;
import cn.elnefen.mcbplus.ui.comment.CommentListener;
import cn.elnefen.mcbplus.ui.info.CommentControl;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.ObjectUtils;
import cn.elnefen.mcbplus.util.StringUtils;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BlogRelAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources and screen width while binding; the inflaters use the parent's context
     * instead.
     */
    Context context;
    /**
     * The list is kept as given, not copied, so the caller's later changes to it show in
     * getItemCount and binding.
     */
    private List<BaseControl> items;
    CommentListener clickListener;
    /**
     * Passed to every holder's constructor to handle row clicks.
     */
    ItemClickViewHolder.OnItemClickListener holderListener;
    /**
     * Only its isPush flag is read here; when isPush is true, the header's category label is
     * hidden.
     */
    AuthorDetailBean author;
    SparseArray sparseArray;
    /**
     * The numbers 13 to 17 must match what items return from getItemType. The numbers 10, 11 and
     * 12 appear as literals for the header, text and image cases.
     */
    public static final int TYPE_COMMENT_DIVISION = 13;
    public static final int TYPE_COMMENT = 14;
    public static final int TYPE_SEE_MORE_COMMENT = 15;
    public static final int TYPE_NOT_MORE_COMMENT = 16;
    public static final int TYPE_VIDEO = 17;

    /**
     * Stores the arguments as given. clickListener is not set here and stays null until
     * setClickListener is called.
     */
    public BlogRelAdapter(Context context, AuthorDetailBean author, List<BaseControl> items, ItemClickViewHolder.OnItemClickListener listener, SparseArray sparseArray) {
        this.context = context;
        this.items = items;
        this.holderListener = listener;
        this.author = author;
        this.sparseArray = sparseArray;
    }

    public void setClickListener(CommentListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, because RecyclerView attaches the row
        // itself. Cases 11 and 12 use the inflate and create helpers inherited from
        // BaseRecyclerViewAdapter.
        ItemClickViewHolder holder = null;
        switch (viewType) {
            case 10:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_header,
                        parent, false);
                holder = new HeaderViewHolder(view, holderListener);
                break;
            case 11:
                View textView = inflateTextItem(parent);
                holder = createTxtViewHolder(textView, holderListener);
                break;
            case 12:
                View imageView = inflateImageItem(parent);
                holder = createImageViewHolder(imageView, holderListener);
                break;
            case TYPE_COMMENT_DIVISION:
                View viewTD = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_comment_division_item,
                        parent, false);
                holder = new CommentDivisionViewHolder(viewTD, holderListener);
                break;
            case TYPE_COMMENT:
                View viewCM = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment,
                        parent, false);
                holder = new CommentViewHolder(viewCM, holderListener);
                break;
            case TYPE_SEE_MORE_COMMENT:
                View viewSMC = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_not_comment_item,
                        parent, false);
                holder = new SeeMoreCommentViewHolder(viewSMC, holderListener);
                break;
            case TYPE_NOT_MORE_COMMENT:
                View viewNMC = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_not_more_comment_item,
                        parent, false);
                holder = new NotMoreCommentViewHolder(viewNMC, holderListener);
                break;
            case TYPE_VIDEO:
                View viewVO = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_blog,
                        parent, false);
                holder = new VideoViewHolder(viewVO, holderListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item at this position decides both the cast target and the branch. It must therefore
        // have the same type that getItemViewType reported when this holder was created.
        BaseControl object = items.get(position);
        switch (items.get(position).getItemType()) {
            case 10:
                BlogBean header = (BlogBean) object;
                String title = header.getSubject();
                String headerimg = header.getThumb();
                HeaderViewHolder viewholder = (HeaderViewHolder) holder;
                // With no thumbnail, the image box shrinks to wrap content, the background and
                // image are hidden, and the title turns black. Otherwise the thumbnail loads with
                // a focus point at half width and thirty percent height, which Fresco uses when
                // the scale type is focus-crop.
                if (headerimg == null || "".equals(headerimg)) {
                    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewholder.headerImgLl.setLayoutParams(layoutparams);
                    viewholder.headerBg.setVisibility(View.GONE);
                    viewholder.lvBlogHeaderTitle.setTextColor(Color.BLACK);
                    viewholder.lvBlogHeaderImg.setVisibility(View.GONE);
                } else {
                    PointF pointF = new PointF(0.5f, 0.3f);
                    viewholder.lvBlogHeaderImg.getHierarchy().setActualImageFocusPoint(pointF);
                    viewholder.lvBlogHeaderImg.setImageURI(Uri.parse(headerimg));
                }

                // The top margin is actionbar_height plus statusMargin, each truncated to whole
                // pixels before adding. For example, 56.7 and 24.4 give 56 + 24 = 80.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.actionbar_height) +
                        (int) context.getResources().getDimension(R.dimen.statusMargin), 0, 0);
                viewholder.root.setLayoutParams(layoutParams);

                viewholder.lvBlogHeaderTitle.setText(title);
                // The label shows only when author.isPush() is false, catid is non-empty, and
                // getSkinTypeName maps catid to a non-empty name. Tapping the label is handled by
                // StreetCategoryClickListener.
                if (!author.isPush()) {
                    if (!header.getCatid().equals("")) {
                        String headerlabel = StringUtils.getSkinTypeName(header.getCatid());
                        if (headerlabel.equals("")) {
                            viewholder.headerLabelFl.setVisibility(View.GONE);
                        } else {
                            viewholder.headerLabelFl.setVisibility(View.VISIBLE);
                            viewholder.headerLabel.setText(headerlabel);
                            viewholder.headerLabel.setOnClickListener(new StreetCategoryClickListener(this, header));
                        }
                    } else {
                        viewholder.headerLabelFl.setVisibility(View.GONE);
                    }
                } else {
                    viewholder.headerLabelFl.setVisibility(View.GONE);

                }
                // A non-empty video makes the header image clickable through
                // BlogVideoClickListener; getVideo must return a non-null string here.
                String video = header.getVideo();
                if (!video.equals("")) {
                    viewholder.lvBlogHeaderImg.setOnClickListener(new BlogVideoClickListener(this,header));
                }

                break;
            case 11:
                TxtViewHolder textViewholder = (TxtViewHolder) holder;
                Message_segment_blog message_segment_blog = (Message_segment_blog) object;
                FinalStyleEntity finalStyleEntity = message_segment_blog.getFinalstyle();
                // Text containing a web address is shown with automatic web links and no corner
                // drawable. Other text gets the triangle at its left edge when isShowCorner is
                // true. setBounds is needed because setCompoundDrawables draws with the drawable's
                // existing bounds.
                if (StringUtils.containsHttp(message_segment_blog.getContent())) {     //含有网址
                    textViewholder.text.setAutoLinkMask(Linkify.WEB_URLS);
                    textViewholder.text.setText((message_segment_blog.getContent()));
                } else {
                    String textContent = message_segment_blog.getContent();
                    if (finalStyleEntity.isShowCorner()) {
                        Drawable right = context.getResources().getDrawable(R.mipmap.ic_triangle);
                        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                        textViewholder.text.setCompoundDrawables(right,null,null,null);
                    }
                    textViewholder.text.setText(textContent);
                }
                // setTextSize takes fontSize in scaled pixels, and Color.parseColor throws on a
                // color string it cannot read.
                textViewholder.text.setTextSize(finalStyleEntity.getFontSize());
                textViewholder.text.setTextColor(Color.parseColor(finalStyleEntity.getColor()));
                // The extra line spacing is scaleSize(lineHeight) less 8 pixels, with a multiplier
                // of 1.
                textViewholder.text.setLineSpacing(ToastUtil.scaleSize(finalStyleEntity.getLineHeight()) - 8, 1f);
                // With no bottom padding, the bottom uses the gap between lineHeight and fontSize
                // instead: lineHeight 24 and fontSize 16 give scaleSize(8) + 8. Otherwise the
                // bottom is scaleSize(paddingBottom) + 8, and the top is always
                // scaleSize(paddingTop).
                if (finalStyleEntity.getPaddingBottom() == 0) {
                    textViewholder.text.setPadding(0, ToastUtil.scaleSize(finalStyleEntity.getPaddingTop()), 0, ToastUtil.scaleSize(finalStyleEntity.getPaddingBottom() + finalStyleEntity.getLineHeight() - finalStyleEntity.getFontSize()) + 8);
                } else {
                    textViewholder.text.setPadding(0, ToastUtil.scaleSize(finalStyleEntity.getPaddingTop()), 0, ToastUtil.scaleSize(finalStyleEntity.getPaddingBottom()) + 8);
                }


                // The style span covers the whole text, rebuilt from what the TextView now holds.
                // A fontStyle other than 1, 2 or 3 adds no span.
                int fontStyle = finalStyleEntity.getFontStyle();
                SpannableString spannableStr = new SpannableString(textViewholder.text.getText());
                if (fontStyle == 1) {   //	加黑
                    spannableStr.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStr.length(), 0);
                } else if (fontStyle == 2) {    //下划线
                    spannableStr.setSpan(new UnderlineSpan(), 0, spannableStr.length(), 0);
                } else if (fontStyle == 3) {    //斜体
                    spannableStr.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableStr.length(), 0);
                }
                textViewholder.text.setText(spannableStr);
                // Centering changes the gravity in the text view's existing params, which must be
                // LinearLayout params, so its parent has to be a LinearLayout.
                if (finalStyleEntity.getTextAlign() == 1) {
                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textViewholder.text.getLayoutParams();
                    layoutParams1.gravity = Gravity.CENTER;
                    textViewholder.text.setLayoutParams(layoutParams1);
                }
                break;
            case 12:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                Message_segment_blog contentImg = (Message_segment_blog) object;
                String img_url = contentImg.getContent();
                // The image fills the screen width less 20 dp and keeps the source aspect ratio.
                // For example, a 1080 px screen with 20 dp as 60 px and an 800 by 600 source gives
                // width 1020 and height 600 * 1020 / 800 = 765. Multiplying before dividing keeps
                // integer precision.
                int imageWidth = DeviceUtils.getScreenWidth(context) - ToastUtil.dpToPx(20);
                // The size fields are parsed as integers, so a non-numeric value throws; a zero
                // width leaves the height as wrap_content.
                int sourceWidth = Integer.parseInt(contentImg.getSize().getWidth());
                int imageHeight = sourceWidth > 0 ? Integer.parseInt(contentImg.getSize().getHeight()) * imageWidth / sourceWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                imageViewHolder.image.setLayoutParams(imageLayoutParams);
                // CENTER_INSIDE shows the whole image within those bounds, and auto-play starts
                // animated images once they load.
                imageViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true);
                AbstractDraweeController controller = controllerBuilder
                        .setUri(Uri.parse(img_url))
                        .build();
                imageViewHolder.image.setController(controller);
                break;
            case TYPE_VIDEO:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                Message_segment_blog content = (Message_segment_blog) object;
                int videoWidth = DeviceUtils.getScreenWidth(context) - ToastUtil.dpToPx(20);
                // Same aspect-ratio sizing as image segments, with the same parse and zero-width
                // handling.
                int videoSourceWidth = Integer.parseInt(content.getSize().getWidth());
                int videoHeight = videoSourceWidth > 0 ? Integer.parseInt(content.getSize().getHeight()) * videoWidth / videoSourceWidth : LinearLayout.LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(videoWidth, videoHeight);
                videoViewHolder.video_bg.setLayoutParams(layoutParams2);
                // The builder and controller variables declared in the image case are reused here,
                // because all switch cases share one scope.
                controllerBuilder = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true);
                controller = controllerBuilder
                        .setUri(Uri.parse(content.getContent()))
                        .build();
                videoViewHolder.video_bg.setController(controller);
                // Only segments with a non-empty rel get a RelVideoClickListener on the video
                // view.
                if (!content.getRel().equals("")) {
                    videoViewHolder.video_bg.setOnClickListener(new RelVideoClickListener(this, content));
                }
                break;
            case TYPE_COMMENT:
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                CommentList comment = (CommentList) object;
                // The avatar, author name, relative time and message fill the row, and a tap on
                // the avatar goes to CommentAuthorClickListener.
                Uri uri = Uri.parse(comment.getAvatar());
                commentViewHolder.itemCommentUserHead.setImageURI(uri);
                ((CommentViewHolder) holder).itemCommentUsername.setText(comment.getAuthor());
                ((CommentViewHolder) holder).itemCommentTime.setText(TimeUtils.formatRelativeTime(comment.getDateline()));
                ((CommentViewHolder) holder).itemCommentContent.setText(comment.getMessage());
                commentViewHolder.itemCommentUserHead.setOnClickListener(new CommentAuthorClickListener(this, comment));
                // getUid is turned into a string so it can be compared with the authorid string;
                // both values are logged on every bind.
                String userid = "" + MCBApplication.getUid();
                Logger.logError("用户ID是: " + userid);
                Logger.logError("服务器ID: " + comment.getAuthorid());
                // The viewer's own comments get the remove icon and a CommentDeleteClickListener;
                // other comments get the other icon and a CommentActionClickListener. Both
                // listeners receive the adapter position and the comment.
                if (userid.equals(comment.getAuthorid())) {
                    commentViewHolder.replyBtn.setBackgroundResource(R.mipmap.ic_remove);
                    commentViewHolder.replyBtn.setOnClickListener(new CommentDeleteClickListener(this, position, comment));
                    // The quote line is hidden only when both quoted and quotedmessage are
                    // deep-empty. Otherwise it reads @quoted:quotedmessage; for example, quoted A
                    // and message ok give @A:ok.
                    if (ObjectUtils.isEmptyDeep(comment.getQuotedmessage()) &&
                            ObjectUtils.isEmptyDeep(comment.getQuoted())) {
                        commentViewHolder.Lastcontent.setVisibility(View.GONE);
                    } else {
                        commentViewHolder.Lastcontent.setVisibility(View.VISIBLE);
                        commentViewHolder.Lastcontent.setText("@" + comment.getQuoted() + ":" + comment.getQuotedmessage());
                    }
                } else {
                    commentViewHolder.replyBtn.setBackgroundResource(R.mipmap.ic_setting_signatrue_img);
                    commentViewHolder.replyBtn.setOnClickListener(new CommentActionClickListener(this, position, comment));
                    if (ObjectUtils.isEmptyDeep(comment.getQuotedmessage()) &&
                            ObjectUtils.isEmptyDeep(comment.getQuoted())) {
                        commentViewHolder.Lastcontent.setVisibility(View.GONE);
                    } else {
                        commentViewHolder.Lastcontent.setVisibility(View.VISIBLE);
                        commentViewHolder.Lastcontent.setText("@" + comment.getQuoted() + ":" + comment.getQuotedmessage());
                    }
                }
                break;
            case TYPE_SEE_MORE_COMMENT:
                // The see-more item is a CommentControl, which is handed to
                // BlogCommentsClickListener for the show-all button.
                CommentControl control = (CommentControl) object;
                SeeMoreCommentViewHolder seeMoreCommentViewHolder = (SeeMoreCommentViewHolder) holder;
                seeMoreCommentViewHolder.btnShowAllComment.setOnClickListener(new BlogCommentsClickListener(this, control));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int index) {
        // The value is taken directly from the item, so every item type needs a matching case in
        // onCreateViewHolder.
        return items.get(index).getItemType();
    }

    public class HeaderViewHolder extends ItemClickViewHolder {
        @Bind(R.id.lv_blog_header_img)
        SimpleDraweeView lvBlogHeaderImg;
        @Bind(R.id.header_bg)
        SimpleDraweeView headerBg;
        @Bind(R.id.header_label)
        TextView headerLabel;
        @Bind(R.id.header_label_fl)
        RelativeLayout headerLabelFl;
        @Bind(R.id.lv_blog_header_title)
        TextView lvBlogHeaderTitle;
        @Bind(R.id.header_img_ll)
        RelativeLayout headerImgLl;
        @Bind(R.id.header_item_time)
        TextView headerItemTime;
        @Bind(R.id.header_time_ll)
        LinearLayout headerTimeLl;
        @Bind(R.id.header_tryout_des)
        TextView headerTryoutDes;
        @Bind(R.id.header_tryout_num)
        TextView headerTryoutNum;
        @Bind(R.id.header_tryout_user_num)
        TextView headerTryoutUserNum;
        @Bind(R.id.header_tryout_time_begin)
        TextView headerTryoutTimeBegin;
        @Bind(R.id.header_tryout_time_stop)
        TextView headerTryoutTimeStop;
        @Bind(R.id.header_tryout_ll)
        LinearLayout headerTryoutLl;
        @Bind(R.id.root)
        RelativeLayout root;

        public HeaderViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound views and no ButterKnife.bind call, and onBindViewHolder has no case for it, so
     * the divider row keeps its layout as inflated.
     */
    public class CommentDivisionViewHolder extends ItemClickViewHolder {

        public CommentDivisionViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
        }
    }

    /**
     * Holds the views of one comment row; replyBtn's icon and listener depend on whether the
     * viewer wrote the comment.
     */
    public class CommentViewHolder extends ItemClickViewHolder {
        @Bind(R.id.item_comment_user_head)
        SimpleDraweeView itemCommentUserHead;
        @Bind(R.id.item_comment_username)
        TextView itemCommentUsername;
        @Bind(R.id.item_comment_time)
        TextView itemCommentTime;
        @Bind(R.id.reply_btn)
        ImageButton replyBtn;
        @Bind(R.id.item_comment_content)
        TextView itemCommentContent;
        @Bind(R.id.Lastcontent)
        TextView Lastcontent;


        public CommentViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SeeMoreCommentViewHolder extends ItemClickViewHolder {
        @Bind(R.id.btn_show_all_comment)
        TextView btnShowAllComment;

        public SeeMoreCommentViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Like the divider holder, it binds nothing and receives no data, so the no-more-comments
     * footer stays as inflated.
     */
    public class NotMoreCommentViewHolder extends ItemClickViewHolder {

        public NotMoreCommentViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
        }
    }

    /**
     * Holds the drawee that a video segment is sized and loaded into.
     */
    public class VideoViewHolder extends ItemClickViewHolder {
        @Bind(R.id.video_bg)
        SimpleDraweeView video_bg;
        public VideoViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
}
