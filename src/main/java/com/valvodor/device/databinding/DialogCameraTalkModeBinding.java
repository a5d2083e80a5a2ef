/*
 * Binds R.layout.dialog_camera_talk_mode to one object. The object holds the ConstraintLayout
 * root, two RelativeLayout items, two AppCompatImageViews, three line Views, an AppCompatTextView
 * title and four TextViews, the last being tvTip. inflate and bind both reach the private
 * constructor only after bind has found every child. A missing child stops bind with an exception
 * naming its ID. Apart from tvTip, the IDs match those bound for dialog_cam_video_mode. Each
 * lookup searches only under the given root, so the two bindings do not clash while each is bound
 * to its own inflated root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogCameraTalkModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout itemMulti;

    @NonNull
    public final RelativeLayout itemSingle;

    @NonNull
    public final AppCompatImageView ivItem1;

    @NonNull
    public final AppCompatImageView ivItem2;

    /**
     * Typed as plain View, like ivLine2 and ivLine3, so any view class may carry these IDs.
     */
    @NonNull
    public final View ivLine1;

    @NonNull
    public final View ivLine2;

    @NonNull
    public final View ivLine3;

    /**
     * Looked up by R.id.title_tv, not a camel-case ID like the other fields.
     */
    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final TextView tvCancelBtn;

    @NonNull
    public final TextView tvMulti;

    @NonNull
    public final TextView tvSingle;

    /**
     * Bound from R.id.tvTip; it is the last lookup in bind, so it is reported only when every
     * other child exists.
     */
    @NonNull
    public final TextView tvTip;

    /**
     * Private, so every instance comes from bind with all twelve children already checked against
     * null.
     */
    private DialogCameraTalkModeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout itemMulti,
            @NonNull RelativeLayout itemSingle, @NonNull AppCompatImageView ivItem1,
            @NonNull AppCompatImageView ivItem2, @NonNull View ivLine1, @NonNull View ivLine2,
            @NonNull View ivLine3, @NonNull AppCompatTextView titleTv, @NonNull TextView tvCancelBtn,
            @NonNull TextView tvMulti, @NonNull TextView tvSingle, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.itemMulti = itemMulti;
        this.itemSingle = itemSingle;
        this.ivItem1 = ivItem1;
        this.ivItem2 = ivItem2;
        this.ivLine1 = ivLine1;
        this.ivLine2 = ivLine2;
        this.ivLine3 = ivLine3;
        this.titleTv = titleTv;
        this.tvCancelBtn = tvCancelBtn;
        this.tvMulti = tvMulti;
        this.tvSingle = tvSingle;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container.
     */
    @NonNull
    public static DialogCameraTalkModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCameraTalkModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached; parent only supplies LayoutParams, and it must be non-null for the
        // addView below when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_camera_talk_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCameraTalkModeBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so the exception after the block can name the child that
        // was missing.
        int id;
        // Example: binding a root inflated from dialog_cam_video_mode passes the first eleven
        // lookups, since those IDs exist there too. It then breaks at tvTip, unless that layout
        // also holds it.
        missingId: {
            id = R.id.itemMulti;
            RelativeLayout itemMulti = ViewBindings.findChildViewById(rootView, id);
            if (itemMulti == null) {
                break missingId;
            }

            id = R.id.itemSingle;
            RelativeLayout itemSingle = ViewBindings.findChildViewById(rootView, id);
            if (itemSingle == null) {
                break missingId;
            }

            id = R.id.ivItem1;
            AppCompatImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
            if (ivItem1 == null) {
                break missingId;
            }

            id = R.id.ivItem2;
            AppCompatImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
            if (ivItem2 == null) {
                break missingId;
            }

            id = R.id.ivLine1;
            View ivLine1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLine1 == null) {
                break missingId;
            }

            id = R.id.ivLine2;
            View ivLine2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLine2 == null) {
                break missingId;
            }

            id = R.id.ivLine3;
            View ivLine3 = ViewBindings.findChildViewById(rootView, id);
            if (ivLine3 == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tvCancelBtn;
            TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelBtn == null) {
                break missingId;
            }

            id = R.id.tvMulti;
            TextView tvMulti = ViewBindings.findChildViewById(rootView, id);
            if (tvMulti == null) {
                break missingId;
            }

            id = R.id.tvSingle;
            TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
            if (tvSingle == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout and runs only after all twelve
            // lookups succeeded.
            return new DialogCameraTalkModeBinding((ConstraintLayout) rootView, itemMulti, itemSingle, ivItem1, ivItem2,
                    ivLine1, ivLine2, ivLine3, titleTv, tvCancelBtn, tvMulti, tvSingle, tvTip);
        }
        // Reached only through a break; getResourceName gives the package:id/name form, for
        // example package:id/tvTip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
