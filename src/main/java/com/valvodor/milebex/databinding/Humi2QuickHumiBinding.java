/*
 * Binds the humi2_quick_humi layout, a ConstraintLayout root holding a Humi2RCTSlider and a
 * TextView, to typed fields. inflate creates the tree, optionally attaches it, and hands the root
 * to bind. bind requires both children and names the first missing id in a NullPointerException.
 */
package com.valvodor.milebex.databinding;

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

import com.valvodor.common.ui.Humi2RCTSlider;

public final class Humi2QuickHumiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Humi2RCTSlider humiSlider;

    @NonNull
    public final TextView titleText;

    /**
     * Private; only bind calls it, after both lookups return views.
     */
    private Humi2QuickHumiBinding(@NonNull ConstraintLayout rootView, @NonNull Humi2RCTSlider humiSlider,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.humiSlider = humiSlider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Humi2QuickHumiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Humi2QuickHumiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false lets parent supply layout parameters without attaching. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.humi2_quick_humi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * humiSlider is checked before titleText, so when both are missing the message names
     * humiSlider.
     */
    @NonNull
    public static Humi2QuickHumiBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.humiSlider;
            Humi2RCTSlider humiSlider = ViewBindings.findChildViewById(rootView, id);
            if (humiSlider == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast happens only once both children are found, so a root of another type throws
            // ClassCastException here.
            return new Humi2QuickHumiBinding((ConstraintLayout) rootView, humiSlider, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
