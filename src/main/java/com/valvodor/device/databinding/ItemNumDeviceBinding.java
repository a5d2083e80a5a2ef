/*
 * Binds the numbered-device list item, rooted in a ConstraintLayout, to one icon ImageView and two
 * TextViews. The inflate overloads create the hierarchy from R.layout.item_num_device and delegate
 * to bind. bind searches the three IDs in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first one not found, so a caller never sees a partly filled
 * binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemNumDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvNum;

    /**
     * Private; bind is its only caller, and it passes only views it has already checked for null.
     */
    private ItemNumDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceName,
            @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvDeviceName = tvDeviceName;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNumDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the inflated layout and not the parent; bind
        // casts it to ConstraintLayout.
        View root = inflater.inflate(R.layout.item_num_device, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumDeviceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be named in the exception.
        int id;
        // The search order fixes which view is reported: if tvDeviceName and tvNum are both
        // missing, only tvDeviceName appears in the message.
        missingId: {
            id = R.id.ivDeviceIcon;
            ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemNumDeviceBinding((ConstraintLayout) rootView, ivDeviceIcon, tvDeviceName,
                    tvNum);
        }
        // Reached only by a break, with id holding the ID of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
