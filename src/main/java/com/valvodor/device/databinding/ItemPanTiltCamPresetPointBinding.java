/*
 * Binds the preset-point list item, rooted in a ConstraintLayout, to its single tvPointName
 * TextView. inflate builds the hierarchy and passes it to bind, which returns a binding when that
 * view exists and otherwise throws with its resource name.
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

public final class ItemPanTiltCamPresetPointBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPointName;

    /**
     * Private; instances come only from bind, after tvPointName has been found.
     */
    private ItemPanTiltCamPresetPointBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvPointName) {
        this.rootView = rootView;
        this.tvPointName = tvPointName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPanTiltCamPresetPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and no container layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPanTiltCamPresetPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that root is the item itself and not the parent, as bind's cast
        // requires.
        View root = inflater.inflate(R.layout.item_pan_tilt_cam_preset_point, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPanTiltCamPresetPointBinding bind(@NonNull View rootView) {
        // id holds the looked-up view ID so a missing view can be named in the exception.
        int id;
        // With only one lookup, a break always means tvPointName was not found, and id already
        // holds its ID.
        missingId: {
            id = R.id.tvPointName;
            TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
            if (tvPointName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemPanTiltCamPresetPointBinding((ConstraintLayout) rootView, tvPointName);
        }
        // Builds the message from the resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
