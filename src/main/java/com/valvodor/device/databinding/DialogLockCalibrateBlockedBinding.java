/*
 * Gives typed access to the dialog_lock_calibrate_blocked layout: under a ConstraintLayout root
 * sit a contact text, a recalibrate AppCompatButton, a reinstall text, three step tips, a step
 * title and a title. inflate creates the tree and defers to bind. bind checks all eight children
 * in declaration order and passes them to the constructor in that same order. A binding exists
 * only when every one of the eight was found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogLockCalibrateBlockedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnContact;

    /**
     * Unlike its neighbours this field is typed as AppCompatButton, so the view with id
     * btnRecalibrate must be that class or a subclass for the typed assignment in bind to succeed.
     */
    @NonNull
    public final AppCompatButton btnRecalibrate;

    @NonNull
    public final TextView btnReinstall;

    @NonNull
    public final TextView tvStepTip1;

    @NonNull
    public final TextView tvStepTip2;

    @NonNull
    public final TextView tvStepTip3;

    @NonNull
    public final TextView tvStepTitle;

    @NonNull
    public final TextView tvTitle;

    private DialogLockCalibrateBlockedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnContact, @NonNull AppCompatButton btnRecalibrate,
            @NonNull TextView btnReinstall, @NonNull TextView tvStepTip1,
            @NonNull TextView tvStepTip2, @NonNull TextView tvStepTip3,
            @NonNull TextView tvStepTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnContact = btnContact;
        this.btnRecalibrate = btnRecalibrate;
        this.btnReinstall = btnReinstall;
        this.tvStepTip1 = tvStepTip1;
        this.tvStepTip2 = tvStepTip2;
        this.tvStepTip3 = tvStepTip3;
        this.tvStepTitle = tvStepTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLockCalibrateBlockedBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, leaving it to the caller to
        // place the root later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLockCalibrateBlockedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_lock_calibrate_blocked, parent, false);
        // Attachment happens before bind runs. If bind then throws, the root has already been
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLockCalibrateBlockedBinding bind(@NonNull View rootView) {
        int id;
        // With eight lookups in sequence, a layout that lacks both tvStepTip2 and tvTitle reports
        // only tvStepTip2. The break on the first gap skips the remaining checks.
        missingId: {
            id = R.id.btnContact;
            TextView btnContact = ViewBindings.findChildViewById(rootView, id);
            if (btnContact == null) {
                break missingId;
            }

            id = R.id.btnRecalibrate;
            AppCompatButton btnRecalibrate = ViewBindings.findChildViewById(rootView, id);
            if (btnRecalibrate == null) {
                break missingId;
            }

            id = R.id.btnReinstall;
            TextView btnReinstall = ViewBindings.findChildViewById(rootView, id);
            if (btnReinstall == null) {
                break missingId;
            }

            id = R.id.tvStepTip1;
            TextView tvStepTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTip1 == null) {
                break missingId;
            }

            id = R.id.tvStepTip2;
            TextView tvStepTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTip2 == null) {
                break missingId;
            }

            id = R.id.tvStepTip3;
            TextView tvStepTip3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTip3 == null) {
                break missingId;
            }

            id = R.id.tvStepTitle;
            TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogLockCalibrateBlockedBinding((ConstraintLayout) rootView, btnContact,
                    btnRecalibrate, btnReinstall, tvStepTip1, tvStepTip2, tvStepTip3, tvStepTitle,
                    tvTitle);
        }
        // Only a break reaches this point, so id always holds an identifier that was actually
        // looked up. The resource name turns that bare integer into a readable identifier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
