package cn.elnefen.mcbplus.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Discription Adapter 内部点击事件的回调
 *
 */
public class ItemClickViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	/**
	 * May be null; clicks are then ignored.
	 */
	private OnItemClickListener listener;

	public ItemClickViewHolder(View itemView, OnItemClickListener listener) {
		super(itemView);
		this.listener = listener;
		// The whole item view is the click target.
		itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			// Reports the layout position minus 1 (the list's header row), so the listener gets the
			// data position.
			listener.onItemClicked(getLayoutPosition() - 1);
		}
	}

	public interface OnItemClickListener {
		/**
		 * @Description 内部点击事件的回调接口.
		 * @param position
		 * 			点击的item 位置
		 */
		void onItemClicked(int position);
	}
}
