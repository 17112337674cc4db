/*
 * Binds the top author list: each row shows an avatar and name, plus a follow button whose label,
 * background and click handler depend on the entity's followed value. Follow and unfollow handlers
 * get the row's holder, so their callbacks can change the button in place. Avatar taps and follow
 * changes go out through the listener from the base adapter.
 */
package cn.elnefen.mcbplus.ui.category.list;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.MpBean.VariablesEntity.MplistEntity;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.Logger;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MpAdapter extends BaseListAdapter {
	protected com.google.analytics.tracking.android.Tracker tracker;
	protected int page = 1;
	protected String pageTag = "";
	/**
	 * Tag of the list this adapter serves; listeners pass it with top to buildTag for tracking.
	 */
	final String sourceTag;

	private Context context;
	private List<MplistEntity> entities;

	public MpAdapter(Context context, List<MplistEntity> entities, String sourceTag) {
		this.entities = entities;
		this.context = context;
		this.sourceTag = sourceTag;
	}

	@Override
	public int getCount() {
		// entities must not be null here; the count is its size.
		return entities.size();
	}

	@Override
	public Object getItem(int i) {
		return entities.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {

		MpViewHolder holder;
		final MplistEntity mpBean = entities.get(i);
		// Row views are recycled, and the holder kept in the tag saves the lookups on later binds.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.master_hlv_item, null);
			holder = new MpViewHolder();
			holder.avatar = (SimpleDraweeView) view.findViewById(R.id.user_avatar_mp);
			holder.name = (TextView) view.findViewById(R.id.user_name_mp);
			holder.followButton = (TextView) view.findViewById(R.id.follow_tv_mp);

			view.setTag(holder);
		} else {
			holder = (MpViewHolder) view.getTag();
		}

		Uri uri = Uri.parse(mpBean.getAvatar());

		holder.avatar.setImageURI(uri);

		holder.name.setText(mpBean.getUsername());


		// A new listener on each bind ties the tap to the entity now shown in this row.
		holder.avatar.setOnClickListener(new MpItemClickListener(this, mpBean));

		Logger.logError("mpBean.getFollowed() ======== " + mpBean.getFollowed());
		// The shown code sets followed to 1 after a follow and 0 after an unfollow, so an author
		// not yet followed gets the "+ 关注" label and FollowClickListener.
		if (FollowManager.getInstance().isZero(mpBean.getFollowed())) {
			Logger.logError("需要关注" + mpBean.getUid());
			holder.followButton.setText("+ 关注");
			holder.followButton.setBackgroundResource(R.drawable.corners_follow_pink);
			// The holder is passed so the follow callback can update this same button once the
			// request succeeds.
			holder.followButton.setOnClickListener(new FollowClickListener(this, mpBean, holder));

		} else {
			Logger.logError("可以取消关注" + mpBean.getUid());
			holder.followButton.setText("已关注");
			holder.followButton.setBackgroundResource(R.drawable.corners_follow_gary);
			// Followed authors get the grey followed label and an unfollow handler instead.
			holder.followButton.setOnClickListener(new UnfollowClickListener(this, mpBean, holder));
		}

		return view;
	}

	class MpViewHolder {

		SimpleDraweeView avatar;
		TextView name;
		TextView followButton;

	}
}
