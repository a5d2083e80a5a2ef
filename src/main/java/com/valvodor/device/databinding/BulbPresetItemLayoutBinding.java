/*
 * Binds the bulb_preset_item_layout tree, whose root is a LinearLayoutCompat with one required
 * child, iconImage. inflate builds the tree and passes its root to bind. bind looks the child up
 * and throws, naming its id, if it is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircleImageview;

public final class BulbPresetItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final CircleImageview iconImage;

    private BulbPresetItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CircleImageview iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BulbPresetItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BulbPresetItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.bulb_preset_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulbPresetItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the error path below, so the return is reached only when
        // iconImage exists.
        missingId: {
            id = R.id.iconImage;
            CircleImageview iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so the layout's top view must be a
            // LinearLayoutCompat.
            return new BulbPresetItemLayoutBinding((LinearLayoutCompat) rootView, iconImage);
        }
        // Only reachable through the break, where id is R.id.iconImage, so the message always
        // names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
