// Stand-in for the vendor list adapter com.q360.common.module.ui.recycleradapter (not served): the
// end of a list was reached (or a reload was asked for).
package com.q360.common.module.ui.recycleradapter.iface;

public interface OnLoadMoreListener {
    void onLoadMore(boolean isReload);
}
