/*
 * Binds the activity_bootloader_recover layout, whose root is a ConstraintLayout, to a nested
 * binding for an included empty-state sub-layout, a RecyclerView inside a SwipeRefreshLayout, a
 * top bar and a title. Both inflate paths pass the view tree to bind. bind resolves the five IDs
 * in a fixed order and only then builds the object. A missing ID ends in a NullPointerException
 * naming that ID, so a successfully returned binding always has all five fields set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityBootloaderRecoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The binding of the included sub-layout, not a view. It is created in bind from the child
     * with ID layoutEmpty, and its getRoot exposes that child.
     */
    @NonNull
    public final LayoutOtaModeDeviceEmptyBinding layoutEmpty;

    @NonNull
    public final RecyclerView rvDeviceList;

    /**
     * Found independently of rvDeviceList. Both are searched from the root, so it does not matter
     * which of the two contains the other.
     */
    @NonNull
    public final SwipeRefreshLayout srlDeviceList;

    @NonNull
    public final QMUITopBarLayout topbar;

    @NonNull
    public final TextView tvTitle;

    private ActivityBootloaderRecoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutOtaModeDeviceEmptyBinding layoutEmpty, @NonNull RecyclerView rvDeviceList,
            @NonNull SwipeRefreshLayout srlDeviceList, @NonNull QMUITopBarLayout topbar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rvDeviceList = rvDeviceList;
        this.srlDeviceList = srlDeviceList;
        this.topbar = topbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBootloaderRecoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBootloaderRecoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null, is used by the inflater only for layout params.
        // Attachment is done on the next line and needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_bootloader_recover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBootloaderRecoverBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks to the code after this block, leaving id equal to the ID that
        // was missing.
        missingId: {
            // Looked up first. If the included sub-layout is absent, that is reported before any
            // check on the list views.
            id = R.id.layoutEmpty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Built only after the null check. Any failure while binding the sub-layout's own
            // children comes from that class's bind, not from the labeled block here.
            LayoutOtaModeDeviceEmptyBinding binding_layoutEmpty = LayoutOtaModeDeviceEmptyBinding.bind(layoutEmpty);

            id = R.id.rvDeviceList;
            RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceList == null) {
                break missingId;
            }

            id = R.id.srlDeviceList;
            SwipeRefreshLayout srlDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (srlDeviceList == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Receives the nested binding, not the raw layoutEmpty view, which is why the field
            // type differs from the type found by the lookup.
            return new ActivityBootloaderRecoverBinding((ConstraintLayout) rootView,
                    binding_layoutEmpty, rvDeviceList, srlDeviceList, topbar, tvTitle);
        }
        // Example: if layoutEmpty and rvDeviceList are present but srlDeviceList is not, id is
        // R.id.srlDeviceList, and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
