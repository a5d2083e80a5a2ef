/*
 * Base for a popup list menu: subclasses build the content layout and supply each row's layout and
 * binding, which the inner ListAdapter forwards to them. The class is itself the item listener, so
 * every row click is passed to the caller's listener and then closes the popup. dismiss() acts
 * only on the popupWindow field, while createPopupWindow returns a new window without storing it
 * there, so a subclass assigns the field itself for dismissal to reach the shown window.
 */
package com.q360.voice.base.common.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.q360.common.module.ui.recycleradapter.adapter.BaseRecyclerAdapter;
import com.q360.common.module.ui.recycleradapter.base.RecyclerViewHolder;
import com.q360.common.module.ui.recycleradapter.iface.OnItemBindListener;

import java.util.List;

public abstract class CustomPopupWindowMrg<T> implements PopupWindow.OnDismissListener, OnItemBindListener<T> {

    protected Context context;

    protected int backgroundResId;

    /**
     * Caller's listener; may be null, in which case a click only dismisses the popup.
     */
    protected OnItemBindListener<T> itemClickListener = null;
    protected ListAdapter listAdapter;
    protected PopupWindow popupWindow;

    public CustomPopupWindowMrg(Context context, int backgroundResId, OnItemBindListener<T> itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.backgroundResId = backgroundResId;
    }

    /**
     * The content view is built before the window so it can be set at once; registering this as
     * the dismiss listener makes onDismiss run on close, and the background is read from
     * backgroundResId through the given context, so that id must name a drawable.
     */
    protected PopupWindow createPopupWindow(Context context, List<T> data) {
        LinearLayout contentView = createContentView(context, data);

        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);
        popupWindow.setOnDismissListener(this);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(backgroundResId));

        return popupWindow;
    }

    protected abstract LinearLayout createContentView(Context context, List<T> data);

    /**
     * Empty hook that subclasses may override to react when the window closes.
     */
    @Override
    public void onDismiss() {

    }

    /**
     * Does nothing until a window has been stored in the field.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * The listener runs before dismiss(), so it sees the popup still open.
     */
    @Override
    public void onItemClick(RecyclerViewHolder viewHolder, T item, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(viewHolder, item, position);
        }
        dismiss();
    }

    /**
     * Row layout resource, read by ListAdapter.getItemLayoutId for every row.
     */
    protected abstract int getItemLayoutId2();
    protected abstract void convertItem(RecyclerViewHolder viewHolder, T item, int position);


    /**
     * Inner, not static, so each adapter calls the enclosing instance's abstract hooks and rows
     * render as the subclass defines.
     */
    public class ListAdapter extends BaseRecyclerAdapter<T> {
        public ListAdapter(Context contex, List<T> data, boolean isOpenLoadMore) {
            super(contex, data, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return getItemLayoutId2();
        }

        @Override
        protected void convert(final RecyclerViewHolder viewHolder, T item, final int position) {
            convertItem(viewHolder, item, position);
        }
    }
}
