/*
 * Binds a list of HomeBean entries into two kinds of row: blog rows from home_rc_item and ad rows
 * that host a ready-made ad view. getItemViewType takes each bean's own item type and
 * getViewTypeCount reports 2, so ListView recycles a row only into a position of the same kind,
 * which keeps the tag casts in getView valid. Each blog bind attaches fresh click listeners that
 * read this adapter's context, and binding the final row saves its dateline to preferences.
 */
package cn.elnefen.mcbplus.ui.home;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.base.widget.superlistview.BaseListAdapter;
import cn.elnefen.mcbplus.base.widget.superlistview.SListView;
import cn.elnefen.mcbplus.bean.ADBean;
import cn.elnefen.mcbplus.bean.AuthorDetailBean;
import cn.elnefen.mcbplus.bean.HomeBean;
import cn.elnefen.mcbplus.util.Logger;
import cn.elnefen.mcbplus.util.ObjectUtils;
import cn.elnefen.mcbplus.util.PrefsUtils;
import cn.elnefen.mcbplus.util.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeAdapter extends BaseListAdapter {

	/**
	 * The caller's list, kept by reference; getCount and getItem treat null as empty, but getView
	 * and getItemViewType dereference it directly.
	 */
	private List<HomeBean> beans;
	Context context;
	private LayoutInflater inflater;

	/**
	 * These must match the values HomeBean.getItemType returns; a type matching neither case binds
	 * nothing and getView returns convertView unchanged.
	 */
	public static final int TYPE_BLOG = 0;
	public static final int TYPE_AD = 1;

	public HomeAdapter(Context context, List<HomeBean> beans) {
		this.context = context;
		this.beans = beans;
		this.inflater = LayoutInflater.from(context);
	}
	/**
	 * The tag argument is not stored, so this builds the same state as the two-argument
	 * constructor.
	 */
	public HomeAdapter(Context context, List<HomeBean> beans, String tag) {
		this.context = context;
		this.beans = beans;
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public void onCacheRefresh(SListView superListView) {
		Logger.logInfo("缓存刷新");
		super.notifyDataSetChanged();
		superListView.setPullLoadEnable(false);
		superListView.stopRefresh();
	}
	/**
	 * Load-more starts enabled and is switched off when fewer rows than the inherited pageSize are
	 * present, e.g. 12 rows with a pageSize of 20. hasMore true ends the refresh indicator; false
	 * ends the load-more indicator instead.
	 */
	@Override
	public void onNetworkRefresh(SListView superListView, boolean hasMore) {
		Logger.logInfo("网络刷新");
		super.notifyDataSetChanged();
		superListView.setPullLoadEnable(true);
		Logger.logInfo("count: " + getCount());
		if (getCount() < pageSize) {
			superListView.setPullLoadEnable(false);
		}
		if (hasMore) {
			superListView.stopRefresh();
		} else {
			superListView.stopLoadMore();
		}
	}

	@Override public int getCount() {
		return beans != null ? beans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.beans != null ? this.beans.get(position) : null;
	}

	@Override public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup p) {
		View view = convertView;
		HomeBean bean = this.beans.get(position);

		switch (getItemViewType(position)) {
			case TYPE_BLOG:
				final ItemHolder holder;
				if (view == null) {
					view = inflater.inflate(R.layout.home_rc_item, null);
					holder = new ItemHolder();
					holder.image = (SimpleDraweeView) view.findViewById(R.id.item_image);
					holder.avatar = (SimpleDraweeView) view.findViewById(R.id.user_avatar);
					holder.title = (TextView) view.findViewById(R.id.home_item_title);
					holder.userName = (TextView) view.findViewById(R.id.user_name);
					holder.time = (TextView) view.findViewById(R.id.home_itme_time);
					holder.labelLayout = (FrameLayout) view.findViewById(R.id.blog_label_fl);
					view.setTag(holder);
				} else {
					holder = (ItemHolder) view.getTag();
				}
				Uri imageUri = Uri.parse(bean.getThumb());
				Logger.logError("下标是: " + position);
				Uri avatarUri = Uri.parse(bean.getMiddle_avatar());
				holder.image.setImageURI(imageUri);
				holder.avatar.setImageURI(avatarUri);
				holder.title.setText(bean.getSubject());
				holder.userName.setText(bean.getUsername());
				holder.time.setText(TimeUtils.formatDate(bean.getDateline()));
				// hot must be non-null; only exactly "1" shows the label, and the else branch is
				// needed to hide a label left visible on a recycled row.
				if (bean.getHot().equals("1")) {
					Logger.logError("homeBean" + bean.getSubject());
					holder.labelLayout.setVisibility(View.VISIBLE);
				} else {
					holder.labelLayout.setVisibility(View.GONE);
				}
				// A new listener per bind keeps a recycled row's clicks tied to the bean now shown
				// in it.
				holder.avatar.setOnClickListener(new ItemClickListener(this, bean));
				Logger.logError("position ===" + position);
				// the last item's dateline is stored for later list requests
				if (position + 1 == beans.size() && bean != null) {
					Logger.logError("time" + TimeUtils.formatDate(bean.getDateline()));
					PrefsUtils.putString("home_list_time", bean.getDateline());
				}
				Logger.logError("Type=========" + bean.getType() + " / blogid =======" + bean.getItemid());
				// Built per bind from the bean's uid, itemid as blogid, username and middle
				// avatar, then handed to ItemOpenListener for its intent extras.
				AuthorDetailBean detailBean = new AuthorDetailBean();
				detailBean.setUid(bean.getUid());
				detailBean.setBlogid(bean.getItemid());
				detailBean.setUsername(bean.getUsername());
				detailBean.setAvatar(bean.getMiddle_avatar());
				holder.image.setOnClickListener(new ItemOpenListener(this, bean, detailBean));
				break;
			case TYPE_AD:
				final BannerHolder banholder;
				if (view == null) {
					view = inflater.inflate(R.layout.ad_layout, null);

					banholder = new BannerHolder();
					banholder.banner = (LinearLayout) view
							.findViewById(R.id.layout_banner);

					view.setTag(banholder);
				} else {
					banholder = (BannerHolder) view.getTag();
				}
				// Rows of TYPE_AD must be ADBean instances, or these casts throw
				// ClassCastException.
				if (!ObjectUtils.isEmptyDeep(((ADBean) bean).getAdView())) {
					// Clears whatever ad a recycled banner still holds.
					banholder.banner.removeAllViews();
					// An Android View may have only one parent, so the ad is detached from any
					// previous container; addView would otherwise throw IllegalStateException.
					if (((ADBean) bean).getAdView().getParent() instanceof ViewGroup) {
						((ViewGroup) ((ADBean) bean).getAdView().getParent()).removeView(((ADBean) bean).getAdView());
					}
					((ADBean) bean).getAdView().getLayoutParams().height=700;
					banholder.banner.addView(((ADBean) bean).getAdView());
				}
				break;
		}
		return view;
	}

	@Override public int getItemViewType(int position) {
		return beans.get(position).getItemType();
	}

	@Override
	public  int getViewTypeCount() {
		return 2;
	}

	class ItemHolder {

		SimpleDraweeView image;
		SimpleDraweeView avatar;
		TextView title, userName, time;
		FrameLayout labelLayout;
	}
	class BannerHolder {

		LinearLayout banner;
	}
}
