/*
 * Gives typed access to the dialog_lock_block_charge layout, whose root is a FrameLayout holding a
 * logo image and a text view. inflate builds the tree, and bind resolves both children before the
 * constructor stores them. A returned binding therefore always has both fields set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogLockBlockChargeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView toastText;

    private DialogLockBlockChargeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLogo,
            @NonNull TextView toastText) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.toastText = toastText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLockBlockChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the root's own layout params from the XML unresolved
        // against any container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLockBlockChargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_lock_block_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLockBlockChargeBinding bind(@NonNull View rootView) {
        int id;
        // ivLogo is checked before toastText, so if both are absent the error names ivLogo.
        missingId: {
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.toastText;
            TextView toastText = ViewBindings.findChildViewById(rootView, id);
            if (toastText == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout; any other root type fails this cast after
            // both children were found.
            return new DialogLockBlockChargeBinding((FrameLayout) rootView, ivLogo, toastText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
