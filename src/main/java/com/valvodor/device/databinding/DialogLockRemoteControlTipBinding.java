/*
 * Gives typed access to the dialog_lock_remote_control_tip layout: under a ConstraintLayout root
 * are an unlock AppCompatButton, a not-show-again AppCompatCheckBox, close and icon images, and
 * step tip and title texts. Together, inflate and bind ensure that a returned binding holds all
 * six children; any absent one aborts with an exception naming it. The binding only keeps
 * references and reads no state from the checkbox or buttons.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogLockRemoteControlTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnUnlock;

    /**
     * Typed as AppCompatCheckBox, so the view with this id must be that class for the typed
     * assignment in bind to succeed.
     */
    @NonNull
    public final AppCompatCheckBox cbNotShowAgain;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvStepTip;

    @NonNull
    public final TextView tvTitle;

    private DialogLockRemoteControlTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnUnlock, @NonNull AppCompatCheckBox cbNotShowAgain,
            @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull TextView tvStepTip,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnUnlock = btnUnlock;
        this.cbNotShowAgain = cbNotShowAgain;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvStepTip = tvStepTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLockRemoteControlTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): a detached root with no layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLockRemoteControlTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so bind receives the dialog root even
        // when a parent is supplied.
        View root = inflater.inflate(R.layout.dialog_lock_remote_control_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLockRemoteControlTipBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btnUnlock, cbNotShowAgain, ivClose, ivIcon, tvStepTip, then tvTitle. The
        // first null leaves this block with id pointing at that view.
        missingId: {
            id = R.id.btnUnlock;
            AppCompatButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlock == null) {
                break missingId;
            }

            id = R.id.cbNotShowAgain;
            AppCompatCheckBox cbNotShowAgain = ViewBindings.findChildViewById(rootView, id);
            if (cbNotShowAgain == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvStepTip;
            TextView tvStepTip = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogLockRemoteControlTipBinding((ConstraintLayout) rootView, btnUnlock,
                    cbNotShowAgain, ivClose, ivIcon, tvStepTip, tvTitle);
        }
        // Example: a layout lacking ivIcon passes the first three checks and fails the fourth, so
        // the message names ivIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
