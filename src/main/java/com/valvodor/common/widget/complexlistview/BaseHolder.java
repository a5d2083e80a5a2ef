/*
 * refreshData keeps a row's data and adapter position in fields that subclasses read; a subclass
 * that overrides it keeps them set only by calling super.
 */
package com.valvodor.common.widget.complexlistview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder of an LRecyclerViewAdapter row; refreshData binds a row's data.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected T data;
    protected int position;

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void refreshData(T data, int position) {
        this.data = data;
        this.position = position;
    }
}
