/*
 * Shows a list of declarations. Each row holds the poster's avatar, name, relative post time and
 * apply words. Rows reuse a cached ViewHolder, and tapping the avatar passes the row's declaration
 * to DeclarationClickListener to open that user's profile.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.Declaration;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DeclarationAdapter extends BaseListAdapter {

    private List<Declaration> declarations;
    /**
     * Package-visible so that DeclarationClickListener can start activities from it.
     */
    Context context;

    public DeclarationAdapter(Context c, List<Declaration> declarations) {
        this.context = c;
        this.declarations = declarations;
    }

    @Override
    public int getCount() {
        return declarations.size();
    }

    /**
     * getItem and getItemId return fixed placeholders. Rows are bound straight from the
     * declarations list by position.
     */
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
        final Declaration declaration = declarations.get(position);
        ViewHolder holder;
        // The holder is built once for each inflated row and stored as its tag, so later binds
        // skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.decalar_slv_item, null);
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.dacalar_slv_user_head);
            holder.usernameView = (TextView) convertView.findViewById(R.id.dacalar_slv_username);
            holder.timeView = (TextView) convertView.findViewById(R.id.dacalar_slv_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.dacalar_slv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Uri avatarUri = Uri.parse(declaration.getAvatar());
        holder.avatarView.setImageURI(avatarUri);

        holder.usernameView.setText(declaration.getUsername());
        // The dateline goes through TimeUtils to become a relative-time label instead of being
        // shown raw.
        holder.timeView.setText(TimeUtils.formatRelativeTime(declaration.getDateline()));
        holder.contentView.setText(declaration.getApply_words());

        // The listener is replaced on each bind, so a recycled row opens the profile for the
        // declaration it now shows.
        holder.avatarView.setOnClickListener(new DeclarationClickListener(this, declaration));
        return convertView;
    }


    /**
     * Caches the four child views of one row.
     */
    class ViewHolder {
        SimpleDraweeView avatarView;
        TextView usernameView;
        TextView timeView;
        TextView contentView;
    }

}
