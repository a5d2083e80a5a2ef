/*
 * Wraps the ceiling_scene_item layout and binds four required children of a ConstraintLayout root:
 * two images and two texts. The public inflate overloads create the view hierarchy and hand it to
 * bind. bind looks up each child by id in declaration order. It returns a binding only when all
 * four are present and otherwise throws, naming the first missing id.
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

public final class CeilingSceneItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView borderImage;

    @NonNull
    public final TextView brightnessText;

    @NonNull
    public final ImageView chuckImage;

    @NonNull
    public final TextView nameText;

    /**
     * The constructor is reachable only from bind, so every argument has already been
     * null-checked.
     */
    private CeilingSceneItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView borderImage, @NonNull TextView brightnessText,
            @NonNull ImageView chuckImage, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.borderImage = borderImage;
        this.brightnessText = brightnessText;
        this.chuckImage = chuckImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CeilingSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CeilingSceneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; attaching happens in the next
        // step, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ceiling_scene_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CeilingSceneItemBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // id is reassigned before each lookup so it always names the view being searched. For
        // example, with borderImage and brightnessText present but chuckImage missing, the block
        // exits with id equal to R.id.chuckImage and nameText is never looked up.
        missingId: {
            id = R.id.borderImage;
            ImageView borderImage = ViewBindings.findChildViewById(rootView, id);
            if (borderImage == null) {
                break missingId;
            }

            id = R.id.brightnessText;
            TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
            if (brightnessText == null) {
                break missingId;
            }

            id = R.id.chuckImage;
            ImageView chuckImage = ViewBindings.findChildViewById(rootView, id);
            if (chuckImage == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws even when all four children
            // were found.
            return new CeilingSceneItemBinding((ConstraintLayout) rootView, borderImage,
                    brightnessText, chuckImage, nameText);
        }
        // getResourceName renders the failing id as its resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
