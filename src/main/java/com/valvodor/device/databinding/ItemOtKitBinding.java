/*
 * Binds the kit list item, rooted in a ConstraintLayout, to a name TextView, an image, and a line
 * view typed as a plain View. Callers either inflate through inflate, which creates the hierarchy
 * from R.layout.item_ot_kit and hands its root to bind, or call bind directly on an existing view.
 * Either way, bind finds all three children or throws, naming the first one that is missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemOtKitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final ImageView kitImg;

    /**
     * Typed as View because the binding reads it only as a generic view; any widget class under
     * that ID satisfies the lookup.
     */
    @NonNull
    public final View topLine;

    /**
     * Private so that only bind, after every lookup has succeeded, creates instances.
     */
    private ItemOtKitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceName,
            @NonNull ImageView kitImg, @NonNull View topLine) {
        this.rootView = rootView;
        this.deviceName = deviceName;
        this.kitImg = kitImg;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOtKitBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOtKitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's root, which bind
        // needs; parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_ot_kit, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOtKitBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be named in the exception.
        int id;
        // Lookups run in the order deviceName, kitImg, topLine; the first one that returns null
        // ends the block with id still set to it.
        missingId: {
            id = R.id.deviceName;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.kitImg;
            ImageView kitImg = ViewBindings.findChildViewById(rootView, id);
            if (kitImg == null) {
                break missingId;
            }

            id = R.id.topLine;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new ItemOtKitBinding((ConstraintLayout) rootView, deviceName, kitImg, topLine);
        }
        // Converts the failed numeric ID into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
