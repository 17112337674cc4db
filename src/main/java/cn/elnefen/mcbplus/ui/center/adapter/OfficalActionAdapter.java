/*
 * Fills the list of an official account's actions, choosing one of three row layouts by the
 * adapter-wide actionType: vote, writing and topic share one layout, blog has its own, and tryout
 * has another. For each row getView builds an author detail from the account info set through
 * setUserInfo and the action's tid, binds the row, and attaches click listeners from this package.
 * Those listeners read the adapter's context, actionType, userInfo and tracker when tapped.
 * setUserInfo must be called before the list is first drawn, because getView dereferences userInfo
 * for every row.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.OfficalActionBean;
import cn.elnefen.mcbplus.bean.OfficalInfoBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 官方操作Adapter
 */
public class OfficalActionAdapter extends BaseListAdapter {

    /**
     * Read directly by the package's click listeners to start activities.
     */
    Context context;
    private List<OfficalActionBean> actions;
    /**
     * Set by the constructor; it selects the row layout in getView and, for vote, writing and
     * topic rows, the screen that VoteClickListener and WritingClickListener open.
     */
    String actionType;
    /**
     * Official account whose uid, name and avatar go into every row's author detail and whose name
     * labels analytics events; null until setUserInfo is called.
     */
    OfficalInfoBean userInfo;

    public OfficalActionAdapter(Context context, List<OfficalActionBean> actions, String actionType, String userId) {
        this.context = context;
        this.actions = actions;
        this.actionType = actionType;
    }

    public OfficalInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(OfficalInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view makes no getView calls and the unguarded
        // actions.get there is not reached.
        return actions != null ? actions
                .size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return actions != null ? actions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OfficalActionBean officalAction = actions.get(position);
        // A new author detail is built on each bind, with the action's tid as blogid, and it is
        // shared by every listener on this row.
        final AuthorDetailBean author = new AuthorDetailBean();
        author.setUid(userInfo.getUid());
        author.setBlogid(officalAction.getTid());
        author.setUsername(userInfo.getUsername());
        author.setAvatar(userInfo.getAvatar());
        // A switch on a String uses equals, so a null actionType throws NullPointerException; a
        // value matching no case leaves convertView as received and attaches nothing.
        switch (actionType) {
            case "vote":
            case "writing":
            case "topic":
                final VoteViewHolder voteViewHolder;
                // A recycled convertView is assumed to carry this case's holder in its tag, which
                // holds because all rows of one adapter share one actionType and so one layout.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_vote_write, null);
                    voteViewHolder = new VoteViewHolder();
                    voteViewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_lv_vote_write_img);
                    voteViewHolder.title = (TextView) convertView.findViewById(R.id.item_lv_vote_write_title);
                    voteViewHolder.stopLabel = (TextView) convertView.findViewById(R.id.item_lv_vote_write_stop);
                    voteViewHolder.ingLabel = (TextView) convertView.findViewById(R.id.item_lv_vote_write_ing);
                    voteViewHolder.button = (TextView) convertView.findViewById(R.id.item_lv_vote_write_btn);
                    voteViewHolder.timeLabel = (TextView) convertView.findViewById(R.id.item_lv_vote_write_time);
                    convertView.setTag(voteViewHolder);
                } else {
                    voteViewHolder = (VoteViewHolder) convertView.getTag();
                }
                // uri is declared in this case and reused by the blog and tryout cases, which
                // share the switch's scope and assign it before use.
                Uri uri;
                uri = Uri.parse(officalAction.getThumb());
                voteViewHolder.image.setImageURI(uri);
                voteViewHolder.title.setText(officalAction.getSubject());
                voteViewHolder.timeLabel.setText(TimeUtils.formatRelativeTime(officalAction.getDateline()));
                // Only the string "1" marks an action closed and shows the stop label; any other
                // value shows the ongoing label instead.
                if (officalAction.getClosed().equals("1")) {
                    voteViewHolder.stopLabel.setVisibility(View.VISIBLE);
                    voteViewHolder.ingLabel.setVisibility(View.GONE);
                } else {
                    voteViewHolder.stopLabel.setVisibility(View.GONE);
                    voteViewHolder.ingLabel.setVisibility(View.VISIBLE);
                }
                // The image and the button both route by actionType to the vote or writing screen.
                voteViewHolder.image.setOnClickListener(new VoteClickListener(this, author, officalAction));
                voteViewHolder.button.setOnClickListener(new WritingClickListener(this, author, officalAction));
                break;
            case "blog":
                final BlogViewHolder blogViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_blog, null);
                    blogViewHolder = new BlogViewHolder();
                    blogViewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_lv_blog_img);
                    blogViewHolder.title = (TextView) convertView.findViewById(R.id.item_lv_blog_title);
                    blogViewHolder.time = (TextView) convertView.findViewById(R.id.item_lv_blog_time);
                    convertView.setTag(blogViewHolder);
                } else {
                    blogViewHolder = (BlogViewHolder) convertView.getTag();
                }
                uri = Uri.parse(officalAction.getThumb());
                blogViewHolder.image.setImageURI(uri);
                blogViewHolder.title.setText(officalAction.getSubject());
                blogViewHolder.time.setText(TimeUtils.formatRelativeTime(officalAction.getDateline()));
                // BlogClickListener decides at tap time between the in-app article and the web
                // view, based on the action's external link.
                blogViewHolder.image.setOnClickListener(new BlogClickListener(this, officalAction, author));
                break;
            case "tryout":
                final TryoutViewHolder tryoutViewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_tryout, null);
                    tryoutViewHolder = new TryoutViewHolder();
                    tryoutViewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_lv_tryout_img);
                    tryoutViewHolder.title = (TextView) convertView.findViewById(R.id.item_lv_tryout_title);
                    tryoutViewHolder.description = (TextView) convertView.findViewById(R.id.item_lv_tryout_des);
                    tryoutViewHolder.quota = (TextView) convertView.findViewById(R.id.item_lv_tryout_num);
                    tryoutViewHolder.extraLabel = (TextView) convertView.findViewById(R.id.item_lv_tryout_act_num);
                    tryoutViewHolder.stopLabel = (TextView) convertView.findViewById(R.id.item_lv_tryout_stop);
                    tryoutViewHolder.ingLabel = (TextView) convertView.findViewById(R.id.item_lv_tryout_ing);
                    tryoutViewHolder.button = (TextView) convertView.findViewById(R.id.item_lv_tryout_btn);
                    tryoutViewHolder.timeLabel = (TextView) convertView.findViewById(R.id.item_lv_tryout_time);
                    convertView.setTag(tryoutViewHolder);
                } else {
                    tryoutViewHolder = (TryoutViewHolder) convertView.getTag();
                }
                uri = Uri.parse(officalAction.getThumb());
                tryoutViewHolder.image.setImageURI(uri);
                tryoutViewHolder.title.setText(officalAction.getSubject());
                tryoutViewHolder.timeLabel.setText(TimeUtils.formatRelativeTime(officalAction.getDateline()));
                tryoutViewHolder.image.setImageURI(uri);
                tryoutViewHolder.description.setText(officalAction.getSpec());
                tryoutViewHolder.quota.setText(officalAction.getQuota());
                tryoutViewHolder.extraLabel.setText(officalAction.getJoin_num());
                Logger.logError("officalAction.getClosed() = " + officalAction.getClosed());
                // As with vote rows, "1" means closed; the value is also logged before the check.
                if (officalAction.getClosed().equals("1")) {
                    tryoutViewHolder.stopLabel.setVisibility(View.VISIBLE);
                    tryoutViewHolder.ingLabel.setVisibility(View.GONE);
                } else {
                    tryoutViewHolder.stopLabel.setVisibility(View.GONE);
                    tryoutViewHolder.ingLabel.setVisibility(View.VISIBLE);
                }
                // The image and the button both open the tryout screen with the same author
                // detail.
                tryoutViewHolder.image.setOnClickListener(new TryoutClickListener(this, author, officalAction));
                tryoutViewHolder.button.setOnClickListener(new TryoutButtonClickListener(this, author, officalAction));
                break;
        }
        return convertView;
    }

    /**
     * Each holder caches one layout's child views in the row's tag and is created only by its own
     * switch case.
     */
    class BlogViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView time;
    }

    class VoteViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView stopLabel;
        TextView ingLabel;
        TextView button;
        TextView timeLabel;
    }

    class TryoutViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView description;
        TextView quota;
        TextView extraLabel;
        TextView joinNum;
        TextView stopLabel;
        TextView ingLabel;
        TextView button;
        TextView timeLabel;
    }

}
