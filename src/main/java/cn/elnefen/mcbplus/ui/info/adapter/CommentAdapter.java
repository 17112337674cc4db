/*
 * Binds comments to rows showing the author's avatar, name, relative post time, message and an
 * optional quoted line. The action button depends on authorship: the signed-in user's own comments
 * get a remove icon wired to CommentRemoveClickListener, and others get a reply icon wired to
 * CommentReplyClickListener. Those listeners read this adapter's context and listener, so the
 * context must be a host activity they cast to. The listener from setActionListener is notified
 * after their own work.
 */
package cn.elnefen.mcbplus.ui.info.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.elnefen.mcbplus.MCBApplication;
import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.CommentList;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.ObjectUtils;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommentAdapter extends BaseListAdapter {

	private List<CommentList> comments;
	/**
	 * May be null; the click listeners then still do their activity-side steps but skip the
	 * callback, and a reply also skips the login check.
	 */
	CommentActionListener listener;
	Context context;

	public CommentAdapter(Context context, List<CommentList> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {

		return comments.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		CommentList comment = comments.get(position);

		CommentViewHolder viewHoldler = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
			viewHoldler = new CommentViewHolder();

			viewHoldler.avatar = (SimpleDraweeView) convertView.findViewById(R.id.item_comment_user_head);
			viewHoldler.username = (TextView) convertView.findViewById(R.id.item_comment_username);
			viewHoldler.time = (TextView) convertView.findViewById(R.id.item_comment_time);
			viewHoldler.content = (TextView) convertView.findViewById(R.id.item_comment_content);
			viewHoldler.replyButton = (ImageButton) convertView.findViewById(R.id.reply_btn);
			viewHoldler.quote = (TextView) convertView.findViewById(R.id.Lastcontent);

			convertView.setTag(viewHoldler);
		} else {
			viewHoldler = (CommentViewHolder) convertView.getTag();
		}

		Uri uri = Uri.parse(comment.getAvatar());
		viewHoldler.avatar.setImageURI(uri);
		viewHoldler.username.setText(comment.getAuthor());
		viewHoldler.time.setText(TimeUtils.formatRelativeTime(comment.getDateline()));
		viewHoldler.content.setText(comment.getMessage());

		// A fresh listener per bind keeps a recycled row pointing at the comment it now shows.
		viewHoldler.avatar.setOnClickListener(new AvatarClickListener(this, comment));
		// Appending "" turns the uid into its decimal string, e.g. 42 becomes "42", which must
		// equal the author id string exactly for the comment to count as the user's own.
		String uid = MCBApplication.getUid() + "";


		Logger.logError("用户ID是: " + uid);
		Logger.logError("服务器ID: " + comment.getAuthorid());

		if (uid.equals(comment.getAuthorid()) ) {

			viewHoldler.replyButton.setBackgroundResource(R.mipmap.ic_remove);
			viewHoldler.replyButton.setOnClickListener(new CommentRemoveClickListener(this, comment));

			// The quote is hidden only when both the quoted author and the quoted message are
			// empty; otherwise it reads like "@user1:hi". Visibility is set in both cases because
			// a recycled row keeps its previous state.
			if (ObjectUtils.isEmptyDeep(comment.getQuotedmessage()) && ObjectUtils.isEmptyDeep(comment.getQuoted())) {
				viewHoldler.quote.setVisibility(View.GONE);
			} else {
				viewHoldler.quote.setVisibility(View.VISIBLE);
				viewHoldler.quote.setText("@" + comment.getQuoted() + ":" + comment.getQuotedmessage());
			}

		} else {

			viewHoldler.replyButton.setBackgroundResource(R.mipmap.ic_setting_signatrue_img);
			viewHoldler.replyButton.setOnClickListener(new CommentReplyClickListener(this, comment));
			if (ObjectUtils.isEmptyDeep(comment.getQuotedmessage()) && ObjectUtils.isEmptyDeep(comment.getQuoted())) {
				viewHoldler.quote.setVisibility(View.GONE);
			} else {
				viewHoldler.quote.setVisibility(View.VISIBLE);
				viewHoldler.quote.setText("@" + comment.getQuoted() + ":" + comment.getQuotedmessage());
			}

		}

		return convertView;
	}

	public void setActionListener(CommentActionListener listener) {

		this.listener = listener;
	}

	/**
	 * Called by the row listeners after their own handling: onDelete after the host's
	 * deleteComment, and onReply only for a signed-in user.
	 */
	public interface CommentActionListener {

		void onReply(CommentList comment);

		void onDelete(CommentList comment);
	}

	public static class CommentViewHolder {

		SimpleDraweeView avatar;
		TextView username;
		TextView time;
		TextView content;
		TextView quote;
		ImageButton replyButton;
	}
}
