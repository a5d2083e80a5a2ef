/*
 * Binds the sb_table_view layout, which is inflated directly into a required parent that becomes
 * the binding's root. bind looks up ten views in a fixed order: a divider, a guideline, three
 * image views, an options container, a switch and three text views. It keeps them in final fields,
 * and the first one absent aborts binding with a NullPointerException naming its resource.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SbTableViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivEndIcon;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final ImageView ivStartIcon;

    @NonNull
    public final LinearLayout llyOptions;

    @NonNull
    public final SwitchCompat rightSwitch;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvEndText;

    @NonNull
    public final TextView tvTitle;

    private SbTableViewBinding(@NonNull View rootView, @NonNull View divider,
        @NonNull Guideline guideline, @NonNull ImageView ivEndIcon, @NonNull ImageView ivRightIcon,
        @NonNull ImageView ivStartIcon, @NonNull LinearLayout llyOptions,
        @NonNull SwitchCompat rightSwitch, @NonNull TextView tvDesc, @NonNull TextView tvEndText,
        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.guideline = guideline;
        this.ivEndIcon = ivEndIcon;
        this.ivRightIcon = ivRightIcon;
        this.ivStartIcon = ivStartIcon;
        this.llyOptions = llyOptions;
        this.rightSwitch = rightSwitch;
        this.tvDesc = tvDesc;
        this.tvEndText = tvEndText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SbTableViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This check enforces the @NonNull contract at run time, because the layout is always
        // attached to parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, and parent is what gets bound.
        // So getRoot returns the caller's ViewGroup, and every lookup below searches under it.
        inflater.inflate(R.layout.sb_table_view, parent);
        return bind(parent);
    }

    @NonNull
    public static SbTableViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // All ten checks share one exit. For example, if every view up to rightSwitch is found but
        // tvDesc is absent, id equals R.id.tvDesc when control leaves the block, and tvEndText and
        // tvTitle are never looked up.
        missingId: {
            // The divider and guideline ids come from the R classes of two other packages rather
            // than the app's. Only their integer values matter to the lookup, so they must match
            // the ids used in the layout.
            id = com.tuya.ota.R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = com.tuya.sdk.scene.R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivEndIcon;
            ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEndIcon == null) {
                break missingId;
            }

            id = R.id.ivRightIcon;
            ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRightIcon == null) {
                break missingId;
            }

            id = R.id.ivStartIcon;
            ImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStartIcon == null) {
                break missingId;
            }

            id = R.id.llyOptions;
            LinearLayout llyOptions = ViewBindings.findChildViewById(rootView, id);
            if (llyOptions == null) {
                break missingId;
            }

            id = R.id.rightSwitch;
            SwitchCompat rightSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rightSwitch == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvEndText;
            TextView tvEndText = ViewBindings.findChildViewById(rootView, id);
            if (tvEndText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // No cast is made. The root stays the plain View passed in, which after inflate is the
            // parent.
            return new SbTableViewBinding(rootView, divider, guideline, ivEndIcon, ivRightIcon,
                    ivStartIcon, llyOptions, rightSwitch, tvDesc, tvEndText, tvTitle);
        }
        // getResourceName turns the recorded id integer into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
