/*
 * Provides typed references to the image and name views of item_track_type, both of them AppCompat
 * widgets. Callers get an instance through inflate, which creates and optionally attaches the tree
 * before delegating to bind, or by calling bind on an existing root. The constructor is private,
 * so no instance exists with a null field: bind throws first, naming the missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * View binding for {@code item_track_type.xml}.
 */
public final class ItemTrackTypeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView ivImage;

    public final AppCompatTextView tvName;

    private ItemTrackTypeBinding(ConstraintLayout rootView, AppCompatImageView ivImage,
        AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload gives the inflater no parent, so the root's layout_ attributes are not turned
     * into layout params and the view is not attached.
     */
    public static ItemTrackTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTrackTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The false argument is fixed here; attaching happens only through the addView below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_track_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTrackTypeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivImage;
            // The assignment type is checked at runtime, so if the view with this id is not an
            // AppCompatImageView, a ClassCastException is thrown here instead of the missing-view
            // exception.
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemTrackTypeBinding((ConstraintLayout) rootView, ivImage, tvName);
        }
        // Reached only after a break; id names ivImage if that view is absent, and tvName
        // otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
