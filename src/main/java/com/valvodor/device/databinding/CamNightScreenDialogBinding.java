/*
 * Exposes the thirteen named children of the cam_night_screen_dialog layout, whose root is a
 * ConstraintLayout, as final fields. inflate creates the views and calls bind, and bind verifies
 * each child in declaration order before calling the private constructor. Unlike a root-aliasing
 * binding, every field here, including the two ConstraintLayout containers, comes from a lookup,
 * so none of them is the same object as the root. A missing child stops the process with an
 * exception that names its resource id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is guaranteed non-null once one exists.
 */
public final class CamNightScreenDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clBlackPart and clColorPart are child containers found by id. They are distinct from the
     * root, so changing them leaves the rest of the dialog in place.
     */
    @NonNull
    public final ConstraintLayout clBlackPart;

    @NonNull
    public final ConstraintLayout clColorPart;

    /**
     * The image views are typed as AppCompatImageView, so a plain ImageView under these ids would
     * fail the cast at lookup with a ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivBlackChoose;

    @NonNull
    public final AppCompatImageView ivBlackView;

    @NonNull
    public final AppCompatImageView ivColorChoose;

    @NonNull
    public final AppCompatImageView ivColorView;

    @NonNull
    public final TextView tvBlackTip;

    @NonNull
    public final TextView tvBlackTitle;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvColorTip;

    @NonNull
    public final TextView tvColorTitle;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments arrive in the same order bind passes them. Adding a view means keeping the
     * parameter list, the field list and the bind call in step.
     */
    private CamNightScreenDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBlackPart, @NonNull ConstraintLayout clColorPart,
            @NonNull AppCompatImageView ivBlackChoose, @NonNull AppCompatImageView ivBlackView,
            @NonNull AppCompatImageView ivColorChoose, @NonNull AppCompatImageView ivColorView,
            @NonNull TextView tvBlackTip, @NonNull TextView tvBlackTitle, @NonNull TextView tvCancle,
            @NonNull TextView tvColorTip, @NonNull TextView tvColorTitle, @NonNull TextView tvConfirm,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBlackPart = clBlackPart;
        this.clColorPart = clColorPart;
        this.ivBlackChoose = ivBlackChoose;
        this.ivBlackView = ivBlackView;
        this.ivColorChoose = ivColorChoose;
        this.ivColorView = ivColorView;
        this.tvBlackTip = tvBlackTip;
        this.tvBlackTitle = tvBlackTitle;
        this.tvCancle = tvCancle;
        this.tvColorTip = tvColorTip;
        this.tvColorTitle = tvColorTitle;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers can apply constraint-specific
     * operations to the dialog root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params are not resolved against any container, and nothing
     * is attached.
     */
    @NonNull
    public static CamNightScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CamNightScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns this layout's root rather than
        // the parent, which is what bind expects. The parent argument still lets the inflater
        // build matching layout params.
        View root = inflater.inflate(R.layout.cam_night_screen_dialog, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView, so callers
        // asking to attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CamNightScreenDialogBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its resource id in "id".
        int id;
        // Example: if tvConfirm is absent, the first eleven lookups succeed, id holds
        // R.id.tvConfirm when the block exits, and tvTitle is never searched for.
        missingId: {
            id = R.id.clBlackPart;
            ConstraintLayout clBlackPart = ViewBindings.findChildViewById(rootView, id);
            if (clBlackPart == null) {
                break missingId;
            }

            id = R.id.clColorPart;
            ConstraintLayout clColorPart = ViewBindings.findChildViewById(rootView, id);
            if (clColorPart == null) {
                break missingId;
            }

            id = R.id.ivBlackChoose;
            AppCompatImageView ivBlackChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivBlackChoose == null) {
                break missingId;
            }

            id = R.id.ivBlackView;
            AppCompatImageView ivBlackView = ViewBindings.findChildViewById(rootView, id);
            if (ivBlackView == null) {
                break missingId;
            }

            id = R.id.ivColorChoose;
            AppCompatImageView ivColorChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivColorChoose == null) {
                break missingId;
            }

            id = R.id.ivColorView;
            AppCompatImageView ivColorView = ViewBindings.findChildViewById(rootView, id);
            if (ivColorView == null) {
                break missingId;
            }

            id = R.id.tvBlackTip;
            TextView tvBlackTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBlackTip == null) {
                break missingId;
            }

            id = R.id.tvBlackTitle;
            TextView tvBlackTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBlackTitle == null) {
                break missingId;
            }

            id = R.id.tvCancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tvColorTip;
            TextView tvColorTip = ViewBindings.findChildViewById(rootView, id);
            if (tvColorTip == null) {
                break missingId;
            }

            id = R.id.tvColorTitle;
            TextView tvColorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvColorTitle == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reaching here means all thirteen lookups succeeded. The cast of rootView throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new CamNightScreenDialogBinding((ConstraintLayout) rootView, clBlackPart,
                    clColorPart, ivBlackChoose, ivBlackView, ivColorChoose, ivColorView, tvBlackTip,
                    tvBlackTitle, tvCancle, tvColorTip, tvColorTitle, tvConfirm, tvTitle);
        }
        // The int id is converted to its package:id/name form so the unchecked exception message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
