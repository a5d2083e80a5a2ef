/*
 * Holds typed references to the views of the activity_battery_cam_warn layout, made either by
 * inflating that layout or by binding a view tree that already exists. Both inflate overloads end
 * in bind. bind looks up each required child by ID in a fixed order and calls the private
 * constructor only after all of them are found, so every public field is non-null once an instance
 * exists. If a child is absent, bind throws, naming the first missing ID. The object keeps no
 * state beyond these final references.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;
import com.milebex.ui.tip.SBTopTipView;

public final class ActivityBatteryCamWarnBinding implements ViewBinding {
    /**
     * Top-level view of the layout. It is typed as ConstraintLayout because bind casts the given
     * root to that class, and getRoot hands it back unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivWarnIcon;

    @NonNull
    public final SBTableView sbTvWarning;

    @NonNull
    public final SBTopTipView topTipView;

    @NonNull
    public final QMUITopBarLayout topbar;

    @NonNull
    public final TextView tvWarnTips;

    private ActivityBatteryCamWarnBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivWarnIcon,
                                          @NonNull SBTableView sbTvWarning, @NonNull SBTopTipView topTipView,
                                          @NonNull QMUITopBarLayout topbar, @NonNull TextView tvWarnTips) {
        this.rootView = rootView;
        this.ivWarnIcon = ivWarnIcon;
        this.sbTvWarning = sbTvWarning;
        this.topTipView = topTipView;
        this.topbar = topbar;
        this.tvWarnTips = tvWarnTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBatteryCamWarnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached to any container and gets no layout
        // params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBatteryCamWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so it can build layout params for the root.
        // Attaching stays false here and is done explicitly below when requested, so both paths
        // return through bind. When attachToParent is true, parent is dereferenced and must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_battery_cam_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBatteryCamWarnBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the constructor call and jump to the
        // shared error code after the block, with id still holding the ID that was not found.
        missingId: {
            // id is assigned before each search so that after a break it names the view that
            // failed. The lookup order decides which ID is reported when several are absent.
            id = R.id.ivWarnIcon;
            AppCompatImageView ivWarnIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWarnIcon == null) {
                break missingId;
            }

            id = R.id.sbTvWarning;
            SBTableView sbTvWarning = ViewBindings.findChildViewById(rootView, id);
            if (sbTvWarning == null) {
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

            id = R.id.tvWarnTips;
            TextView tvWarnTips = ViewBindings.findChildViewById(rootView, id);
            if (tvWarnTips == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast throws ClassCastException if
            // the given root is not a ConstraintLayout.
            return new ActivityBatteryCamWarnBinding((ConstraintLayout) rootView, ivWarnIcon,
                    sbTvWarning, topTipView, topbar, tvWarnTips);
        }
        // Example: if ivWarnIcon is found but sbTvWarning is not, id is R.id.sbTvWarning here. The
        // message then ends with that resource's full name, in the form package:id/sbTvWarning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
