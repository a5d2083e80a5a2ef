/*
 * Lets adapters built on BaseQuickAdapter create each item from a view binding instead of a layout
 * id, and passes that binding to convert through a typed holder.
 */
package com.valvodor.common.widget.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvodor.common.util.ViewBindingUtils;

/**
 * BaseQuickAdapter whose items are inflated from the binding VB, found from the subclass's type
 * arguments.
 */
public abstract class BaseViewBindingAdapter<T, VB extends ViewBinding>
        extends BaseQuickAdapter<T, BaseViewBindingAdapter.BaseVBViewHolder<VB>> {

    public BaseViewBindingAdapter() {
        // No layout id; onCreateDefViewHolder builds every item view from the binding instead.
        super(0);
    }

    @NonNull
    @Override
    protected BaseVBViewHolder<VB> onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        VB binding = ViewBindingUtils.binding(this, LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseVBViewHolder<>(binding);
    }

    /**
     * Subclasses fill each item through holder.binding.
     */
    @Override
    protected abstract void convert(BaseVBViewHolder<VB> holder, T item);

    public static class BaseVBViewHolder<VB extends ViewBinding> extends BaseViewHolder {
        public final VB binding;

        public BaseVBViewHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
