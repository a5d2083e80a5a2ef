/*
 * Adds load-more behavior to a RecyclerView. The scroll listener attached by attachToRecyclerView
 * checks whether the last visible item is the adapter's last position, and if so asks the
 * OnLoadMoreListener for more items. FooterHolder puts its footer view into a RelativeLayout
 * container, which the adapter reads through getContainerLayout. While the loading view is the
 * container's first child, checkLoadMore does not call the listener.
 */
package com.q360.common.module.ui.recycleradapter.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.q360.common.module.ui.recycleradapter.iface.OnLoadMoreListener;

public class LoadMoreHelper {
    private RelativeLayout containerLayout;
    private FooterHolder footerHolder;
    /**
     * Starts true and stays true until the first onScrolled in which the last item is not visible.
     * While it is true, loads are triggered from onScrolled; after that, only when scrolling comes
     * to rest.
     */
    private boolean firstPage = true;
    private OnLoadMoreListener loadMoreListener;

    private Context mContext;
    private RecyclerView.Adapter adapter;
    private RecyclerView.OnScrollListener userScrollListener;

    private boolean loadMoreEnabled;

    public LoadMoreHelper(Context context, RecyclerView.Adapter adapter, boolean loadMoreEnabled) {
        this.mContext = context;
        this.adapter = adapter;
        this.loadMoreEnabled = loadMoreEnabled;
        // When load-more is disabled, no FooterHolder is created, so no container is built through
        // it.
        if (loadMoreEnabled) {
            footerHolder = new FooterHolder(this);
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public RelativeLayout getContainerLayout() {
        // When no footer has been set, this returns a new, empty layout that is not stored, so
        // every such call gets a different instance.
        return containerLayout == null ? new RelativeLayout(mContext) : containerLayout;
    }

    public View inflateView(int resId) {
        View ret = null;
        // A resource id of zero or less gives null.
        if (resId > 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // The layout is inflated with a null root, so its own root layout params are not used;
            // setFooterView supplies match-parent width and wrap-content height instead.
            ret = inflater.inflate(resId, null);
        }
        return ret;
    }

    public void attachToRecyclerView(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // After the first page, a load is checked only when scrolling stops. For example,
                // with 20 items and a last visible position of 19, 19 + 1 equals 20, so
                // checkLoadMore runs.
                if (loadMoreEnabled && loadMoreListener != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = findLastVisiblePosition(layoutManager);
                    if (!firstPage && lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                        checkLoadMore();
                    }
                }

                if(userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (loadMoreEnabled && loadMoreListener != null) {
                    // On the first page, a list short enough to show its last item triggers a load
                    // from any scroll callback. The first callback in which the last item is not
                    // visible switches to loads checked only when scrolling stops.
                    if (firstPage && findLastVisiblePosition(layoutManager) + 1 == adapter.getItemCount()) {
                        checkLoadMore();
                    } else if (firstPage) {
                        firstPage = false;
                    }
                }

                if(userScrollListener != null) {
                    userScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    /**
     * Other layout managers give -1. Then -1 + 1 equals the item count only when the adapter is
     * empty.
     */
    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one position for each span, and the largest of these is the
            // last visible item; for example, spans [17, 19, 18] give 19.
            return maxOfArray(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null));
        } else {
            return -1;
        }
    }

    private int maxOfArray(int[] array) {
        // Starts from the first element, so the array must not be empty.
        int result = array[0];
        for(int i : array) {
            if(i > result) {
                result = i;
            }
        }
        return result;
    }

    private void checkLoadMore() {

        // The listener is called, with false, only when the container's first child is not the
        // loading view that FooterHolder recorded.
        if(containerLayout.getChildAt(0) != footerHolder.getCurrentView()) {
            loadMoreListener.onLoadMore(false);
        }
    }

    public void setFooterView(View footerView) {

        if(footerView == null) {
            return;
        }

        if(containerLayout == null) {
            containerLayout = new RelativeLayout(mContext);
        }

        // The container holds at most one footer, because the old one is removed before the new
        // one is added.
        clearFooter();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        containerLayout.addView(footerView, params);
    }

    private void clearFooter() {
        containerLayout.removeAllViews();
    }
}
