/*
 * Fills a RecyclerView that uses a StaggeredGridLayoutManager from one list of WritingBaseBean
 * items, where each bean's getItemType value chooses both the holder that is created and the
 * branch that binds it. getItemViewType passes that value to onCreateViewHolder, which inflates
 * the matching layout and wraps it in a holder sharing the one click listener. onBindViewHolder
 * then casts the bean to the subclass that the type implies and fills the holder's views. Image
 * heights are scaled from the bean's stored pixel size to a column width or a full width taken
 * from the screen width. Each bound item then gets full-span or single-column placement from the
 * bean's isRow flag.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.FinalStyleEntity;
import cn.elnefen.mcbplus.bean.HotBean;
import cn.elnefen.mcbplus.bean.WritingBaseBean;
import cn.elnefen.mcbplus.bean.WritingOrdinaryItemBean;
import cn.elnefen.mcbplus.bean.WritingTitleBean;
import cn.elnefen.mcbplus.bean.WritingsBean;
import cn.elnefen.mcbplus.ui.BaseRecyclerViewAdapter;
import cn.elnefen.mcbplus.ui.ItemClickViewHolder;
import cn.elnefen.mcbplus.util.DeviceUtils;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.TimeUtils;
import cn.elnefen.mcbplus.util.ToastUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WritingRelAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private static final String TAG = WritingRelAdapter.class.getSimpleName();
    /**
     * Every position, count and view type is read from this list, which is kept by reference as
     * the caller passed it.
     */
    List<WritingBaseBean> items;
    Context context;
    /**
     * Width in pixels of one column of two, used only to size submission thumbnails; it is fixed
     * once in the constructor.
     */
    double itemWidth;
    boolean ready = false;
    List<WritingBaseBean> relatedItems;
    ItemClickViewHolder.OnItemClickListener listener;
    /**
     * These values, with the bare 10, 11 and 12 used in both switches, must equal what the beans
     * return from getItemType, because the type picks both the layout and the cast applied to the
     * bean.
     */
    public static final int TYPE_SUBMISSION = 7;
    public static final int TYPE_PHOTOGRAPH = 8;
    public static final int TYPE_EXTEND_TXT = 3;
    public static final int TYPE_EXTEND_IMAGE = 9;
    public static final int TYPE_PARTICIPATE = 13;
    public static final int TYPE_HOT = 14;

    public WritingRelAdapter(Context context, List<WritingBaseBean> items,List<WritingBaseBean> relatedItems,ItemClickViewHolder.OnItemClickListener listener) {
        this.items = items;
        this.relatedItems = relatedItems;
        this.context = context;
        // Both sides are ints, so the halving is integer division before the value becomes a
        // double: with a 1080-pixel screen and dpToPx(10) giving 30, (1080 - 30) / 2 = 525.
        itemWidth = (DeviceUtils.getScreenWidth(this.context) - ToastUtil.dpToPx(10)) / 2;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View itemView;
        switch (viewType) {
            case TYPE_SUBMISSION:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.writingsubmission_item,parent,false);
                holder = new SubmissionViewHolder(itemView, listener);
                break;
            case TYPE_PHOTOGRAPH:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.writing_rl_item_photograph,parent,false);
                holder = new PhotoGraphViewHolder(itemView, listener);
                break;
            case TYPE_EXTEND_IMAGE:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.writing_rl_item_expand_image,parent,false);
                holder = new ExtendImageViewHolder(itemView, listener);
                break;
            case 10: // title header
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_header,parent,false);
                holder = new TitleViewHolder(itemView, listener);
                break;
            // The holder returned for type 11 must be a BaseRecyclerViewAdapter.TxtViewHolder, and
            // the one for type 12 an ImageViewHolder, since binding casts to those types.
            case 11: // styled text
                itemView = inflateTextItem(parent);
                holder = createTxtViewHolder(itemView, listener);
                break;
            case 12: // image
                itemView = inflateImageItem(parent);
                holder = createImageViewHolder(itemView, listener);
                break;
            case TYPE_PARTICIPATE:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.writing_participate_item,parent,false);
                holder = new ParticipateViewHolder(itemView, listener);
                break;
            case TYPE_HOT:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.writing_hot_item,parent,false);
                holder = new HotViewHolder(itemView, listener);
                break;
            // TYPE_EXTEND_TXT (3) has no case of its own and reaches this branch, as does any type
            // without a case.
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.writing_rl_item_expand_txt,parent,false);
                holder = new ExtendTxtViewHolder(itemView, listener);
                break;

        }
        return holder;
    }
    /**
     * Holder for the hot row; ButterKnife fills hottv in the constructor, after the base holder
     * has been set up with the listener.
     */
    public class HotViewHolder extends ItemClickViewHolder{
        public HotViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this,itemView);
        }

        @Bind(R.id.hot_tv)
        TextView hottv;
    }
    /**
     * No views are bound and onBindViewHolder has no case for this type, so such a row only gets
     * the span setting.
     */
    public class ParticipateViewHolder extends ItemClickViewHolder{
        public ParticipateViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
        }
    }
    /**
     * Holder for the title header; the constructor binds all of its views at once, and the adapter
     * fills only the title, image, time and root.
     */
    public class TitleViewHolder extends ItemClickViewHolder {

        public TitleViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);

        }

        @Bind(R.id.header_bg)
        SimpleDraweeView headerBg;
        @Bind(R.id.lv_blog_header_img)
        SimpleDraweeView lvBlogHeaderImg;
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
    }

    /**
     * Holder for a text that can expand; clicks on expandRoot are wired during binding, not here.
     */
    public class ExtendTxtViewHolder extends ItemClickViewHolder {
        @Bind(R.id.subtitle)
        TextView subtitle;
        @Bind(R.id.expand)
        ImageView expand;
        @Bind(R.id.expandRoot)
        LinearLayout expandRoot;

        public ExtendTxtViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for an image that can expand; expand is the icon whose click listener is set when the
     * row is bound.
     */
    public class ExtendImageViewHolder extends ItemClickViewHolder {
        public ExtendImageViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
        @Bind(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        @Bind(R.id.expand)
        ImageView expand;
    }
    /**
     * Holder for a photograph row; its views are bound but onBindViewHolder sets no content on
     * them.
     */
    public class PhotoGraphViewHolder extends ItemClickViewHolder {
        @Bind(R.id.photograph)
        SimpleDraweeView photograph;
        @Bind(R.id.root)
        CardView root;
        public PhotoGraphViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for one submission card: author avatar and name, content image with subject, and the
     * content container that opens the author.
     */
    public class SubmissionViewHolder extends ItemClickViewHolder {
        @Bind(R.id.writing_slv_item_user_head)
        SimpleDraweeView writingSlvItemUserHead;
        @Bind(R.id.writing_slv_item_username)
        TextView writingSlvItemUsername;
        @Bind(R.id.writing_slv_item_content_image)
        SimpleDraweeView writingSlvItemContentImage;
        @Bind(R.id.writing_slv_item_subject)
        TextView writingSlvItemSubject;
        @Bind(R.id.content)
        LinearLayout content;

        public SubmissionViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        WritingBaseBean blogContentBean = items.get(position);
        switch (blogContentBean.getItemType()) {
            case TYPE_SUBMISSION:
                final WritingsBean writingsBean = (WritingsBean) blogContentBean;
                final   SubmissionViewHolder submissionViewHolder = (SubmissionViewHolder) holder;
                submissionViewHolder.writingSlvItemUsername.setText(writingsBean.getUsername());
                submissionViewHolder.writingSlvItemSubject.setText(writingsBean.getSubject());
                String avatar_middle = writingsBean.getMiddle_avatar();
                // A missing or empty avatar hides the head view, so the user-click listener set
                // below cannot be triggered through it.
                if (avatar_middle != null && !avatar_middle.equals("")) {
                    Uri imaUri = Uri.parse(avatar_middle);
                    // Fresco's focus point is in fractions of the image: centred across and 30%
                    // down from the top, which is kept in view when the image is cropped.
                    PointF pointF = new PointF(0.5f, 0.3f);//焦点
                    submissionViewHolder.writingSlvItemUserHead.getHierarchy().setActualImageFocusPoint(pointF);
                    submissionViewHolder.writingSlvItemUserHead.setImageURI(imaUri);
                    submissionViewHolder.writingSlvItemUserHead.setVisibility(View.VISIBLE);
                } else {
                    submissionViewHolder.writingSlvItemUserHead.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams submissionParams;
                // Null or empty width text counts as zero, which the check below leaves at
                // wrap_content; non-numeric text still throws NumberFormatException.
                int submissionThumbwidth = (writingsBean.getThumbwidth() == null || "".equals(writingsBean.getThumbwidth())) ? 0 : Integer.parseInt(writingsBean.getThumbwidth());
                // The thumbnail keeps its aspect ratio at column width: with itemWidth 525 and a
                // 700x1000 thumbnail, 525 / 700 * 1000 = 750 pixels high. The height text is
                // parsed only on this path and must be numeric.
                if (submissionThumbwidth != 0 && !"".equals(submissionThumbwidth)) {
                    int submissionHeight = (int) (itemWidth / submissionThumbwidth * Integer.parseInt(writingsBean.getThumbheight()));
                    submissionParams = new LinearLayout.LayoutParams((int) itemWidth, submissionHeight);
                    Logger.logError("writingsBean :" + writingsBean.getUsername());
                    Logger.logError("submissionWidth: " + itemWidth +
                            "submissionHeight: " + submissionHeight);
                } else {
                    submissionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                Uri submissionImageUri = Uri.parse(writingsBean.getThumb());
                submissionViewHolder.writingSlvItemContentImage.setLayoutParams(submissionParams);
                submissionViewHolder.writingSlvItemContentImage.setImageURI(submissionImageUri);
                // A new bean is built on each bind from the submission's uid, blog id, name and
                // avatar, and is handed to the content click listener.
                final AuthorDetailBean mAuthorDetailBean = new AuthorDetailBean();
                mAuthorDetailBean.setUid(writingsBean.getUid());
                mAuthorDetailBean.setBlogid(writingsBean.getBlogid());
                mAuthorDetailBean.setUsername(writingsBean.getUsername());
                mAuthorDetailBean.setAvatar(writingsBean.getMiddle_avatar());
                // Content clicks and avatar clicks get separate listeners: one takes the author
                // bean built above, the other the whole submission bean.
                submissionViewHolder.content.setOnClickListener(new RelAuthorClickListener(this, mAuthorDetailBean));
                submissionViewHolder.writingSlvItemUserHead.setOnClickListener(new RelUserClickListener(this, writingsBean));
                break;

            case TYPE_PHOTOGRAPH:
                // The cast is the only step, so a wrong holder type for this item type still fails
                // here.
                PhotoGraphViewHolder photoGraphViewHolder = (PhotoGraphViewHolder) holder;
                break;
            case TYPE_EXTEND_IMAGE:
                ExtendImageViewHolder extendImageViewHolder = (ExtendImageViewHolder) holder;
                WritingOrdinaryItemBean writingOrdinaryItemBean1  = (WritingOrdinaryItemBean)blogContentBean;
                int itemWidth1 = DeviceUtils.getScreenWidth(context) - ToastUtil.dpToPx(10);
                // Height is computed as height * width / imageWidth using integer math. For
                // example, 400 * 1050 / 800 = 525. An unparsable width throws, a zero width leaves
                // the height as wrap_content, and a very large height times the width can overflow
                // int.
                int sourceWidth1 = Integer.parseInt(writingOrdinaryItemBean1.getSize().getWidth());
                int itemheight1 = sourceWidth1 > 0 ? Integer.parseInt(writingOrdinaryItemBean1.getSize().getHeight()) * itemWidth1 / sourceWidth1 : LinearLayout.LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(itemWidth1,itemheight1);
                Uri imaUri = Uri.parse(writingOrdinaryItemBean1.getContent());
                extendImageViewHolder.simpleDraweeView.setLayoutParams(mLayoutParams);
                extendImageViewHolder.simpleDraweeView.setImageURI(imaUri);
                // The listener gets the holder and the adapter position of this bind, so the
                // position it holds can be out of date if items move without a rebind.
                extendImageViewHolder.expand.setOnClickListener(new ExpandImageClickListener(this, extendImageViewHolder, position));
                break;
            case TYPE_EXTEND_TXT:
                WritingOrdinaryItemBean writingOrdinaryItemBean  = (WritingOrdinaryItemBean)blogContentBean;
                final ExtendTxtViewHolder extendTxtViewHolder = (ExtendTxtViewHolder) holder;
                extendTxtViewHolder.subtitle.setText(writingOrdinaryItemBean.getContent());
                // The whole expandRoot row takes the click, not just the expand icon.
                extendTxtViewHolder.expandRoot.setOnClickListener(new ExpandTxtClickListener(this, extendTxtViewHolder, position));
                break;
            case 10:
                TitleViewHolder blogHeaderViewHolder = (TitleViewHolder) holder;
                WritingTitleBean blogTitleBean = (WritingTitleBean)blogContentBean;
                // Fresh wrap_content params replace the root's params, with a top margin equal to
                // actionbar_height plus statusMargin converted to pixels.
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,(int)context.getResources().getDimension(R.dimen.actionbar_height)+
                        (int)context.getResources().getDimension(R.dimen.statusMargin),0,0);
                blogHeaderViewHolder.root.setLayoutParams(params);

                // Concatenating with the empty string turns a null subject into the text "null"
                // instead of passing null to setText.
                blogHeaderViewHolder.lvBlogHeaderTitle.setText(""+blogTitleBean.getSubject());
                Uri uri = Uri.parse(blogTitleBean.getThumb());
                blogHeaderViewHolder.lvBlogHeaderImg.setImageURI(uri);
                blogHeaderViewHolder.headerItemTime.setText(TimeUtils.formatDate(blogTitleBean.getDateline()));
                break;
            case 11:
                // Styled text: size, colour, spacing, padding, font style and alignment all come
                // from the bean's FinalStyleEntity.
                BaseRecyclerViewAdapter.TxtViewHolder textItem = (BaseRecyclerViewAdapter.TxtViewHolder) holder;
                WritingOrdinaryItemBean writingOrdinaryItemBeanText  = (WritingOrdinaryItemBean)blogContentBean;
                textItem.text.setText(writingOrdinaryItemBeanText .getContent());
                FinalStyleEntity style = writingOrdinaryItemBeanText .getFinalstyle();
                // The font size is passed to setTextSize, which interprets its argument as sp.
                textItem.text.setTextSize(style.getFontSize());
                // Color.parseColor throws IllegalArgumentException if the colour string is not in
                // a form it accepts, such as "#RRGGBB".
                textItem.text.setTextColor(Color.parseColor(style.getColor()));
                double lineheight = ((double) style.getLineHeight() - (double) style.getFontSize()) / (double) style.getFontSize();
                // Extra spacing is the line height in pixels minus 8, added to each line with a
                // multiplier of 1.0.
                textItem.text.setLineSpacing(ToastUtil.spToPx(style.getLineHeight()) - 8, 1.0f);

                // A zero bottom padding is replaced by the gap between line height and font size:
                // lineHeight 24 with fontSize 16 gives spToPx(8) + 8 pixels. Otherwise the given
                // padding is converted and 8 is added.
                if (style.getPaddingBottom() == 0) {
                    textItem.text.setPadding(0, ToastUtil.spToPx(style.getPaddingTop()), 0, ToastUtil.spToPx(style.getPaddingBottom() + (style.getLineHeight()-style.getFontSize()))+8);
                } else {
                    textItem.text.setPadding(0, ToastUtil.spToPx(style.getPaddingTop()), 0, ToastUtil.spToPx(style.getPaddingBottom())+8);
                }
                // Only 1 (bold), 2 (underline) and 3 (italic) add a span; any other value leaves
                // the text plain.
                int fontStyle = style.getFontStyle();//字体类型判断 1：加粗类 2：下划线 3：斜体
                // The span is built from the text already set above, so it covers the whole
                // content; setting it back replaces the plain text.
                SpannableString ss = new SpannableString(textItem.text.getText());
                if (fontStyle == 1) {
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), 0);
                } else if (fontStyle == 2) {
                    ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
                } else if (fontStyle == 3) {
                    ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(), 0);
                }
                textItem.text.setText(ss);
                int textAlign = style.getTextAlign();//1-向中对齐
                // Only value 1 changes anything: it sets layout gravity to centre on the existing
                // params, which must be LinearLayout params for the cast to pass.
                if (textAlign == 1) {
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) textItem.text
                            .getLayoutParams();
                    params1.gravity = Gravity.CENTER;
                    textItem.text.setLayoutParams(params1);
                }
                break;
            case 12:
                BaseRecyclerViewAdapter.ImageViewHolder imgHolder = (BaseRecyclerViewAdapter.ImageViewHolder) holder;
                WritingOrdinaryItemBean writingOrdinaryItemBean3  = (WritingOrdinaryItemBean)blogContentBean;
                // This uses the same full-width aspect scaling as the expanding image.
                int screenWidth3 = DeviceUtils.getScreenWidth(context) - ToastUtil.dpToPx(10);
                int sourceWidth3 = Integer.parseInt(writingOrdinaryItemBean3 .getSize().getWidth());
                int imgHeight3 = sourceWidth3 > 0 ? Integer.parseInt(writingOrdinaryItemBean3 .getSize().getHeight()) * screenWidth3 / sourceWidth3 : LinearLayout.LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams imgParams3 = new LinearLayout.LayoutParams(screenWidth3,
                        imgHeight3);
                imgHolder.image.setLayoutParams(imgParams3);
                // A controller replaces setImageURI so that animated images start playing as soon
                // as they load.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                        .setUri(Uri.parse(writingOrdinaryItemBean3.getContent())).build();
                imgHolder.image.setController(controller);
                break;
            case TYPE_HOT:
                HotViewHolder hotViewHolder = (HotViewHolder) holder;
                HotBean hotBean = (HotBean) blogContentBean;
                // The hot row shows only the bean's hot text.
                hotViewHolder.hottv.setText(hotBean.getHottext());
                break;
            default:
                break;
        }
        // This cast assumes the RecyclerView uses a StaggeredGridLayoutManager; under another
        // layout manager the item params are a different class and the cast throws.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // isRow true makes the item span both columns, and false keeps it in one column; it runs
        // for every type, including ones the switch does nothing with.
        layoutParams.setFullSpan(blogContentBean.isRow());
        holder.itemView.setLayoutParams(layoutParams);
    }


    @Override
    public int getItemCount() {
        // The count reads the list directly, so it changes as soon as the owner changes the list.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the bean, so onCreateViewHolder receives values such as 3
        // or 10 to 14 without any mapping.
        WritingBaseBean blogContentBean = items.get(position);
        return blogContentBean.getItemType();
    }
}
