/*
 * Supplies the footer row for a BaseRecyclerViewAdapter list that pages in more items. Each footer
 * holder inflates one layout, and each state getter picks a child out of it by id for the base
 * class to show or hide.
 */
package com.valvodor.device.impl.motionsensor.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valvodor.milebex.R;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class CustomLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup viewGroup) {
        // attachToRoot is false because the adapter attaches the row to the RecyclerView itself.
        return LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.view_load_more, viewGroup, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R.id.load_more_load_fail_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder baseViewHolder) {
        // The complete state reuses the end view
        return baseViewHolder.findView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.findView(R.id.load_more_load_end_view);
    }
}
