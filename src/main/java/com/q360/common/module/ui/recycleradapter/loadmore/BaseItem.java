/*
 * An abstract adapter item that holds a data list, an integer view type returned by getType, and
 * an ItemType kind of HEADER, FOOTER or EMPTY.
 */
package com.q360.common.module.ui.recycleradapter.loadmore;

import com.q360.common.module.ui.recycleradapter.iface.AdapterItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItem<T> implements AdapterItem<T> {

    private ItemType itemType;
    private List<T> data;
    private int type;

    public BaseItem(List<T> data, int type, ItemType itemType) {
        this.type = type;
        this.itemType = itemType;

        // A null list is replaced with a new empty ArrayList, so the stored list is never null.
        if(data == null) {
            data = new ArrayList<T>();
        }

        this.data = data;
    }

    @Override
    public int getType() {
        return type;
    }

    public enum ItemType{
        HEADER, FOOTER, EMPTY
    }
}
