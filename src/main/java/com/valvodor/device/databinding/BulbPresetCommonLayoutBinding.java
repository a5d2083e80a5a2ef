/*
 * Binds the bulb_preset_common_layout tree under a LinearLayoutCompat root. inflate builds the
 * tree and passes its root to bind. bind looks up nine required children in field order, from
 * colorLayout through whiteText, and fails on the first one missing. presetLayout is not looked
 * up: it is the root itself, so it and getRoot return the same object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircleImageview;

public final class BulbPresetCommonLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat colorLayout;

    @NonNull
    public final TextView colorText;

    @NonNull
    public final CircleImageview currImage;

    @NonNull
    public final LinearLayoutCompat currLayout;

    @NonNull
    public final AppCompatTextView currNumberText;

    @NonNull
    public final LinearLayoutCompat dynamicLayout;

    @NonNull
    public final TextView dynamicText;

    /**
     * Same object as rootView, assigned in bind from the root rather than found among its
     * children.
     */
    @NonNull
    public final LinearLayoutCompat presetLayout;

    @NonNull
    public final LinearLayoutCompat whiteLayout;

    @NonNull
    public final TextView whiteText;

    /**
     * Private, so instances only come from bind, with every view already found.
     */
    private BulbPresetCommonLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat colorLayout, @NonNull TextView colorText,
            @NonNull CircleImageview currImage, @NonNull LinearLayoutCompat currLayout,
            @NonNull AppCompatTextView currNumberText, @NonNull LinearLayoutCompat dynamicLayout,
            @NonNull TextView dynamicText, @NonNull LinearLayoutCompat presetLayout,
            @NonNull LinearLayoutCompat whiteLayout, @NonNull TextView whiteText) {
        this.rootView = rootView;
        this.colorLayout = colorLayout;
        this.colorText = colorText;
        this.currImage = currImage;
        this.currLayout = currLayout;
        this.currNumberText = currNumberText;
        this.dynamicLayout = dynamicLayout;
        this.dynamicText = dynamicText;
        this.presetLayout = presetLayout;
        this.whiteLayout = whiteLayout;
        this.whiteText = whiteText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BulbPresetCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BulbPresetCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below rather than the inflater, so parent must be non-null
        // when attachToParent is true; passing parent still gives the root layout params.
        View root = inflater.inflate(R.layout.bulb_preset_common_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulbPresetCommonLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks straight to the error path with id still naming that view, so
        // later lookups are skipped.
        missingId: {
            id = R.id.colorLayout;
            LinearLayoutCompat colorLayout = ViewBindings.findChildViewById(rootView, id);
            if (colorLayout == null) {
                break missingId;
            }

            id = R.id.colorText;
            TextView colorText = ViewBindings.findChildViewById(rootView, id);
            if (colorText == null) {
                break missingId;
            }

            id = R.id.currImage;
            CircleImageview currImage = ViewBindings.findChildViewById(rootView, id);
            if (currImage == null) {
                break missingId;
            }

            id = R.id.currLayout;
            LinearLayoutCompat currLayout = ViewBindings.findChildViewById(rootView, id);
            if (currLayout == null) {
                break missingId;
            }

            id = R.id.currNumberText;
            AppCompatTextView currNumberText = ViewBindings.findChildViewById(rootView, id);
            if (currNumberText == null) {
                break missingId;
            }

            id = R.id.dynamicLayout;
            LinearLayoutCompat dynamicLayout = ViewBindings.findChildViewById(rootView, id);
            if (dynamicLayout == null) {
                break missingId;
            }

            id = R.id.dynamicText;
            TextView dynamicText = ViewBindings.findChildViewById(rootView, id);
            if (dynamicText == null) {
                break missingId;
            }

            // Sits between the dynamicText and whiteText lookups but needs no id; the cast
            // requires the top view to be a LinearLayoutCompat.
            LinearLayoutCompat presetLayout = (LinearLayoutCompat) rootView;

            id = R.id.whiteLayout;
            LinearLayoutCompat whiteLayout = ViewBindings.findChildViewById(rootView, id);
            if (whiteLayout == null) {
                break missingId;
            }

            id = R.id.whiteText;
            TextView whiteText = ViewBindings.findChildViewById(rootView, id);
            if (whiteText == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and presetLayout refer to the same
            // view.
            return new BulbPresetCommonLayoutBinding((LinearLayoutCompat) rootView, colorLayout, colorText,
                    currImage, currLayout, currNumberText, dynamicLayout, dynamicText, presetLayout, whiteLayout,
                    whiteText);
        }
        // For example, if colorLayout is found but colorText is not, id is R.id.colorText, and the
        // exception reports that name in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
