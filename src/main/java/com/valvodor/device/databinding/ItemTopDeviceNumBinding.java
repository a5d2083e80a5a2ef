/*
 * Binds the device icon and count text of item_top_device_num so the caller can set them directly.
 * Both inflate methods end in bind. bind returns a binding only when ivDeviceIcon and tvNum are
 * both found under the root, and otherwise throws a NullPointerException naming the missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * View binding for {@code item_top_device_num.xml}.
 */
public final class ItemTopDeviceNumBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivDeviceIcon;

    public final TextView tvNum;

    private ItemTopDeviceNumBinding(ConstraintLayout rootView, ImageView ivDeviceIcon,
        TextView tvNum) {
        this.rootView = rootView;
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvNum = tvNum;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload delegates with a null parent and false, so the root is neither attached nor
     * given layout params from a container.
     */
    public static ItemTopDeviceNumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent lends layout params during inflation even when attachToParent is false, so the
     * root's XML sizes take effect relative to that container.
     */
    public static ItemTopDeviceNumBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_top_device_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTopDeviceNumBinding bind(View rootView) {
        int id;
        // id is reassigned before each search, so after a break it identifies the view that was
        // not found.
        missingId: {
            id = R.id.ivDeviceIcon;
            ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemTopDeviceNumBinding((ConstraintLayout) rootView, ivDeviceIcon, tvNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
