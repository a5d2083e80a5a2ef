/*
 * Binds R.layout.dialog_cam_sd_tip to an object holding its ConstraintLayout root, one
 * AppCompatImageView, three TextViews and one SBTextView. inflate and bind both lead to the
 * private constructor, but only after bind has found every child by ID. A missing child makes bind
 * throw with that child's resource name.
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

import com.milebex.ui.textstyle.SBTextView;

public final class DialogCamSdTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivSdLogo;

    @NonNull
    public final TextView tvIKnow;

    /**
     * Looked up as SBTextView, so the layout must declare that class or a subclass under tvMsg; a
     * plain TextView there fails with ClassCastException in bind.
     */
    @NonNull
    public final SBTextView tvMsg;

    @NonNull
    public final TextView tvSdFormat;

    @NonNull
    public final TextView tvTitle;

    private DialogCamSdTipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSdLogo,
            @NonNull TextView tvIKnow, @NonNull SBTextView tvMsg, @NonNull TextView tvSdFormat,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivSdLogo = ivSdLogo;
        this.tvIKnow = tvIKnow;
        this.tvMsg = tvMsg;
        this.tvSdFormat = tvSdFormat;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCamSdTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCamSdTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; parent, when given, only supplies LayoutParams, and must be
        // non-null for the addView below when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_cam_sd_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCamSdTipBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup; checks run ivSdLogo, tvIKnow, tvMsg, tvSdFormat,
        // tvTitle, and the first null ends the block with id left pointing at it.
        int id;
        missingId: {
            id = R.id.ivSdLogo;
            AppCompatImageView ivSdLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivSdLogo == null) {
                break missingId;
            }

            id = R.id.tvIKnow;
            TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvIKnow == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            SBTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvSdFormat;
            TextView tvSdFormat = ViewBindings.findChildViewById(rootView, id);
            if (tvSdFormat == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root cast requires a
            // ConstraintLayout.
            return new DialogCamSdTipBinding((ConstraintLayout) rootView, ivSdLogo, tvIKnow, tvMsg, tvSdFormat,
                    tvTitle);
        }
        // getResourceName yields the package:id/name form, for example package:id/tvMsg when tvMsg
        // was the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
