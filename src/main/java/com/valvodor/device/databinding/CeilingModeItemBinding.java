/*
 * Wraps the ceiling_mode_item layout in an object that holds typed references to its eight
 * required child views. The layout's root must be a ConstraintLayout. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order. It either builds the binding with
 * every view found or throws on the first one that is missing. The private constructor is the only
 * place that sets the fields, so a returned binding never holds a null view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CeilingModeItemBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot is private, while the children are public final so
     * callers read them directly.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final View helpView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView line;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final SwitchCompat wakeSB;

    @NonNull
    public final TextView weekText;

    /**
     * The constructor is private, so bind is the only way to get an instance; it stores the
     * references as given and checks nothing.
     */
    private CeilingModeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentView, @NonNull View helpView,
            @NonNull ImageView iconImage, @NonNull TextView line, @NonNull TextView nameText,
            @NonNull TextView timeText, @NonNull SwitchCompat wakeSB,
            @NonNull TextView weekText) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.helpView = helpView;
        this.iconImage = iconImage;
        this.line = line;
        this.nameText = nameText;
        this.timeText = timeText;
        this.wakeSB = wakeSB;
        this.weekText = weekText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CeilingModeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CeilingModeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent while leaving attachment to the step below. With attachToParent true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.ceiling_mode_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CeilingModeItemBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // Each step stores the id before the lookup, so on a break id names the view that was
        // missing. For example, if contentView and helpView exist but iconImage does not, the
        // block exits with id set to R.id.iconImage and the later views are never searched.
        missingId: {
            id = R.id.contentView;
            // findChildViewById searches the subtrees of the root's children, not the root itself,
            // and returns null when no view matches.
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.helpView;
            View helpView = ViewBindings.findChildViewById(rootView, id);
            if (helpView == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // This id comes from another module's R class, not the app's own R.
            id = com.tuya.ota.R.id.line;
            TextView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.wakeSB;
            SwitchCompat wakeSB = ViewBindings.findChildViewById(rootView, id);
            if (wakeSB == null) {
                break missingId;
            }

            id = R.id.weekText;
            TextView weekText = ViewBindings.findChildViewById(rootView, id);
            if (weekText == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout; any other root type
            // throws ClassCastException here even when all children were found.
            return new CeilingModeItemBinding((ConstraintLayout) rootView, contentView, helpView,
                    iconImage, line, nameText, timeText, wakeSB, weekText);
        }
        // This line is reached only through a break; getResourceName turns the numeric id into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
