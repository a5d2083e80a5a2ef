/*
 * Binds the night-mode screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_kvs_night_mode and passes its root to bind, which resolves nineteen child
 * views by ID and stores them, with the LinearLayout root, in final fields. Callers read the
 * public fields directly and reach the root through getRoot. bind can also be used on a tree
 * inflated elsewhere, and it either returns a fully filled object or throws on the first absent
 * view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityKvsNightModeBinding implements ViewBinding {
    /**
     * Private, so the root is read only through getRoot, which returns it as the LinearLayout that
     * bind casts it to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivFullColorNow;

    @NonNull
    public final AppCompatImageView ivFullColorPre;

    /**
     * Declared as plain View, so any view class under this ID satisfies the binding, while the
     * other fields need their exact widget type or a subclass.
     */
    @NonNull
    public final View ivLine1;

    @NonNull
    public final AppCompatImageView ivNightModeNow;

    @NonNull
    public final AppCompatImageView ivNightModerPre;

    @NonNull
    public final AppCompatImageView ivSet1;

    @NonNull
    public final AppCompatImageView ivSet2;

    @NonNull
    public final AppCompatImageView ivSet3;

    @NonNull
    public final ConstraintLayout rlPart1;

    @NonNull
    public final ConstraintLayout rlPart2;

    @NonNull
    public final ConstraintLayout rlPart3;

    @NonNull
    public final SwitchCompat scFullColor;

    @NonNull
    public final QMUITopBarLayout topbar;

    @NonNull
    public final TextView tvAlwaysOpen;

    @NonNull
    public final TextView tvAutoOpen;

    @NonNull
    public final AppCompatTextView tvFullColorTitle;

    @NonNull
    public final TextView tvNightClose;

    @NonNull
    public final AppCompatTextView tvNightTip;

    @NonNull
    public final TextView tvNightTitle;

    private ActivityKvsNightModeBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivFullColorNow, @NonNull AppCompatImageView ivFullColorPre,
            @NonNull View ivLine1, @NonNull AppCompatImageView ivNightModeNow,
            @NonNull AppCompatImageView ivNightModerPre, @NonNull AppCompatImageView ivSet1,
            @NonNull AppCompatImageView ivSet2, @NonNull AppCompatImageView ivSet3,
            @NonNull ConstraintLayout rlPart1, @NonNull ConstraintLayout rlPart2,
            @NonNull ConstraintLayout rlPart3, @NonNull SwitchCompat scFullColor,
            @NonNull QMUITopBarLayout topbar, @NonNull TextView tvAlwaysOpen,
            @NonNull TextView tvAutoOpen, @NonNull AppCompatTextView tvFullColorTitle,
            @NonNull TextView tvNightClose, @NonNull AppCompatTextView tvNightTip,
            @NonNull TextView tvNightTitle) {
        this.rootView = rootView;
        this.ivFullColorNow = ivFullColorNow;
        this.ivFullColorPre = ivFullColorPre;
        this.ivLine1 = ivLine1;
        this.ivNightModeNow = ivNightModeNow;
        this.ivNightModerPre = ivNightModerPre;
        this.ivSet1 = ivSet1;
        this.ivSet2 = ivSet2;
        this.ivSet3 = ivSet3;
        this.rlPart1 = rlPart1;
        this.rlPart2 = rlPart2;
        this.rlPart3 = rlPart3;
        this.scFullColor = scFullColor;
        this.topbar = topbar;
        this.tvAlwaysOpen = tvAlwaysOpen;
        this.tvAutoOpen = tvAutoOpen;
        this.tvFullColorTitle = tvFullColorTitle;
        this.tvNightClose = tvNightClose;
        this.tvNightTip = tvNightTip;
        this.tvNightTitle = tvNightTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKvsNightModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, which leaves the inflater no
        // parent to build the root's layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKvsNightModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, so parent is used only to build layout parameters;
        // attaching, when requested, happens on the next lines.
        View root = inflater.inflate(R.layout.activity_kvs_night_mode, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKvsNightModeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in the same order as the constructor's parameters. The first absent view
            // ends the search, so the error names only that view even when later ones are absent
            // too.
            id = R.id.ivFullColorNow;
            // If a view with this ID exists but is not an AppCompatImageView, the cast implied by
            // this assignment throws ClassCastException instead of the missing-view error.
            AppCompatImageView ivFullColorNow = ViewBindings.findChildViewById(rootView, id);
            if (ivFullColorNow == null) {
                break missingId;
            }

            id = R.id.ivFullColorPre;
            AppCompatImageView ivFullColorPre = ViewBindings.findChildViewById(rootView, id);
            if (ivFullColorPre == null) {
                break missingId;
            }

            id = R.id.ivLine1;
            View ivLine1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLine1 == null) {
                break missingId;
            }

            id = R.id.ivNightModeNow;
            AppCompatImageView ivNightModeNow = ViewBindings.findChildViewById(rootView, id);
            if (ivNightModeNow == null) {
                break missingId;
            }

            id = R.id.ivNightModerPre;
            AppCompatImageView ivNightModerPre = ViewBindings.findChildViewById(rootView, id);
            if (ivNightModerPre == null) {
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

            id = R.id.scFullColor;
            SwitchCompat scFullColor = ViewBindings.findChildViewById(rootView, id);
            if (scFullColor == null) {
                break missingId;
            }

            // R.id.topbar is the same constant the device-info binding looks up. The search is
            // made under this rootView, so only this screen's top bar is found.
            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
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

            id = R.id.tvFullColorTitle;
            AppCompatTextView tvFullColorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFullColorTitle == null) {
                break missingId;
            }

            id = R.id.tvNightClose;
            TextView tvNightClose = ViewBindings.findChildViewById(rootView, id);
            if (tvNightClose == null) {
                break missingId;
            }

            id = R.id.tvNightTip;
            AppCompatTextView tvNightTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNightTip == null) {
                break missingId;
            }

            id = R.id.tvNightTitle;
            TextView tvNightTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNightTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout. Seven
            // arguments are AppCompatImageView and three are ConstraintLayout, so arguments out of
            // order would still compile and bind fields to the wrong views.
            return new ActivityKvsNightModeBinding((LinearLayout) rootView, ivFullColorNow,
                    ivFullColorPre, ivLine1, ivNightModeNow, ivNightModerPre, ivSet1, ivSet2, ivSet3,
                    rlPart1, rlPart2, rlPart3, scFullColor, topbar, tvAlwaysOpen, tvAutoOpen,
                    tvFullColorTitle, tvNightClose, tvNightTip, tvNightTitle);
        }
        // Reached only through a break, with id still set to the view that was absent. For
        // example, if ivSet2 is the first one missing, the message ends with a resource name
        // ending in id/ivSet2, and nothing after it was looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so the failure surfaces at whatever call to bind or
        // inflate triggered it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
