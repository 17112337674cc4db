/*
 * Binds TpBean users to master_lv_item rows that show a cover, avatar, name, bio and a follow
 * button. getView reads the bean's followed field to choose the button state and wires it to
 * FollowClickListener or UnfollowClickListener. Those listeners and AvatarClickListener use the
 * tracker and listener that this adapter inherits from BaseListAdapter. A successful request
 * updates the button and bean directly, and the next bind builds the listener from the updated
 * field.
 */
package cn.elnefen.mcbplus.ui.feed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.TpBean;
import cn.elnefen.mcbplus.ui.center.user.FollowManager;
import cn.elnefen.mcbplus.util.Logger;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UserListAdapter extends BaseListAdapter {

    private List<TpBean> beans;
    private Context ctx;

    public UserListAdapter(List<TpBean> beans, Context ctx) {
        this.ctx = ctx;
        this.beans = beans;
    }

    /**
     * Both view-type overrides only defer to BaseListAdapter.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getCount() { return beans.size(); }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        UserViewHolder mViewHolder = null;

        TpBean featuredBean = beans.get(position);

        // Child views are inflated and cached only for new rows. Recycled rows take their holder
        // from the tag, so every view below is reset on each bind.
        if (convertView == null) {
            mViewHolder = new UserViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(
                    R.layout.master_lv_item, null, false);

            mViewHolder.background = (SimpleDraweeView) convertView.findViewById(R.id.item_img_bg_tp);
            mViewHolder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.user_icon_tp);
            mViewHolder.userName = (TextView) convertView.findViewById(R.id.user_name_tp);
            mViewHolder.bio = (TextView) convertView.findViewById(R.id.user_des);
            mViewHolder.followButton = (TextView) convertView.findViewById(R.id.follow_tv);

            convertView.setTag(mViewHolder);
            
        } else {
        	
            mViewHolder = (UserViewHolder) convertView.getTag();   
      
        }

        Uri uri;

        String coverbg = featuredBean.getCoverbg();

        if(coverbg !=null && !coverbg.equals("")){

            Logger.logInfo(("哈哈哈哈"+coverbg));

            uri = Uri.parse(coverbg);

        }else{

            uri = Uri.parse("res://cn.elnefen.mcbplus/" + R.mipmap.default_cover);

        }

        final Uri avatarUri = Uri.parse(featuredBean.getAvatar());

        mViewHolder.background.setImageURI(uri);
        mViewHolder.avatar.setImageURI(avatarUri);

        mViewHolder.userName.setText(featuredBean.getUsername());

        String bio = featuredBean.getBio();

        // A null or empty bio shows placeholder signature text.
        if (bio == null || bio.equals("")) {

            mViewHolder.bio.setText("暂无最新签名");

        } else {

            mViewHolder.bio.setText(bio);

        }

        mViewHolder.avatar.setOnClickListener(new AvatarClickListener(this, featuredBean));

        Logger.logError("bean.getFollowed()=================" + featuredBean.getFollowed());

        // FollowManager.isZero on the followed string picks the branch. True gives a "+ 关注" button
        // that follows; otherwise an "已关注" button that unfollows. Both branches replace the click
        // listener, so a recycled button never keeps the previous user's action.
        if (FollowManager.getInstance().isZero(featuredBean.getFollowed())) {
            Logger.logError("需要关注" + featuredBean.getUid());
            mViewHolder.followButton.setText("+ 关注");
            mViewHolder.followButton.setBackgroundResource(R.drawable.corners_follow_pink);
            mViewHolder.followButton.setOnClickListener(new FollowClickListener(this, featuredBean, mViewHolder));
        } else {
            Logger.logError("可以取消关注" + featuredBean.getUid());
            mViewHolder.followButton.setText("已关注");
            mViewHolder.followButton.setBackgroundResource(R.drawable.corners_follow_gary);
            mViewHolder.followButton.setOnClickListener(new UnfollowClickListener(this, featuredBean, mViewHolder));
        }

        return convertView;
    }

    /**
     * Holds one row's cached child views. The follow and unfollow callbacks reach followButton
     * through it.
     */
    public static class UserViewHolder {

        SimpleDraweeView background;
        SimpleDraweeView avatar;
        TextView userName;
        TextView bio;
        TextView followButton;
    }
}
