/*
 * Binds the layout view_device_category, whose LinearLayout root holds a RecyclerView and a
 * TextView. inflate builds the tree, and bind then looks up both children by ID or throws naming
 * the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewDeviceCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvDeviceList;

    @NonNull
    public final TextView tvCategoryName;

    private ViewDeviceCategoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDeviceList,
            @NonNull TextView tvCategoryName) {
        this.rootView = rootView;
        this.rvDeviceList = rvDeviceList;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here and the parent is only used for layout params; a true flag
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_device_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDeviceCategoryBinding bind(@NonNull View rootView) {
        int id;
        // A null result for either lookup breaks to the throw; the lookups run in field order, so
        // rvDeviceList is reported first if both are absent.
        missingId: {
            id = R.id.rvDeviceList;
            RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceList == null) {
                break missingId;
            }

            id = R.id.tvCategoryName;
            TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens only here, after both children were found.
            return new ViewDeviceCategoryBinding((LinearLayout) rootView, rvDeviceList, tvCategoryName);
        }
        // The stored ID is that of the lookup that failed, turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
