/*
 * Binds one light_scene_add_color_item row: a LinearLayoutCompat root with a color circle, a name
 * label and a bottom view. inflate builds the row and bind resolves the three children in order.
 * bind throws with the first missing ID instead of returning a partial binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

public final class LightSceneAddColorItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LightStripColorCircleView colorCard;

    @NonNull
    public final TextView tvColorItemName;

    /**
     * Declared as a plain View, so whatever class the layout uses under R.id.vItemBottom is
     * accepted.
     */
    @NonNull
    public final View vItemBottom;

    private LightSceneAddColorItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LightStripColorCircleView colorCard, @NonNull TextView tvColorItemName,
            @NonNull View vItemBottom) {
        this.rootView = rootView;
        this.colorCard = colorCard;
        this.tvColorItemName = tvColorItemName;
        this.vItemBottom = vItemBottom;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LightSceneAddColorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightSceneAddColorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout params. Passing attachToParent
        // true with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.light_scene_add_color_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LightSceneAddColorItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With three lookups, a missing colorCard stops the search at once, and the message names
        // colorCard even if the other two are absent too.
        missingId: {
            id = R.id.colorCard;
            LightStripColorCircleView colorCard = ViewBindings.findChildViewById(rootView, id);
            if (colorCard == null) {
                break missingId;
            }

            id = R.id.tvColorItemName;
            TextView tvColorItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvColorItemName == null) {
                break missingId;
            }

            id = R.id.vItemBottom;
            View vItemBottom = ViewBindings.findChildViewById(rootView, id);
            if (vItemBottom == null) {
                break missingId;
            }

            // Casts the root to LinearLayoutCompat, so a different root class fails here with a
            // ClassCastException after all three children were found.
            return new LightSceneAddColorItemBinding((LinearLayoutCompat) rootView, colorCard,
                    tvColorItemName, vItemBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The ID is turned into its resource name so the exception says which view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
