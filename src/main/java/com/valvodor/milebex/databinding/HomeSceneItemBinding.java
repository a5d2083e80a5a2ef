/*
 * Binds the home_scene_item layout, whose ConstraintLayout root holds two GradientIconView views,
 * a LottieAnimationView, a ConstraintLayout Group and a TextView. inflate builds the tree and
 * optionally attaches it to a parent before passing the root to bind. bind finds every child by id
 * and throws with the name of the first one missing.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.common.ui.GradientIconView;

public final class HomeSceneItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GradientIconView icon;

    @NonNull
    public final GradientIconView iconHelp;

    @NonNull
    public final LottieAnimationView lavAnimate;

    /**
     * A ConstraintLayout Group is a helper that refers to other views by id. It is still looked up
     * and required like the other children.
     */
    @NonNull
    public final Group sceneLayout;

    @NonNull
    public final TextView textView;

    /**
     * Private; reached only from bind once all five children are found.
     */
    private HomeSceneItemBinding(@NonNull ConstraintLayout rootView, @NonNull GradientIconView icon,
            @NonNull GradientIconView iconHelp, @NonNull LottieAnimationView lavAnimate,
            @NonNull Group sceneLayout, @NonNull TextView textView) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconHelp = iconHelp;
        this.lavAnimate = lavAnimate;
        this.sceneLayout = sceneLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSceneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout parameters.
        // Attaching then happens through addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.home_scene_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order. The first null breaks to the throw, so later ids are neither
     * searched nor reported.
     */
    @NonNull
    public static HomeSceneItemBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            // icon and textView take their ids from the fully named R class rather than the app's
            // R, unlike the three lookups between them. Only the int value matters to the search
            // of rootView.
            id = com.tuya.ota.R.id.icon;
            GradientIconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconHelp;
            GradientIconView iconHelp = ViewBindings.findChildViewById(rootView, id);
            if (iconHelp == null) {
                break missingId;
            }

            id = R.id.lavAnimate;
            LottieAnimationView lavAnimate = ViewBindings.findChildViewById(rootView, id);
            if (lavAnimate == null) {
                break missingId;
            }

            id = R.id.sceneLayout;
            Group sceneLayout = ViewBindings.findChildViewById(rootView, id);
            if (sceneLayout == null) {
                break missingId;
            }

            id = com.tuya.ota.R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last, so a wrongly typed root fails with
            // ClassCastException only after every child is found.
            return new HomeSceneItemBinding((ConstraintLayout) rootView, icon, iconHelp, lavAnimate, sceneLayout,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
