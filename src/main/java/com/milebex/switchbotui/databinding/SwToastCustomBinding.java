/*
 * Binds the sw_toast_custom layout, whose root is itself a TextView. The binding therefore does no
 * child lookups, and its toastText field refers to the same object as its root.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class SwToastCustomBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView toastText;

    private SwToastCustomBinding(@NonNull TextView rootView, @NonNull TextView toastText) {
        this.rootView = rootView;
        this.toastText = toastText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SwToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwToastCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.sw_toast_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwToastCustomBinding bind(@NonNull View rootView) {
        // This turns a null root into a NullPointerException naming rootView before either cast
        // runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The text view is the root itself, so it is cast rather than searched for. A root of any
        // other type throws ClassCastException here.
        TextView toastText = (TextView) rootView;

        return new SwToastCustomBinding((TextView) rootView, toastText);
    }
}
