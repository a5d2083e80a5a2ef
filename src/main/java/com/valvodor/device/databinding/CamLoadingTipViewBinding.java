/*
 * Holds direct references to the views of the cam_loading_tip_view layout, so callers can use them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child in a fixed order and builds the holder only when every
 * lookup succeeds; otherwise it throws, naming the first missing id. The root LinearLayout is kept
 * privately for getRoot and is also the object stored in the public llCamLoading field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * The constructor is private, so instances come only from bind. Every public field is final and
 * set once, so a binding stays tied to the single view tree it was made from.
 */
public final class CamLoadingTipViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCamRetry;

    @NonNull
    public final ImageView ivCamTip;

    /**
     * This field points at the root view itself, not at a separate child. Hiding or resizing it
     * affects the whole layout.
     */
    @NonNull
    public final LinearLayout llCamLoading;

    @NonNull
    public final LinearLayout llOfflineTip;

    @NonNull
    public final LinearLayout llPrivateTip;

    @NonNull
    public final ProgressBar pbCamLoading;

    @NonNull
    public final TextView tvCamHelp;

    @NonNull
    public final TextView tvCamTip;

    @NonNull
    public final TextView tvLoadingTip;

    @NonNull
    public final TextView tvPrivateTip;

    @NonNull
    public final TextView tvPrivateTipBtn;

    /**
     * The constructor takes views that bind has already checked for null and runs no checks of its
     * own.
     */
    private CamLoadingTipViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCamRetry, @NonNull ImageView ivCamTip,
            @NonNull LinearLayout llCamLoading, @NonNull LinearLayout llOfflineTip,
            @NonNull LinearLayout llPrivateTip, @NonNull ProgressBar pbCamLoading,
            @NonNull TextView tvCamHelp, @NonNull TextView tvCamTip, @NonNull TextView tvLoadingTip,
            @NonNull TextView tvPrivateTip, @NonNull TextView tvPrivateTipBtn) {
        this.rootView = rootView;
        this.ivCamRetry = ivCamRetry;
        this.ivCamTip = ivCamTip;
        this.llCamLoading = llCamLoading;
        this.llOfflineTip = llOfflineTip;
        this.llPrivateTip = llPrivateTip;
        this.pbCamLoading = pbCamLoading;
        this.tvCamHelp = tvCamHelp;
        this.tvCamTip = tvCamTip;
        this.tvLoadingTip = tvLoadingTip;
        this.tvPrivateTip = tvPrivateTip;
        this.tvPrivateTipBtn = tvPrivateTipBtn;
    }

    /**
     * The return type is LinearLayout rather than plain View, so callers need no cast to use
     * layout-specific methods.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's layout params are not resolved against any container.
     */
    @NonNull
    public static CamLoadingTipViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CamLoadingTipViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always left false here and done with addView instead, because inflating
        // with attach set to true would return the parent, and bind needs this layout's own root.
        View root = inflater.inflate(R.layout.cam_loading_tip_view, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CamLoadingTipViewBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its resource id in "id".
        int id;
        // Example: if tvCamTip is missing, ivCamRetry through tvCamHelp are all found, the break
        // leaves id set to R.id.tvCamTip, and the later lookups never run.
        missingId: {
            id = R.id.ivCamRetry;
            ImageView ivCamRetry = ViewBindings.findChildViewById(rootView, id);
            if (ivCamRetry == null) {
                break missingId;
            }

            id = R.id.ivCamTip;
            ImageView ivCamTip = ViewBindings.findChildViewById(rootView, id);
            if (ivCamTip == null) {
                break missingId;
            }

            // No lookup is done here. The root is cast directly, which throws ClassCastException
            // if the layout's root is not a LinearLayout.
            LinearLayout llCamLoading = (LinearLayout) rootView;

            id = R.id.llOfflineTip;
            LinearLayout llOfflineTip = ViewBindings.findChildViewById(rootView, id);
            if (llOfflineTip == null) {
                break missingId;
            }

            id = R.id.llPrivateTip;
            LinearLayout llPrivateTip = ViewBindings.findChildViewById(rootView, id);
            if (llPrivateTip == null) {
                break missingId;
            }

            id = R.id.pbCamLoading;
            ProgressBar pbCamLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbCamLoading == null) {
                break missingId;
            }

            id = R.id.tvCamHelp;
            TextView tvCamHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvCamHelp == null) {
                break missingId;
            }

            id = R.id.tvCamTip;
            TextView tvCamTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCamTip == null) {
                break missingId;
            }

            id = R.id.tvLoadingTip;
            TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTip == null) {
                break missingId;
            }

            id = R.id.tvPrivateTip;
            TextView tvPrivateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateTip == null) {
                break missingId;
            }

            id = R.id.tvPrivateTipBtn;
            TextView tvPrivateTipBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateTipBtn == null) {
                break missingId;
            }

            // This line is reached only when all ten lookups have returned non-null. rootView is
            // cast again for the private field, so getRoot() and llCamLoading return the same
            // object.
            return new CamLoadingTipViewBinding((LinearLayout) rootView, ivCamRetry, ivCamTip,
                    llCamLoading, llOfflineTip, llPrivateTip, pbCamLoading, tvCamHelp, tvCamTip,
                    tvLoadingTip, tvPrivateTip, tvPrivateTipBtn);
        }
        // getResourceName turns the int id into a readable name of the form package:id/name, so
        // the message names the missing view. NullPointerException is unchecked, so callers are
        // not forced to catch it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
