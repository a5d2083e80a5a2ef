/*
 * Binds R.layout.dialog_cam_video_mode to one object. The object holds the ConstraintLayout root
 * and twelve children: two RelativeLayout items, two AppCompatImageViews, three line Views, an
 * AppCompatTextView title and four TextViews. Both inflate overloads defer to bind. bind searches
 * for each child under the root in a fixed order and builds the object only when none is missing.
 * Otherwise it throws a NullPointerException naming the first missing ID. All fields are final and
 * non-null, so a binding never needs null checks after it is created.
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

public final class DialogCamVideoModeBinding implements ViewBinding {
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
     * Typed as plain View, as are ivLine2 and ivLine3, so any view class may hold these IDs.
     */
    @NonNull
    public final View ivLine1;

    @NonNull
    public final View ivLine2;

    @NonNull
    public final View ivLine3;

    /**
     * Bound from the ID title_tv, unlike the camel-case IDs of the other fields.
     */
    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final TextView tvCancelBtn;

    @NonNull
    public final TextView tvContinueTip;

    @NonNull
    public final TextView tvMulti;

    @NonNull
    public final TextView tvSingle;

    /**
     * Private: bind is the only caller, so an instance exists only when all twelve children were
     * found.
     */
    private DialogCamVideoModeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout itemMulti,
            @NonNull RelativeLayout itemSingle, @NonNull AppCompatImageView ivItem1,
            @NonNull AppCompatImageView ivItem2, @NonNull View ivLine1, @NonNull View ivLine2,
            @NonNull View ivLine3, @NonNull AppCompatTextView titleTv, @NonNull TextView tvCancelBtn,
            @NonNull TextView tvContinueTip, @NonNull TextView tvMulti, @NonNull TextView tvSingle) {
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
        this.tvContinueTip = tvContinueTip;
        this.tvMulti = tvMulti;
        this.tvSingle = tvSingle;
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
    public static DialogCamVideoModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCamVideoModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and attaches through addView instead; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_cam_video_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCamVideoModeBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the first missing view in the
        // order itemMulti, itemSingle, ivItem1, ivItem2, ivLine1 to ivLine3, title_tv,
        // tvCancelBtn, tvContinueTip, tvMulti, tvSingle.
        int id;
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

            // The lookup uses R.id.title_tv, so the layout must declare that ID, not titleTv.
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

            id = R.id.tvContinueTip;
            TextView tvContinueTip = ViewBindings.findChildViewById(rootView, id);
            if (tvContinueTip == null) {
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

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // twelve children were found.
            return new DialogCamVideoModeBinding((ConstraintLayout) rootView, itemMulti, itemSingle, ivItem1, ivItem2,
                    ivLine1, ivLine2, ivLine3, titleTv, tvCancelBtn, tvContinueTip, tvMulti, tvSingle);
        }
        // Reached only through a break; the message carries the package:id/name form of the ID,
        // for example package:id/tvContinueTip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
