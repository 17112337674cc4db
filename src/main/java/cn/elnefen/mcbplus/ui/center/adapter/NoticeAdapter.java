/*
 * A swipeable list of notices, where each row can slide to the right to reveal a bottom action
 * area. createView builds a row once and stores a NoticeHolder in its tag. fillView then reads
 * that tag to reset the row and fill in the message, so fillView relies on a view that came from
 * createView. A tap on the revealed area goes through NoticeItemClickListener to the
 * NoticeActionListener given at construction, along with the row position.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.swipe.SwipeLayout;
import cn.elnefen.mcbplus.base.widget.swipe.adapter.BaseSwipeAdapter;
import cn.elnefen.mcbplus.bean.Notice;

import java.util.List;

public class NoticeAdapter extends BaseSwipeAdapter{

    private Context context;
    private List<Notice> notices;
    /**
     * Package-visible so that NoticeItemClickListener can call it directly.
     */
    NoticeActionListener listener;
    public NoticeAdapter(Context context, List<Notice> Notices, NoticeActionListener listener){
        this.context = context;
        this.notices = Notices;
        this.listener = listener;
    }
    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, so the position argument does not matter.
        return R.id.swipe;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        NoticeHolder noticeHolder;
        final View v;
        // 加载view与对view们进行赋值
        if(convertView == null){
            v = LayoutInflater.from(context).inflate(R.layout.item_lv_notice, null);
            noticeHolder = new NoticeHolder();
            // 抽屉滑动layout
            noticeHolder.swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
            // 抽屉内部的布局
            noticeHolder.bottomWrapper = (LinearLayout) v.findViewById(R.id.bottom_wrapper);
            // 设置抽屉滑动的方式
            noticeHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, noticeHolder.bottomWrapper);
            // 设置展示模式
            noticeHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // notice图标
            noticeHolder.image = (ImageView) v.findViewById(R.id.item_lv_notice_img);
            // notice内容
            noticeHolder.text = (TextView) v.findViewById(R.id.item_lv_notice_text);
            // 将布局控件暂存起来
            v.setTag(noticeHolder);
        }else{
            // A recycled row already has its drag edge and show mode set, so only the holder is
            // taken from the tag.
            v = convertView;
            noticeHolder = (NoticeHolder) v.getTag();
        }
        return v;
    }

    @Override
    public void fillView(int position, View convertView) {
        NoticeHolder noticeHolder = (NoticeHolder) convertView.getTag();
        // The swipe layout is closed first, so that a recycled row opened by an earlier swipe does
        // not show up already open for another notice.
        noticeHolder.swipeLayout.close();
        // notice内容
        noticeHolder.text.setText(notices.get(position).getMessage());
        // 点击监听
        noticeHolder.bottomWrapper.setOnClickListener(new NoticeItemClickListener(this, position));
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id refers to a different notice once the list changes.
        return position;
    }
    public void refresh(){
        // Invalidates the data set instead of just signalling a change, which makes the list treat
        // its current data as no longer valid.
        this.notifyDataSetInvalidated();
    }
    class NoticeHolder{
        SwipeLayout swipeLayout;
        LinearLayout bottomWrapper;
        ImageView image;
        TextView text;
    }
    public interface NoticeActionListener{
        void onNoticeClick(int position, View v);
    }
}
