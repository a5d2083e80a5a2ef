/*
 * Binds the lock basic settings screen's view tree to seven typed children: a settings container,
 * three ItemViewEvo setting items, a top bar and two description texts. inflate inflates the
 * layout against an optional parent, attaches it only when asked, and passes the root to bind.
 * bind looks up each id in order and throws, naming the id, at the first one that is missing. This
 * means every field of a returned binding is non-null, and getRoot returns the root
 * ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

/**
 * View binding class for the R.layout.activity_lock_basic_settings layout.
 */
public final class ActivityLockBasicSettingsBinding implements ViewBinding {

    /**
     * Root of the bound tree, private and returned by getRoot, while the children are public final
     * fields.
     */
    private final ConstraintLayout rootView;

    public final LinearLayoutCompat llSettings;

    public final ItemViewEvo sivLight;

    public final ItemViewEvo sivRemoteTip;

    public final ItemViewEvo sivSound;

    public final QMUITopBarLayout topbar;

    public final TextView tvBasicDesc;

    public final TextView tvRemoteDesc;


    /**
     * Private so that bind, after its null checks, is the only caller, which keeps every field
     * non-null.
     */
    private ActivityLockBasicSettingsBinding(
            final ConstraintLayout rootView,
            final LinearLayoutCompat llSettings,
            final ItemViewEvo sivLight,
            final ItemViewEvo sivRemoteTip,
            final ItemViewEvo sivSound,
            final QMUITopBarLayout topbar,
            final TextView tvBasicDesc,
            final TextView tvRemoteDesc) {
        this.rootView = rootView;
        this.llSettings = llSettings;
        this.sivLight = sivLight;
        this.sivRemoteTip = sivRemoteTip;
        this.sivSound = sivSound;
        this.topbar = topbar;
        this.tvBasicDesc = tvBasicDesc;
        this.tvRemoteDesc = tvRemoteDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockBasicSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, so the root's layout_ attributes are
        // not resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLockBasicSettingsBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params. Passing false makes inflate return the layout
        // root instead of the parent, which is what bind expects.
        View root = layoutInflater.inflate(R.layout.activity_lock_basic_settings, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockBasicSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a break leaves with id set to the view that was not found, and the return
        // inside is reached only when all seven lookups succeed.
        missingId: {
            // Assigning id before each lookup is what lets the error name the right view. If both
            // llSettings and tvRemoteDesc are missing, llSettings is reported, because it comes
            // first.
            id = R.id.llSettings;
            LinearLayoutCompat llSettings = ViewBindings.findChildViewById(rootView, id);
            if (llSettings == null) {
                break missingId;
            }

            id = R.id.sivLight;
            ItemViewEvo sivLight = ViewBindings.findChildViewById(rootView, id);
            if (sivLight == null) {
                break missingId;
            }

            id = R.id.sivRemoteTip;
            ItemViewEvo sivRemoteTip = ViewBindings.findChildViewById(rootView, id);
            if (sivRemoteTip == null) {
                break missingId;
            }

            id = R.id.sivSound;
            ItemViewEvo sivSound = ViewBindings.findChildViewById(rootView, id);
            if (sivSound == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvBasicDesc;
            TextView tvBasicDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBasicDesc == null) {
                break missingId;
            }

            id = R.id.tvRemoteDesc;
            TextView tvRemoteDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteDesc == null) {
                break missingId;
            }

            // Casting the root requires the layout's root element to be a ConstraintLayout. The
            // three ItemViewEvo arguments share a type, so their order must match the
            // constructor's parameters exactly.
            return new ActivityLockBasicSettingsBinding((ConstraintLayout) rootView, llSettings, sivLight, sivRemoteTip,
                    sivSound, topbar, tvBasicDesc, tvRemoteDesc);
        }
        // Converts the numeric id into its package:id/entry resource name for a readable
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
