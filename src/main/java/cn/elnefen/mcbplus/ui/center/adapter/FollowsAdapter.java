/*
 * Binds a list of users to rows with avatar, name and a follow toggle. getView reuses a cached
 * holder, rebinds the avatar and name, and chooses between a follow and an unfollow click object
 * by testing the row's mutual value with isZero, the same test FollowListAdapter uses in mutual
 * mode. The uid given at construction is only logged here.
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
import cn.elnefen.mcbplus.util.PrefsUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FollowsAdapter extends BaseListAdapter {

    private Context context;
    private List<Follow_UserInfo> users;
    private int uid;
    private int currentUid;

    public FollowsAdapter(Context context, List<Follow_UserInfo> users, int uid) {
        this.context = context;
        this.users = users;
        this.uid = uid;
        // The logged-in user's id is read from preferences once, when the adapter is built.
        currentUid= PrefsUtils.getInt("userid");
        Logger.logError("FollowsAdapter uid ============== " + this.uid);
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

        // Replaced on every bind so a recycled row's avatar reports the user it now shows.
        holder.avatar.setOnClickListener(new FollowClickListener2(this, info));

        // Uses the mutual-mode rule: "0" means not followed.
        if (FollowManager.getInstance().isZero(info.getMutual())) {
            Logger.logError("需要关注" + info.getUid());
            // The follow image pairs with the follow listener here, as in FollowListAdapter.
            holder.followButton.setImageResource(R.mipmap.follow_del_img);
            holder.followButton.setOnClickListener(new FollowClickListener(this, info, holder));
        } else {
            Logger.logError("可以取消关注" + info.getUid());
            holder.followButton.setImageResource(R.mipmap.follow_btn_img);
            holder.followButton.setOnClickListener(new UnfollowClickListener(this, info, holder));
        }


        return view;
    }

    class FollowHolder {
        SimpleDraweeView avatar;
        TextView name;
        ImageView followButton;
    }
}
