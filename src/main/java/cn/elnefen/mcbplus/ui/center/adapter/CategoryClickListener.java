/*
 * Opens the street detail screen for a favourite's category when its label is tapped, passing the
 * category id as the "clazz" extra.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.content.Intent;
import android.view.View;

import cn.elnefen.mcbplus.bean.CollectionBean;
import cn.elnefen.mcbplus.ui.street.StreetDetailsActivity;

class CategoryClickListener implements View.OnClickListener {
  final CollectionAdapter adapter;
  final CollectionBean collection;

  CategoryClickListener(CollectionAdapter adapter, CollectionBean collection) {
    this.adapter = adapter;
    this.collection = collection;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(adapter.context, StreetDetailsActivity.class);
    // catid must be a decimal integer string, since Integer.parseInt throws NumberFormatException
    // otherwise; the adapter attaches this listener only when catid is non-empty and maps to a
    // name.
    intent.putExtra("clazz", Integer.parseInt(collection.getCatid()));// 区别分类标签
    adapter.context.startActivity(intent);
  }
}
