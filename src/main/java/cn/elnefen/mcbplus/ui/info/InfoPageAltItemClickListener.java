/*
 * Item click handler for the info page that only logs the clicked position at error level. It
 * takes no other action with the item or the activity.
 */
package cn.elnefen.mcbplus.ui.info;

import android.view.View;
import android.widget.AdapterView;

import cn.elnefen.mcbplus.util.Logger;

class InfoPageAltItemClickListener implements AdapterView.OnItemClickListener {
    final InfoPageActivity activity;

    InfoPageAltItemClickListener(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.logError("devuser position = " + position);
    }
}
