// Stand-in for the vendor list adapter com.q360.common.module.ui.recycleradapter (not served): a
// list item and its view type.
package com.q360.common.module.ui.recycleradapter.iface;

public interface AdapterItem<T> {
    int getType();
}
