/*
 * Wraps the subclass's rows, supplied through the getL, onCreateL and onBindL methods, and appends
 * one footer row after them. The footer appears only when there is at least one row and the state
 * is LOADING or NO_MORE. It shows a progress bar while loading and the over text otherwise.
 * LRecyclerView sets the state, and each change rebinds the whole list.
 */
package com.valvodor.common.widget.complexlistview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.common.databinding.ListviewFooterBinding;

/**
 * Adapter of an LRecyclerView: the subclass's rows, then a footer that shows the load-more
 * state (a spinner while loading, the "over" text once everything is loaded).
 */
public abstract class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Integer.MIN_VALUE keeps the footer type apart from subclass view types, which default to 0.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private int loadState = LRecyclerView.LOAD_COMPLETE;
    private CharSequence overText;

    protected abstract BaseHolder onCreateLViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindLViewHolder(BaseHolder holder, int position);

    protected abstract int getLItemCount();

    protected int getLItemViewType(int position) {
        return 0;
    }

    public void setOverText(CharSequence overText) {
        this.overText = overText;
        notifyFooter();
    }

    public void setLoadState(int loadState) {
        // Setting the same state again is ignored, which avoids a full rebind.
        if (this.loadState != loadState) {
            this.loadState = loadState;
            notifyFooter();
        }
    }

    public int getLoadState() {
        return loadState;
    }

    private boolean showFooter() {
        // An empty list gets no footer, so the count stays zero and LRecyclerView's empty check
        // sees it. LOAD_COMPLETE hides the footer.
        return getLItemCount() > 0 && (loadState == LRecyclerView.LOADING || loadState == LRecyclerView.NO_MORE);
    }

    private void notifyFooter() {
        // A full data-set change also reaches LRecyclerView's observer through onChanged.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getLItemCount() + (showFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the subclass rows is the footer; there is at most one.
        if (position >= getLItemCount()) {
            return TYPE_FOOTER;
        }
        return getLItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(ListviewFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return onCreateLViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ListviewFooterBinding binding = ((FooterHolder) holder).binding;
            boolean loading = loadState == LRecyclerView.LOADING;
            binding.pullToRefreshLoadProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            // When not loading (that is, NO_MORE), the progress bar is hidden and the over text is
            // shown instead.
            binding.pullToRefreshLoadmoreText.setVisibility(loading ? View.GONE : View.VISIBLE);
            binding.pullToRefreshLoadmoreText.setText(overText);
        } else {
            // Subclass holders must extend BaseHolder, or this cast throws.
            onBindLViewHolder((BaseHolder) holder, position);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final ListviewFooterBinding binding;

        FooterHolder(ListviewFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
