/*
 * Gives typed access to the logo, device name, online text and status view of
 * item_smart_lock_select_hub. Either inflate overload feeds the new tree into bind, which looks up
 * the four children in a fixed order and then either builds the binding or throws. The binding
 * holds no state beyond these final view references, so one instance matches one inflated tree for
 * its whole lifetime.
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
 * View bindings for {@code item_smart_lock_select_hub.xml}.
 */
public final class ItemSmartLockSelectHubBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivLogo;

    public final TextView tvDeviceName;

    public final TextView tvOnline;

    /**
     * This field is typed as plain View, so callers get only View methods on it unless they cast.
     */
    public final View viStatus;

    private ItemSmartLockSelectHubBinding(ConstraintLayout rootView, ImageView ivLogo,
        TextView tvDeviceName, TextView tvOnline, View viStatus) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvDeviceName = tvDeviceName;
        this.tvOnline = tvOnline;
        this.viStatus = viStatus;
    }

    /** Returns this layout's root {@link ConstraintLayout}. */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root's layout_ attributes have no container to generate params from,
     * and the view is left detached.
     */
    public static ItemSmartLockSelectHubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is null, attachToParent must be false; otherwise addView is called on null and
     * throws.
     */
    public static ItemSmartLockSelectHubBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_smart_lock_select_hub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSmartLockSelectHubBinding bind(View rootView) {
        int id;
        // Lookups run in the order ivLogo, tvDeviceName, tvOnline, viStatus. If both tvOnline and
        // viStatus are absent, the message names tvOnline, because the break happens before
        // viStatus is searched.
        missingId: {
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            id = R.id.viStatus;
            View viStatus = ViewBindings.findChildViewById(rootView, id);
            if (viStatus == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // ConstraintLayout.
            return new ItemSmartLockSelectHubBinding((ConstraintLayout) rootView, ivLogo,
                tvDeviceName, tvOnline, viStatus);
        }
        // id here is whichever lookup last failed, and its resource name becomes the suffix of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
