/*
 * Binds the lock calibration test screen's view tree to five typed children: a next button, a
 * QMUIRadiusImageView2, a top bar and two texts. inflate inflates the layout against an optional
 * parent, attaches it on request, and passes the root to bind. bind finds each id in a fixed order
 * and throws, naming the first missing id, so a returned binding never holds a null view.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding class for the R.layout.activity_lock_calibrate_test layout.
 */
public final class ActivityLockCalibrateTestBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatButton, so the layout element must be that class or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    public final AppCompatButton btnNext;

    public final QMUIRadiusImageView2 ivCircle;

    public final QMUITopBarLayout topbar;

    public final TextView tvReDoCalibration;

    public final TextView tvTip;


    /**
     * Private so that bind is the only constructor caller, which is what keeps every field
     * non-null.
     */
    private ActivityLockCalibrateTestBinding(
            final ConstraintLayout rootView,
            final AppCompatButton btnNext,
            final QMUIRadiusImageView2 ivCircle,
            final QMUITopBarLayout topbar,
            final TextView tvReDoCalibration,
            final TextView tvTip) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.ivCircle = ivCircle;
        this.topbar = topbar;
        this.tvReDoCalibration = tvReDoCalibration;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockCalibrateTestBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent or attachment, so the root's layout_ attributes have no
        // container to resolve against.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLockCalibrateTestBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only provides layout params. false keeps the returned view the layout root
        // rather than the parent.
        View root = layoutInflater.inflate(R.layout.activity_lock_calibrate_test, viewGroup, false);
        // Passing true for attachToParent requires a non-null viewGroup, since addView is called
        // on it.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockCalibrateTestBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: after a break, id holds the first view that was not found. For example,
        // if ivCircle and tvTip are both missing, ivCircle is reported.
        missingId: {
            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.ivCircle;
            QMUIRadiusImageView2 ivCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCircle == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvReDoCalibration;
            TextView tvReDoCalibration = ViewBindings.findChildViewById(rootView, id);
            if (tvReDoCalibration == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. tvReDoCalibration and
            // tvTip share a type, so their argument order must follow the constructor's
            // parameters.
            return new ActivityLockCalibrateTestBinding((ConstraintLayout) rootView, btnNext, ivCircle, topbar,
                    tvReDoCalibration, tvTip);
        }
        // Turns the missing id into its package:id/entry resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
