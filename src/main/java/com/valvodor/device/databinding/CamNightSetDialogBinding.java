/*
 * Collects the seventeen named children of the cam_night_set_dialog layout under a
 * LinearLayoutCompat root into one holder. inflate produces the view tree and hands it to bind.
 * bind then searches for each child in declaration order and only calls the private constructor
 * once all are non-null. The lookup order also sets which id the error reports when several are
 * missing, because the first failure ends the search. Child types range from plain View separators
 * to ConstraintLayout groups and a shared ItemViewEvo widget.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

/**
 * The constructor is private, so a binding can only be obtained through bind, which guarantees
 * every field is non-null.
 */
public final class CamNightSetDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The five ivLine fields are typed as plain View, so only View methods are available on them
     * without a cast. The lookups accept any widget type under those ids.
     */
    @NonNull
    public final View ivLine1;

    @NonNull
    public final View ivLine2;

    @NonNull
    public final View ivLine3;

    @NonNull
    public final View ivLine4;

    @NonNull
    public final View ivLine5;

    @NonNull
    public final AppCompatImageView ivSet1;

    @NonNull
    public final AppCompatImageView ivSet2;

    @NonNull
    public final AppCompatImageView ivSet3;

    /**
     * The generic lookup result is cast to ItemViewEvo on assignment, so any other widget under
     * this id fails there with a ClassCastException.
     */
    @NonNull
    public final ItemViewEvo iveColor;

    /**
     * rlPart1 to rlPart3 are ConstraintLayout children found by lookup, so each one can be shown,
     * hidden or given a listener as a group, separately from the root.
     */
    @NonNull
    public final ConstraintLayout rlPart1;

    @NonNull
    public final ConstraintLayout rlPart2;

    @NonNull
    public final ConstraintLayout rlPart3;

    @NonNull
    public final TextView tvAlwaysOpen;

    @NonNull
    public final TextView tvAutoOpen;

    @NonNull
    public final TextView tvCancelBtn;

    @NonNull
    public final TextView tvNightClose;

    @NonNull
    public final TextView tvNightTitle;

    /**
     * The constructor does no checks of its own. It relies on bind having verified each argument,
     * and the parameter order must match the call in bind.
     */
    private CamNightSetDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull View ivLine1,
            @NonNull View ivLine2, @NonNull View ivLine3, @NonNull View ivLine4,
            @NonNull View ivLine5, @NonNull AppCompatImageView ivSet1,
            @NonNull AppCompatImageView ivSet2, @NonNull AppCompatImageView ivSet3,
            @NonNull ItemViewEvo iveColor, @NonNull ConstraintLayout rlPart1,
            @NonNull ConstraintLayout rlPart2, @NonNull ConstraintLayout rlPart3,
            @NonNull TextView tvAlwaysOpen, @NonNull TextView tvAutoOpen,
            @NonNull TextView tvCancelBtn, @NonNull TextView tvNightClose,
            @NonNull TextView tvNightTitle) {
        this.rootView = rootView;
        this.ivLine1 = ivLine1;
        this.ivLine2 = ivLine2;
        this.ivLine3 = ivLine3;
        this.ivLine4 = ivLine4;
        this.ivLine5 = ivLine5;
        this.ivSet1 = ivSet1;
        this.ivSet2 = ivSet2;
        this.ivSet3 = ivSet3;
        this.iveColor = iveColor;
        this.rlPart1 = rlPart1;
        this.rlPart2 = rlPart2;
        this.rlPart3 = rlPart3;
        this.tvAlwaysOpen = tvAlwaysOpen;
        this.tvAutoOpen = tvAutoOpen;
        this.tvCancelBtn = tvCancelBtn;
        this.tvNightClose = tvNightClose;
        this.tvNightTitle = tvNightTitle;
    }

    /**
     * The root is returned typed as LinearLayoutCompat, which is the same object bind received,
     * cast once when the binding was built.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflating without a parent leaves the root's layout params unresolved and the view detached.
     */
    @NonNull
    public static CamNightSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CamNightSetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns this layout's root, not the parent. The
        // parent still supplies layout params, and attaching, when requested, happens through
        // addView below.
        View root = inflater.inflate(R.layout.cam_night_set_dialog, parent, false);
        // Asking to attach with a null parent throws a NullPointerException at addView, so a
        // parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CamNightSetDialogBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its resource id in "id".
        int id;
        // Example: if rlPart2 is missing, the lookups for ivLine1 through rlPart1 succeed, the
        // block exits with id equal to R.id.rlPart2, and the six later lookups are skipped.
        missingId: {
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

            id = R.id.ivLine4;
            View ivLine4 = ViewBindings.findChildViewById(rootView, id);
            if (ivLine4 == null) {
                break missingId;
            }

            id = R.id.ivLine5;
            View ivLine5 = ViewBindings.findChildViewById(rootView, id);
            if (ivLine5 == null) {
                break missingId;
            }

            id = R.id.ivSet1;
            AppCompatImageView ivSet1 = ViewBindings.findChildViewById(rootView, id);
            if (ivSet1 == null) {
                break missingId;
            }

            id = R.id.ivSet2;
            AppCompatImageView ivSet2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSet2 == null) {
                break missingId;
            }

            id = R.id.ivSet3;
            AppCompatImageView ivSet3 = ViewBindings.findChildViewById(rootView, id);
            if (ivSet3 == null) {
                break missingId;
            }

            id = R.id.iveColor;
            ItemViewEvo iveColor = ViewBindings.findChildViewById(rootView, id);
            if (iveColor == null) {
                break missingId;
            }

            id = R.id.rlPart1;
            ConstraintLayout rlPart1 = ViewBindings.findChildViewById(rootView, id);
            if (rlPart1 == null) {
                break missingId;
            }

            id = R.id.rlPart2;
            ConstraintLayout rlPart2 = ViewBindings.findChildViewById(rootView, id);
            if (rlPart2 == null) {
                break missingId;
            }

            id = R.id.rlPart3;
            ConstraintLayout rlPart3 = ViewBindings.findChildViewById(rootView, id);
            if (rlPart3 == null) {
                break missingId;
            }

            id = R.id.tvAlwaysOpen;
            TextView tvAlwaysOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvAlwaysOpen == null) {
                break missingId;
            }

            id = R.id.tvAutoOpen;
            TextView tvAutoOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoOpen == null) {
                break missingId;
            }

            id = R.id.tvCancelBtn;
            TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelBtn == null) {
                break missingId;
            }

            id = R.id.tvNightClose;
            TextView tvNightClose = ViewBindings.findChildViewById(rootView, id);
            if (tvNightClose == null) {
                break missingId;
            }

            id = R.id.tvNightTitle;
            TextView tvNightTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNightTitle == null) {
                break missingId;
            }

            // This line is reached only after all seventeen lookups succeed. The cast throws
            // ClassCastException if the layout's root is not a LinearLayoutCompat.
            return new CamNightSetDialogBinding((LinearLayoutCompat) rootView, ivLine1, ivLine2,
                    ivLine3, ivLine4, ivLine5, ivSet1, ivSet2, ivSet3, iveColor, rlPart1, rlPart2,
                    rlPart3, tvAlwaysOpen, tvAutoOpen, tvCancelBtn, tvNightClose, tvNightTitle);
        }
        // The numeric id is turned into its package:id/name form so the message identifies the
        // missing view. The unchecked NullPointerException does not have to be declared or caught
        // by callers.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
