/*
 * Binds the activity_blind_tilt_delay layout, whose root is a LinearLayout, to two labels, two
 * wheel pickers, a top bar and a nested binding for an included sub-layout. inflate produces the
 * view tree and passes it to bind. bind searches for each child by ID in a fixed order, recording
 * the current ID first so the error path can name whichever one is missing. The nested sub-layout
 * is found as a plain View and wrapped by its own binding class before the constructor runs, so
 * callers reach its contents through percentageLy rather than through a raw view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.wheelpicker.WheelPicker;

public final class ActivityBlindTiltDelayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hour;

    @NonNull
    public final TextView minute;

    /**
     * A binding object, not a view. It is built in bind from the child with ID percentageLy, and
     * its own getRoot gives access to that child.
     */
    @NonNull
    public final BlindTiltSelectPercentageBinding percentageLy;

    @NonNull
    public final QMUITopBarLayout topbar;

    @NonNull
    public final WheelPicker wheelHour;

    @NonNull
    public final WheelPicker wheelMinute;

    private ActivityBlindTiltDelayBinding(@NonNull LinearLayout rootView, @NonNull TextView hour,
            @NonNull TextView minute, @NonNull BlindTiltSelectPercentageBinding percentageLy,
            @NonNull QMUITopBarLayout topbar, @NonNull WheelPicker wheelHour,
            @NonNull WheelPicker wheelMinute) {
        this.rootView = rootView;
        this.hour = hour;
        this.minute = minute;
        this.percentageLy = percentageLy;
        this.topbar = topbar;
        this.wheelHour = wheelHour;
        this.wheelMinute = wheelMinute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlindTiltDelayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlindTiltDelayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. The root is added to the parent
        // on the next line, and only when attachToParent is true, in which case parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_blind_tilt_delay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlindTiltDelayBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out of this block with id set to its ID. The statements after the
        // block turn that ID into an exception.
        missingId: {
            id = R.id.hour;
            TextView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.minute;
            TextView minute = ViewBindings.findChildViewById(rootView, id);
            if (minute == null) {
                break missingId;
            }

            id = R.id.percentageLy;
            // Looked up as a plain View because the included sub-layout is represented by its own
            // binding class, which is built from it on the following lines.
            View percentageLy = ViewBindings.findChildViewById(rootView, id);
            if (percentageLy == null) {
                break missingId;
            }
            // Runs only after the null check above. Any failure inside the nested bind comes from
            // that class, not from this block's error path.
            BlindTiltSelectPercentageBinding binding_percentageLy = BlindTiltSelectPercentageBinding.bind(percentageLy);

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.wheelHour;
            WheelPicker wheelHour = ViewBindings.findChildViewById(rootView, id);
            if (wheelHour == null) {
                break missingId;
            }

            id = R.id.wheelMinute;
            WheelPicker wheelMinute = ViewBindings.findChildViewById(rootView, id);
            if (wheelMinute == null) {
                break missingId;
            }

            // The order of these arguments must match the constructor's parameters. wheelHour and
            // wheelMinute share a type, so swapping them would still compile but fill the wrong
            // fields.
            return new ActivityBlindTiltDelayBinding((LinearLayout) rootView, hour, minute,
                    binding_percentageLy, topbar, wheelHour, wheelMinute);
        }
        // Example: if hour, minute and percentageLy are all found but topbar is missing, id is
        // R.id.topbar and the exception text ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
