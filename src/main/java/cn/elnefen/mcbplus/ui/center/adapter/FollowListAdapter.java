/*
 * Binds user rows with avatar, name and a follow toggle, in one of two modes chosen at
 * construction. getView reuses a cached holder, then picks one of four click classes by mode and
 * by the row's mutual value: FollowClick or UnfollowClick in mutual mode, MutualFollowClick or
 * MutualUnfollowClick otherwise. Each click runs guards and a FollowManager call whose callback
 * swaps the button image, rewrites the mutual value, posts the user on EventBus and calls the
 * adapter's listener, so the next bind reads the new state.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.Follow_UserInfo;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.Logger;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FollowListAdapter extends BaseListAdapter {

    private Context context;
    private List<Follow_UserInfo> users;
    /**
     * Fixed for the adapter's life; it decides which FollowManager test and which pair of click
     * classes getView uses.
     */
    private boolean mutualMode = false;

    public FollowListAdapter(Context context, List<Follow_UserInfo> users, boolean mutualMode) {
        this.context = context;
        this.users = users;
        this.mutualMode = mutualMode;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final FollowHolder holder;
        final Follow_UserInfo info = users.get(i);
        // Inflated rows cache their child views in a holder set as the tag; recycled rows reuse
        // it.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_lv_following, null);
            holder = new FollowHolder();
            holder.avatar = (SimpleDraweeView) view.findViewById(R.id.item_lv_following_avatar);
            holder.name = (TextView) view.findViewById(R.id.item_lv_following_name);
            holder.followButton = (ImageView) view.findViewById(R.id.item_lv_following_btn);

            view.setTag(holder);
        } else {
            holder = (FollowHolder) view.getTag();
        }
        Uri uri = Uri.parse(info.getAvatar());
        holder.avatar.setImageURI(uri);
        holder.name.setText(info.getUsername());

        Logger.logError("info.getMutual()＝＝＝＝＝＝＝" + info.getMutual());
        // In mutual mode "0" means not followed; otherwise a null or empty value decides. The two
        // modes read the same field differently.
        if (mutualMode) {
            if (FollowManager.getInstance().isZero(info.getMutual())) {
                Logger.logError("需要关注" + info.getUid());
                // In both modes follow_del_img pairs with a follow action and follow_btn_img with
                // an unfollow action; the callbacks set the same images after success.
                holder.followButton.setImageResource(R.mipmap.follow_del_img);
                // The holder goes to the click so its callback can swap this row's button image
                // without a rebind.
                holder.followButton.setOnClickListener(new FollowClick(this, info, holder));
            } else {
                Logger.logError("可以取消关注" + info.getUid());
                holder.followButton.setImageResource(R.mipmap.follow_btn_img);
                holder.followButton.setOnClickListener(new UnfollowClick(this, info, holder));
            }
        } else {
            if (FollowManager.getInstance().isEmpty(info.getMutual())) {
                Logger.logError("需要关注" + info.getUid());
                holder.followButton.setImageResource(R.mipmap.follow_del_img);
                holder.followButton.setOnClickListener(new MutualFollowClick(this, info, holder));
            } else {
                Logger.logError("可以取消关注" + info.getUid());
                holder.followButton.setImageResource(R.mipmap.follow_btn_img);
                holder.followButton.setOnClickListener(new MutualUnfollowClick(this, info, holder));
            }
        }

        // Avatar clicks reach the adapter's listener through AvatarClick, which skips the call
        // when no listener is set.
        holder.avatar.setOnClickListener(new AvatarClick(this, info));

        return view;
    }

    class FollowHolder {
        SimpleDraweeView avatar;
        TextView name;
        ImageView followButton;
    }
}
