/*
 * Binds the bulb_preset_check_layout tree, whose root is a FrameLayout. inflate builds the tree
 * from the layout and hands it to bind. bind looks up two required children, iconImage and then
 * numberText. The first lookup that comes back null stops binding with an exception naming that
 * id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircleImageview;

public final class BulbPresetCheckLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageview iconImage;

    @NonNull
    public final TextView numberText;

    private BulbPresetCheckLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull CircleImageview iconImage, @NonNull TextView numberText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.numberText = numberText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BulbPresetCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BulbPresetCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added to parent
        // below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.bulb_preset_check_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulbPresetCheckLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the missing view; only
        // when both children are found does control reach the return.
        missingId: {
            id = R.id.iconImage;
            CircleImageview iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.numberText;
            TextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            // The root is cast, not looked up, so the layout's top view must be a FrameLayout or a
            // ClassCastException is thrown.
            return new BulbPresetCheckLayoutBinding((FrameLayout) rootView, iconImage, numberText);
        }
        // Runs only after a break. If iconImage is found but numberText is not, id is
        // R.id.numberText, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
