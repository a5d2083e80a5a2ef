// Stand-in for the vendor list adapter com.q360.common.module.ui.recycleradapter (not served): a
// row was tapped.
package com.q360.common.module.ui.recycleradapter.iface;

import com.q360.common.module.ui.recycleradapter.base.RecyclerViewHolder;

public interface OnItemBindListener<T> {
    void onItemClick(RecyclerViewHolder viewHolder, T item, int position);
}
