/*
 * Opens the adapter's remove-confirmation dialog for one favourite when its remove button is
 * tapped, passing the row position, favid and idtype captured at bind time.
 */
package cn.elnefen.mcbplus.ui.center.adapter;

import android.view.View;

import cn.elnefen.mcbplus.bean.CollectionBean;

class FavRemoveClickListener implements View.OnClickListener {
  final CollectionAdapter adapter;
  final int position;
  final String favId;
  final CollectionBean collection;

  FavRemoveClickListener(CollectionAdapter adapter, int position, String favId, CollectionBean collection) {
    this.adapter = adapter;
    this.position = position;
    this.favId = favId;
    this.collection = collection;
  }

  @Override
  public void onClick(View v) {
    adapter.showRemoveDialog(position, favId, collection.getIdtype());
  }
}
