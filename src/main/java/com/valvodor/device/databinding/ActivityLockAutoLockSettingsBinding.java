/*
 * Binds the auto-lock settings screen's view tree to seventeen typed child fields: a key name
 * text, five row containers, three setting items, two time pickers, a top bar, four texts and a
 * plain view. inflate inflates the layout against an optional parent, attaches it only on request,
 * and passes the root to bind; bind can also be called directly on a tree inflated elsewhere. bind
 * resolves each id in a fixed order and stops at the first one not found, throwing an exception
 * that names that id. An instance exists only after every lookup succeeds, so no field of a
 * returned binding is null. getRoot returns the ConstraintLayout that was passed to bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;
import com.valvodor.common.widget.TimeLengthPicker;

/**
 * View binding class for the R.layout.activity_lock_auto_lock_settings layout.
 */
public final class ActivityLockAutoLockSettingsBinding implements ViewBinding {

    /**
     * Root of the bound tree, private and reached through getRoot, unlike the public child fields.
     */
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.key_name_tv, the only id in this class whose spelling differs from its field
     * name, so renaming either side requires keeping the lookup in bind in step.
     */
    public final AppCompatTextView keyNameTv;

    public final LinearLayout llForceTimePick;

    public final LinearLayout llForceTimeSettings;

    public final LinearLayout llPauseAutoLock;

    /**
     * Declared as LinearLayoutCompat while the other rows are LinearLayout. The declared type must
     * match the class used in the layout, or the assignment in bind throws ClassCastException.
     */
    public final LinearLayoutCompat llTimePick;

    public final LinearLayout llTimeSettings;

    public final ItemViewEvo sivAutoLock;

    public final ItemViewEvo sivForceAutoLock;

    public final ItemViewEvo sivPause;

    public final TimeLengthPicker tlpForceTime;

    public final TimeLengthPicker tlpTime;

    public final QMUITopBarLayout topbar;

    public final TextView tvAutoLockTip;

    public final TextView tvBatteryLow;

    public final TextView tvBatteryTip;

    public final TextView tvHowToUse;

    /**
     * Typed only as View, so callers get nothing beyond the base View methods, such as visibility
     * changes.
     */
    public final View viewLine;


    /**
     * Private so that only bind constructs instances, after all seventeen lookups have returned
     * non-null views.
     */
    private ActivityLockAutoLockSettingsBinding(
            final ConstraintLayout rootView,
            final AppCompatTextView keyNameTv,
            final LinearLayout llForceTimePick,
            final LinearLayout llForceTimeSettings,
            final LinearLayout llPauseAutoLock,
            final LinearLayoutCompat llTimePick,
            final LinearLayout llTimeSettings,
            final ItemViewEvo sivAutoLock,
            final ItemViewEvo sivForceAutoLock,
            final ItemViewEvo sivPause,
            final TimeLengthPicker tlpForceTime,
            final TimeLengthPicker tlpTime,
            final QMUITopBarLayout topbar,
            final TextView tvAutoLockTip,
            final TextView tvBatteryLow,
            final TextView tvBatteryTip,
            final TextView tvHowToUse,
            final View viewLine) {
        this.rootView = rootView;
        this.keyNameTv = keyNameTv;
        this.llForceTimePick = llForceTimePick;
        this.llForceTimeSettings = llForceTimeSettings;
        this.llPauseAutoLock = llPauseAutoLock;
        this.llTimePick = llTimePick;
        this.llTimeSettings = llTimeSettings;
        this.sivAutoLock = sivAutoLock;
        this.sivForceAutoLock = sivForceAutoLock;
        this.sivPause = sivPause;
        this.tlpForceTime = tlpForceTime;
        this.tlpTime = tlpTime;
        this.topbar = topbar;
        this.tvAutoLockTip = tvAutoLockTip;
        this.tvBatteryLow = tvBatteryLow;
        this.tvBatteryTip = tvBatteryTip;
        this.tvHowToUse = tvHowToUse;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockAutoLockSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes are not
        // resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLockAutoLockSettingsBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is used only to generate layout params for the root. Passing false keeps
        // inflate's return value the layout root, which bind needs, instead of the parent.
        View root = layoutInflater.inflate(R.layout.activity_lock_auto_lock_settings, viewGroup, false);
        // Attaching is done here, after inflation, so attachToParent true requires a non-null
        // viewGroup, because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockAutoLockSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a break jumps past the return with id holding the id of the first view
        // not found, and falling through to the return happens only when every lookup succeeds.
        missingId: {
            // The order of these lookups decides which id is reported when several are missing.
            // For example, with both key_name_tv and tvHowToUse absent, only key_name_tv is named,
            // because the block exits at the first failure.
            id = R.id.key_name_tv;
            AppCompatTextView keyNameTv = ViewBindings.findChildViewById(rootView, id);
            if (keyNameTv == null) {
                break missingId;
            }

            id = R.id.llForceTimePick;
            LinearLayout llForceTimePick = ViewBindings.findChildViewById(rootView, id);
            if (llForceTimePick == null) {
                break missingId;
            }

            id = R.id.llForceTimeSettings;
            LinearLayout llForceTimeSettings = ViewBindings.findChildViewById(rootView, id);
            if (llForceTimeSettings == null) {
                break missingId;
            }

            id = R.id.llPauseAutoLock;
            LinearLayout llPauseAutoLock = ViewBindings.findChildViewById(rootView, id);
            if (llPauseAutoLock == null) {
                break missingId;
            }

            // The generic lookup returns whatever type is assigned, so a mismatch between this
            // LinearLayoutCompat and the layout's element fails here with ClassCastException, not
            // with the missing-view error.
            id = R.id.llTimePick;
            LinearLayoutCompat llTimePick = ViewBindings.findChildViewById(rootView, id);
            if (llTimePick == null) {
                break missingId;
            }

            id = R.id.llTimeSettings;
            LinearLayout llTimeSettings = ViewBindings.findChildViewById(rootView, id);
            if (llTimeSettings == null) {
                break missingId;
            }

            id = R.id.sivAutoLock;
            ItemViewEvo sivAutoLock = ViewBindings.findChildViewById(rootView, id);
            if (sivAutoLock == null) {
                break missingId;
            }

            id = R.id.sivForceAutoLock;
            ItemViewEvo sivForceAutoLock = ViewBindings.findChildViewById(rootView, id);
            if (sivForceAutoLock == null) {
                break missingId;
            }

            id = R.id.sivPause;
            ItemViewEvo sivPause = ViewBindings.findChildViewById(rootView, id);
            if (sivPause == null) {
                break missingId;
            }

            id = R.id.tlpForceTime;
            TimeLengthPicker tlpForceTime = ViewBindings.findChildViewById(rootView, id);
            if (tlpForceTime == null) {
                break missingId;
            }

            id = R.id.tlpTime;
            TimeLengthPicker tlpTime = ViewBindings.findChildViewById(rootView, id);
            if (tlpTime == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvAutoLockTip;
            TextView tvAutoLockTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoLockTip == null) {
                break missingId;
            }

            id = R.id.tvBatteryLow;
            TextView tvBatteryLow = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryLow == null) {
                break missingId;
            }

            id = R.id.tvBatteryTip;
            TextView tvBatteryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryTip == null) {
                break missingId;
            }

            id = R.id.tvHowToUse;
            TextView tvHowToUse = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToUse == null) {
                break missingId;
            }

            // Last lookup; getting past it means all seventeen children were found.
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The arguments are positional and several share a type (four LinearLayout, three
            // ItemViewEvo, two TimeLengthPicker, four TextView), so swapping two of the same type
            // would compile but bind the wrong views. The root cast also requires the layout's
            // root to be a ConstraintLayout.
            return new ActivityLockAutoLockSettingsBinding((ConstraintLayout) rootView, keyNameTv, llForceTimePick,
                    llForceTimeSettings, llPauseAutoLock, llTimePick, llTimeSettings, sivAutoLock, sivForceAutoLock,
                    sivPause, tlpForceTime, tlpTime, topbar, tvAutoLockTip, tvBatteryLow, tvBatteryTip, tvHowToUse,
                    viewLine);
        }
        // Resolves the id of the missing view to its resource name, of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as NullPointerException, so callers that catch it must catch that
        // type. For example, a layout lacking tvBatteryTip gives the message "Missing required
        // view with ID: " followed by the name ending in id/tvBatteryTip.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
