/*
 * Wraps a dialog's root view and caches findViewById results by id in a SparseArray, so repeated
 * lookups of one id skip the tree search.
 */
package com.valvodor.common.ui.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * Looks up and caches the views of a ControlBaseDialog's layout.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, which reads as a miss, so it is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
