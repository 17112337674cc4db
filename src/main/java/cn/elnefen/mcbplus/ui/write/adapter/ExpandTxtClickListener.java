/*
 * Same toggle as for image rows, driven from an extended text row. When ready is set, relatedItems
 * are removed from items with the up arrow shown. Otherwise they are inserted just after this
 * row's position with the down arrow shown. The shared ready flag is then flipped and the list
 * redrawn.
 */
package cn.elnefen.mcbplus.ui.write.adapter;

import android.view.View;

import cn.elnefen.mcbplus.R;
import cn.elnefen.mcbplus.util.Logger;

class ExpandTxtClickListener implements View.OnClickListener {
    final WritingRelAdapter adapter;
    final WritingRelAdapter.ExtendTxtViewHolder holder;
    final int position;

    ExpandTxtClickListener(WritingRelAdapter relAdapter,WritingRelAdapter.ExtendTxtViewHolder extendTxtViewHolder
            ,int i) {
        adapter = relAdapter;
        holder = extendTxtViewHolder;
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
