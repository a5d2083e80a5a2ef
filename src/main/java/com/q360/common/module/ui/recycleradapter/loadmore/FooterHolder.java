/*
 * Tracks which footer view LoadMoreHelper shows below the list. showLayout inflates a layout
 * through the owner and hands the result to showView, which puts it into the owner's container.
 * getCurrentView gives back the view only while the first entry of layoutIds is showing.
 */
package com.q360.common.module.ui.recycleradapter.loadmore;

import android.view.View;

import com.q360.fastconnect.R;

// 有状态类
public class FooterHolder {

    private View footerView;

    private LoadMoreHelper owner;

    private int[] layoutIds = new int[] {
            R.layout.r_l_load_loading_layout,
            R.layout.r_l_load_end_layout,
            R.layout.r_l_load_failed_layout
    };

    private FooterState state;
    private View currentView;

    /**
     * The constructor shows the second entry of layoutIds right away through the owner. The
     * owner's context must therefore already be set, which LoadMoreHelper does before it creates
     * this holder.
     */
    public FooterHolder(LoadMoreHelper owner) {
        this.owner = owner;
        init();
    }

    public void init() {
        showLayout(layoutIds[1]);
    }

    public void showView(View view) {

        // Showing the same view again does nothing, so the container is not cleared and rebuilt.
        if(view == footerView) {
            return;
        }

        state = FooterState.none;

        footerView = view;
        owner.setFooterView(footerView);
    }

    public void showLayout(int layoutId) {
        // inflateView returns null for a resource id of zero or less, and setFooterView then
        // ignores that null view.
        View view = owner.inflateView(layoutId);
        showView(view);
        // Only the loading footer marks a request in flight, so checkLoadMore skips a second one.
        currentView = layoutId == layoutIds[0] ? view : null;
    }

    public View getCurrentView() {
        return currentView;
    }
}
