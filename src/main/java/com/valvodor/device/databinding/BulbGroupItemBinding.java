/*
 * Wraps one inflated bulb_group_item row so callers can reach its views through final fields
 * instead of repeated lookups. inflate builds the view tree from the layout and passes its root to
 * bind. bind finds eight required children by id in a fixed order and stops at the first one that
 * is absent. The root itself is stored twice, as rootView and as checkedBackgroundCl, so getRoot
 * and that field return the same RelativeLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ProgressDesView;

public final class BulbGroupItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView bulbColorStatus;

    @NonNull
    public final AppCompatImageView bulbSelectGroup;

    @NonNull
    public final TextView bulbStatusOnOff;

    @NonNull
    public final TextView bulbTransparencyStatus;

    /**
     * Not a child lookup: bind assigns the root RelativeLayout here, so anything set through this
     * field applies to the whole row.
     */
    @NonNull
    public final RelativeLayout checkedBackgroundCl;

    @NonNull
    public final ProgressDesView deviceIconIv;

    @NonNull
    public final AppCompatTextView deviceName;

    @NonNull
    public final AppCompatImageView signalIv;

    @NonNull
    public final View viewLine;

    /**
     * Private, so every instance comes from bind and holds views that were all found.
     */
    private BulbGroupItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView bulbColorStatus,
            @NonNull AppCompatImageView bulbSelectGroup, @NonNull TextView bulbStatusOnOff,
            @NonNull TextView bulbTransparencyStatus, @NonNull RelativeLayout checkedBackgroundCl,
            @NonNull ProgressDesView deviceIconIv, @NonNull AppCompatTextView deviceName,
            @NonNull AppCompatImageView signalIv, @NonNull View viewLine) {
        this.rootView = rootView;
        this.bulbColorStatus = bulbColorStatus;
        this.bulbSelectGroup = bulbSelectGroup;
        this.bulbStatusOnOff = bulbStatusOnOff;
        this.bulbTransparencyStatus = bulbTransparencyStatus;
        this.checkedBackgroundCl = checkedBackgroundCl;
        this.deviceIconIv = deviceIconIv;
        this.deviceName = deviceName;
        this.signalIv = signalIv;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BulbGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, and the view is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BulbGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Passing
        // parent still lets it create layout params for the root, and attaching is done by addView
        // below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.bulb_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulbGroupItemBinding bind(@NonNull View rootView) {
        int id;
        // Holds the id being looked up; each failed lookup breaks to the error path below with id
        // still naming that view, and only a complete set of children reaches the return.
        missingId: {
            id = R.id.bulb_color_status;
            TextView bulbColorStatus = ViewBindings.findChildViewById(rootView, id);
            if (bulbColorStatus == null) {
                break missingId;
            }

            id = R.id.bulb_select_group;
            AppCompatImageView bulbSelectGroup = ViewBindings.findChildViewById(rootView, id);
            if (bulbSelectGroup == null) {
                break missingId;
            }

            id = R.id.bulb_status_on_off;
            TextView bulbStatusOnOff = ViewBindings.findChildViewById(rootView, id);
            if (bulbStatusOnOff == null) {
                break missingId;
            }

            id = R.id.bulb_transparency_status;
            TextView bulbTransparencyStatus = ViewBindings.findChildViewById(rootView, id);
            if (bulbTransparencyStatus == null) {
                break missingId;
            }

            // Takes the root rather than a child, so the cast needs the layout's top view to be a
            // RelativeLayout or it throws ClassCastException.
            RelativeLayout checkedBackgroundCl = (RelativeLayout) rootView;

            id = R.id.device_icon_iv;
            ProgressDesView deviceIconIv = ViewBindings.findChildViewById(rootView, id);
            if (deviceIconIv == null) {
                break missingId;
            }

            id = R.id.device_name;
            AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.signal_iv;
            AppCompatImageView signalIv = ViewBindings.findChildViewById(rootView, id);
            if (signalIv == null) {
                break missingId;
            }

            // This id comes from a different R class than the rest, so the lookup succeeds only if
            // the layout's view_line carries that class's id.
            id = com.tuya.ota.R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new BulbGroupItemBinding((RelativeLayout) rootView, bulbColorStatus, bulbSelectGroup,
                    bulbStatusOnOff, bulbTransparencyStatus, checkedBackgroundCl, deviceIconIv, deviceName, signalIv,
                    viewLine);
        }
        // Reached only after a break. For example, if bulb_select_group is absent, id still holds
        // R.id.bulb_select_group, and the exception names it in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
