/*
 * Binds each ActionBean in a list to a recycled list row showing a title, an optional picture, a
 * date and a status label. getView reuses the row's ActionHolder when one is available, then fills
 * every field from the bean. For "tryout" items the status label shows the application state. For
 * other items it shows either the stop label or the layout's own text. Each bind attaches two
 * fresh click listeners that carry the bean and an AuthorDetailBean built from it.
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
import cn.elnefen.mcbplus.bean.ActionBean;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 活动Adapter
 */
public class ActionAdapter extends BaseListAdapter{
    /**
     * The list is kept exactly as passed in, so getCount and getItem always read the caller's
     * current contents.
     */
    private List<ActionBean> actions;
    Context context;
    public ActionAdapter(Context context, List<ActionBean> actions){
        this.context = context;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionBean action = (ActionBean) getItem(position);
        ActionHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_action, null);
            holder = new ActionHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_lv_action_title);
            holder.img = (SimpleDraweeView) convertView.findViewById(R.id.item_lv_action_img);
            holder.stop = (TextView) convertView.findViewById(R.id.item_lv_action_stop);
            holder.ing = (TextView) convertView.findViewById(R.id.item_lv_action_ing);
            // The ing label's text from the layout is saved before anything overwrites it, so that
            // the open, non-tryout case can restore it after a recycled row showed a tryout
            // status.
            holder.ingDefault = holder.ing.getText();
            holder.btn = (TextView) convertView.findViewById(R.id.item_lv_action_btn);
            holder.time = (TextView) convertView.findViewById(R.id.item_lv_action_time);
            convertView.setTag(holder);
        }else{
            holder = (ActionHolder) convertView.getTag();
        }
        Uri imgUri;
        String imgTmp = action.getPic();
        // A null or empty picture URL hides the image with GONE rather than leaving a recycled
        // row's old picture visible.
        if(imgTmp != null && !imgTmp.equals("")){
            imgUri = Uri.parse(imgTmp);
            holder.img.setImageURI(imgUri);
            holder.img.setVisibility(View.VISIBLE);
        }else{
            holder.img.setVisibility(View.GONE);
        }
        holder.title.setText(action.getSubject());
        // Tryout items never show the stop label; their ing label carries the application state
        // instead of the default text.
        if (action.getIdtype().equals("tryout")) {
            holder.stop.setVisibility(View.GONE);
            holder.ing.setVisibility(View.VISIBLE);
            // Only astatus "0", "1" and "2" set text; any other value keeps whatever text the
            // recycled label already shows.
            switch (action.getAstatus()) {
                case "0":
                    holder.ing.setText("试用审核中");
                    break;
                case "1":
                    holder.ing.setText("申请已通过");
                    break;
                case "2":
                    holder.ing.setText("活动已参加");
                    break;
            }
        } else {
            // A closed value of exactly "1" shows the stop label; every other value counts as
            // still open.
            if (action.getClosed().equals("1")) {
                holder.stop.setVisibility(View.VISIBLE);
                holder.ing.setVisibility(View.GONE);
            } else {
                holder.stop.setVisibility(View.GONE);
                holder.ing.setVisibility(View.VISIBLE);
                holder.ing.setText(holder.ingDefault);
            }
        }
        holder.time.setText(TimeUtils.formatDate(action.getDateline()));
        // blogid is taken from the action's oid, while uid, username and avatar are taken from the
        // action's author.
        AuthorDetailBean author = new AuthorDetailBean();
        author.setUid(action.getAuthor().getUid());
        author.setBlogid(action.getOid());
        author.setUsername(action.getAuthor().getUsername());
        author.setAvatar(action.getAuthor().getAvatar());
        // Listeners are replaced on every bind because a recycled row may now show a different
        // action.
        holder.btn.setOnClickListener(new IdtypeRouteListener(this, action, author));
        holder.img.setOnClickListener(new IdtypeNavListener(this, action, author));
        return convertView;
    }
    class ActionHolder{
        SimpleDraweeView img;
        TextView title;
        TextView stop;
        TextView ing;
        CharSequence ingDefault;
        TextView btn;
        TextView time;
    }
}
