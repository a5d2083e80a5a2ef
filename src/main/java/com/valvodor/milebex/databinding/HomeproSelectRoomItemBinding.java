/*
 * Binds the homepro_select_room_item layout, a ConstraintLayout root holding an ImageView, a
 * TextView and a plain View, to typed fields. Both inflate overloads create the tree detached,
 * attach it to the parent on request, and pass the root to bind. bind finds the three children by
 * id and throws if any is missing.
 */
package com.valvodor.milebex.databinding;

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

public final class HomeproSelectRoomItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView rommName;

    @NonNull
    public final View viewLine;

    /**
     * Private; bind is the only caller, after all three lookups succeed.
     */
    private HomeproSelectRoomItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImage,
            @NonNull TextView rommName, @NonNull View viewLine) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.rommName = rommName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeproSelectRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeproSelectRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false defers attaching so parent only provides layout parameters. With attachToParent
        // true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.homepro_select_room_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in field order. For example, if only viewLine is absent, checkImage and rommName
     * are found first, id is left as R.id.viewLine, and the message names viewLine.
     */
    @NonNull
    public static HomeproSelectRoomItemBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.checkImage;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.rommName;
            TextView rommName = ViewBindings.findChildViewById(rootView, id);
            if (rommName == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Casting after the lookups means a root that is not a ConstraintLayout throws
            // ClassCastException, not the missing-view error.
            return new HomeproSelectRoomItemBinding((ConstraintLayout) rootView, checkImage, rommName, viewLine);
        }
        // Reached only through a break; the id is turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
