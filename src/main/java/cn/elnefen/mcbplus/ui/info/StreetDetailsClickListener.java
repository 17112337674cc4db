/*
 * Click handler that opens the street details screen for a blog entry, passing the entry's
 * category id as an int extra named clazz.
 */
package cn.elnefen.mcbplus.ui.info;

import android.content.Intent;
import android.view.View;

import cn.elnefen.mcbplus.bean.BlogBean;
import cn.elnefen.mcbplus.ui.street.StreetDetailsActivity;

class StreetDetailsClickListener implements View.OnClickListener {
    final InfomationActivityCopy copy;
    final BlogBean bean;

    StreetDetailsClickListener(InfomationActivityCopy copy, BlogBean bean) {
        this.copy = copy;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(copy, StreetDetailsActivity.class);
        // parseInt throws NumberFormatException when the category id is not a whole number, so the
        // click then fails before any screen starts.
        intent.putExtra("clazz", Integer.parseInt(bean.getCatid()));
        copy.startActivity(intent);
    }
}
