/*
 * Binds the lock alert settings screen's view tree to typed fields, so callers reach its two check
 * items, two time pickers, top tip view, top bar and two description texts without repeated
 * lookups. Callers either use inflate, which inflates the layout, optionally attaches it and hands
 * the root to bind, or call bind directly on a tree inflated elsewhere. bind looks each id up in a
 * fixed order and stops at the first one that is absent, throwing an exception that names it. A
 * returned instance therefore always holds all eight child views, and getRoot gives back the
 * ConstraintLayout that was bound.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.tip.SBTopTipView;
import com.valvodor.common.ui.CheckSettingItemView;
import com.valvodor.common.widget.TimeLengthPicker;

/**
 * View binding class for the R.layout.activity_lock_alert_settings layout.
 */
public final class ActivityLockAlertSettingsBinding implements ViewBinding {

    /**
     * Root of the bound tree, kept private and reached through getRoot as the ViewBinding
     * interface requires, while the child views are exposed as public final fields.
     */
    private final ConstraintLayout rootView;

    public final CheckSettingItemView sivNotCloseAlert;

    public final CheckSettingItemView sivNotLockAlert;

    public final TimeLengthPicker tlpCloseTime;

    public final TimeLengthPicker tlpLockTime;

    public final SBTopTipView topTipView;

    public final QMUITopBarLayout topbar;

    public final TextView tvCloseDesc;

    public final TextView tvLockDesc;


    /**
     * Private so that bind is the only way to build an instance, which is what guarantees that
     * none of these arguments is null.
     */
    private ActivityLockAlertSettingsBinding(
            final ConstraintLayout rootView,
            final CheckSettingItemView sivNotCloseAlert,
            final CheckSettingItemView sivNotLockAlert,
            final TimeLengthPicker tlpCloseTime,
            final TimeLengthPicker tlpLockTime,
            final SBTopTipView topTipView,
            final QMUITopBarLayout topbar,
            final TextView tvCloseDesc,
            final TextView tvLockDesc) {
        this.rootView = rootView;
        this.sivNotCloseAlert = sivNotCloseAlert;
        this.sivNotLockAlert = sivNotLockAlert;
        this.tlpCloseTime = tlpCloseTime;
        this.tlpLockTime = tlpLockTime;
        this.topTipView = topTipView;
        this.topbar = topbar;
        this.tvCloseDesc = tvCloseDesc;
        this.tvLockDesc = tvLockDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockAlertSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent and no attachment, so the root's layout_
        // attributes have no container to be resolved against.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLockAlertSettingsBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root's layout params are generated from it.
        // attachToRoot is always false so that inflate returns the layout root itself, which bind
        // needs, rather than the parent.
        View root = layoutInflater.inflate(R.layout.activity_lock_alert_settings, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockAlertSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out with id still holding the id being searched
        // for, and only a complete pass reaches the return inside.
        missingId: {
            // id is set before each lookup so that after a break it names exactly the missing
            // view. The order of these steps decides which view is reported when several are
            // absent; for example, if both time pickers are missing, tlpCloseTime is the one
            // reported.
            id = R.id.sivNotCloseAlert;
            CheckSettingItemView sivNotCloseAlert = ViewBindings.findChildViewById(rootView, id);
            if (sivNotCloseAlert == null) {
                break missingId;
            }

            id = R.id.sivNotLockAlert;
            CheckSettingItemView sivNotLockAlert = ViewBindings.findChildViewById(rootView, id);
            if (sivNotLockAlert == null) {
                break missingId;
            }

            id = R.id.tlpCloseTime;
            TimeLengthPicker tlpCloseTime = ViewBindings.findChildViewById(rootView, id);
            if (tlpCloseTime == null) {
                break missingId;
            }

            id = R.id.tlpLockTime;
            TimeLengthPicker tlpLockTime = ViewBindings.findChildViewById(rootView, id);
            if (tlpLockTime == null) {
                break missingId;
            }

            id = R.id.topTipView;
            SBTopTipView topTipView = ViewBindings.findChildViewById(rootView, id);
            if (topTipView == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvCloseDesc;
            TextView tvCloseDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseDesc == null) {
                break missingId;
            }

            id = R.id.tvLockDesc;
            TextView tvLockDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLockDesc == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout, so binding any
            // other root fails here with a ClassCastException.
            return new ActivityLockAlertSettingsBinding((ConstraintLayout) rootView, sivNotCloseAlert,
                    sivNotLockAlert, tlpCloseTime, tlpLockTime, topTipView, topbar, tvCloseDesc, tvLockDesc);
        }
        // Turns the numeric id into its resource name, of the form package:id/entry, so the
        // message names the view instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
