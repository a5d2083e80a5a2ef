/*
 * Adds two behaviours to RecyclerView: a load-more trigger and an empty-view swap. A scroll
 * listener calls onLoad when the last adapter position is visible and the load state is
 * LOAD_COMPLETE. The state set through setLoadState is also pushed to an LRecyclerViewAdapter,
 * which turns it into a footer row. An adapter data observer reruns checkIfEmpty whenever rows are
 * changed, inserted or removed, hiding this view and showing the empty view while the count is
 * zero.
 */
package com.valvodor.common.widget.complexlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks for more rows when scrolled to its end, shows the load state in its
 * adapter's footer and swaps to an empty view while it has no rows.
 */
public class LRecyclerView extends RecyclerView {
    /**
     * These state codes are shared with LRecyclerViewAdapter, which compares against the same
     * constants.
     */
    public static final int LOADING = 1001;
    public static final int LOAD_COMPLETE = 1002;
    public static final int NO_MORE = 1003;

    public interface OnLRecyclerLoadListener {
        void onLoad();
    }

    private OnLRecyclerLoadListener loadListener;
    private View emptyView;
    private int loadState = LOAD_COMPLETE;

    /**
     * Changed, inserted and removed are the events that can change the row count; range changes
     * and moves keep it the same.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public LRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView reports onScrolled with 0, 0 after a layout pass, so skipping it
                // keeps a fresh layout alone from loading. Outside LOAD_COMPLETE, scrolls are
                // ignored; until the caller changes the state, every scroll event at the end calls
                // onLoad again.
                if (loadListener == null || loadState != LOAD_COMPLETE || (dx == 0 && dy == 0)) {
                    return;
                }
                LayoutManager manager = getLayoutManager();
                Adapter<?> adapter = getAdapter();
                // Only LinearLayoutManager and its subclasses are checked. The last position
                // counts the adapter's footer row when one is shown.
                if (manager instanceof LinearLayoutManager && adapter != null && adapter.getItemCount() > 0
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadListener.onLoad();
                }
            }
        });
    }

    public void addOnLReclerLoad(OnLRecyclerLoadListener listener) {
        loadListener = listener;
    }

    /**
     * LOADING, LOAD_COMPLETE or NO_MORE; more rows are asked for only while LOAD_COMPLETE.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The state is mirrored into the adapter, so its footer follows it.
        if (getAdapter() instanceof LRecyclerViewAdapter) {
            ((LRecyclerViewAdapter) getAdapter()).setLoadState(loadState);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter<?> old = getAdapter();
        if (old != null) {
            // The old adapter is detached from the observer, so its changes stop toggling
            // visibility.
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
            // The current state is pushed into the new adapter, so setLoadState and setAdapter can
            // be called in either order.
            if (adapter instanceof LRecyclerViewAdapter) {
                ((LRecyclerViewAdapter) adapter).setLoadState(loadState);
            }
        }
        checkIfEmpty();
    }

    /**
     * Shows the empty view in place of the list while the adapter has no rows.
     */
    public void checkIfEmpty() {
        // Without an empty view or an adapter, visibility is left as it is.
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
