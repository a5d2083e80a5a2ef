/*
 * Wraps the shopify_device_activity layout, whose root is also the one exposed view. Both inflate
 * overloads end in bind, which does no child lookup: container and the root are the same
 * ConstraintLayout object.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class ShopifyDeviceActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    private ShopifyDeviceActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopifyDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopifyDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag lets parent shape the layout params without attaching; attaching happens
        // below only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.shopify_device_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopifyDeviceActivityBinding bind(@NonNull View rootView) {
        // This explicit check throws a NullPointerException that names rootView, before the cast
        // below can fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a ConstraintLayout.
        ConstraintLayout container = (ConstraintLayout) rootView;

        return new ShopifyDeviceActivityBinding((ConstraintLayout) rootView, container);
    }
}
