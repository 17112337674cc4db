/*
 * Toggles the related rows of a WritingRelAdapter when an extended image row's expand control is
 * tapped. If the adapter's ready flag is set, every element of relatedItems is removed from items
 * and the up arrow is shown. Otherwise relatedItems are inserted right after this row's position
 * and the down arrow is shown. The flag is then flipped.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.view.View;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.util.Logger;

class ExpandImageClickListener implements View.OnClickListener {
    final WritingRelAdapter adapter;
    final WritingRelAdapter.ExtendImageViewHolder holder;
    final int position;

    ExpandImageClickListener(WritingRelAdapter relAdapter,WritingRelAdapter.ExtendImageViewHolder extendImageViewHolder
            ,int i) {
        adapter = relAdapter;
        holder = extendImageViewHolder;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        Logger.logError("点击啦");
        if(adapter.ready)
        {
            adapter.items.removeAll(adapter.relatedItems);
            holder.expand.setBackgroundResource(R.mipmap.up_arrow);
            adapter.notifyDataSetChanged();
        }
        else {
            adapter.items.addAll(position+1,adapter.relatedItems);
            holder.expand.setBackgroundResource(R.mipmap.down_arrow);
            adapter.notifyDataSetChanged();
        }
        adapter.ready =  !adapter.ready;
    }
}
