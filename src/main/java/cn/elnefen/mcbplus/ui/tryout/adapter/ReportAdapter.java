/*
 * Binds report entries into list rows that show an avatar, user name, relative time, subject,
 * summary and an optional thumbnail. Each row reuses a cached ViewHolder. Tapping the avatar goes
 * through ReportUserClickListener to a user profile, and tapping the row body goes through
 * ReportDetailClickListener to the report's detail screen.
 */
package cn.elnefen.mcbplus.ui.tryout.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.bean.ReportBean;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReportAdapter extends BaseListAdapter {

    private List<ReportBean> reports;
    /**
     * Package-visible so that both click listeners can start activities from it.
     */
    Context context;

    public ReportAdapter(Context c, List<ReportBean> reports) {
        this.context = c;
        this.reports = reports;
    }

    @Override
    public int getCount() {
        return reports.size();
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
        final ReportBean report = reports.get(position);
        ViewHolder holder;
        // Views are looked up once for each inflated row and kept in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.report_slv_item, null);
            holder = new ViewHolder();
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.report_slv_item_user_head);
            holder.usernameView = (TextView) convertView.findViewById(R.id.report_slv_item_username);
            holder.timeView = (TextView) convertView.findViewById(R.id.report_slv_item_time);
            holder.subjectView = (TextView) convertView.findViewById(R.id.report_slv_item_subject);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.report_slv_item_content_image);
            holder.summaryView = (TextView) convertView.findViewById(R.id.report_slv_item_content);
            holder.containerView = (RelativeLayout) convertView.findViewById(R.id.report_slv_item_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Uri uri = Uri.parse(report.getMiddle_avatar());
        holder.avatarView.setImageURI(uri);
        // The thumbnail is optional. A null or empty value hides the image view, and any other
        // value shows it.
        String imageUrl = report.getThumb();
        if (imageUrl != null && !imageUrl.equals("")) {
            uri = Uri.parse(imageUrl);
            // The focus point is given as fractions of width and height. Cropping keeps the
            // horizontal center and the point 30% down from the top in view.
            PointF point = new PointF(0.5f, 0.3f);
            holder.imageView.getHierarchy().setActualImageFocusPoint(point);
            holder.imageView.setImageURI(uri);
            // Visibility is set in both branches, because a recycled row may have been hidden for
            // an earlier report that had no thumbnail.
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        holder.usernameView.setText(report.getUsername());
        holder.timeView.setText(TimeUtils.formatRelativeTime(report.getDateline()));
        holder.summaryView.setText(report.getSummary());
        holder.subjectView.setText(report.getSubject());
        // Both listeners are created fresh on each bind, so a recycled row acts on the report it
        // now shows.
        holder.avatarView.setOnClickListener(new ReportUserClickListener(this, report));
        holder.containerView.setOnClickListener(new ReportDetailClickListener(this, report));
        return convertView;
    }


    public static class ViewHolder {
        SimpleDraweeView avatarView;
        TextView usernameView;
        TextView timeView;
        TextView subjectView;
        SimpleDraweeView imageView;
        TextView summaryView;
        RelativeLayout containerView;
    }

}
