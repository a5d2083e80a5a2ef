/*
 * Gives typed access to the dialog_lock_blocked_tip layout: a ConstraintLayout root with a
 * feedback text button, close and picture images, and description and title texts. Every creation
 * path ends in bind. bind either finds all five children and builds the binding or throws, so no
 * partly filled binding is ever returned.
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

public final class DialogLockBlockedTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnFeedback;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private DialogLockBlockedTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnFeedback, @NonNull ImageView ivClose, @NonNull ImageView ivPic,
            @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnFeedback = btnFeedback;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLockBlockedTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLockBlockedTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but never attached by the inflater. So even with
        // attachToParent true, bind receives the root, not parent.
        View root = inflater.inflate(R.layout.dialog_lock_blocked_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLockBlockedTipBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and id is reassigned before each one, so a break always
        // leaves the failing identifier in id.
        missingId: {
            id = R.id.btnFeedback;
            TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivPic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new DialogLockBlockedTipBinding((ConstraintLayout) rootView, btnFeedback, ivClose,
                    ivPic, tvDesc, tvTitle);
        }
        // getResourceName turns the bare int id into its readable resource name for the message.
        // The failure surfaces as a NullPointerException rather than a checked exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
