/*
 * Binds the sb_pull_down_menu_two layout by inflating it, then finding two ConstraintLayout
 * containers and two TextViews under its root and keeping them in final fields beside the root.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every instance holds all four views. A missing view stops binding with a NullPointerException
 * that names the first absent id.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SbPullDownMenuTwoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMenuTwo1;

    @NonNull
    public final ConstraintLayout clMenuTwo2;

    @NonNull
    public final TextView tvMenuTwo1;

    @NonNull
    public final TextView tvMenuTwo2;

    private SbPullDownMenuTwoBinding(ConstraintLayout rootView, ConstraintLayout clMenuTwo1,
        ConstraintLayout clMenuTwo2, TextView tvMenuTwo1, TextView tvMenuTwo2) {
        this.rootView = rootView;
        this.clMenuTwo1 = clMenuTwo1;
        this.clMenuTwo2 = clMenuTwo2;
        this.tvMenuTwo1 = tvMenuTwo1;
        this.tvMenuTwo2 = tvMenuTwo2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbPullDownMenuTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflated root is neither attached nor given layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbPullDownMenuTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here, so the result is the layout root itself rather
        // than the parent. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.sb_pull_down_menu_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbPullDownMenuTwoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // The labeled block lets each failed lookup break out while id still holds the view being
        // looked for. For example, if both containers are found but tvMenuTwo1 is not, id equals
        // R.id.tvMenuTwo1 when the throw below runs, and later views are never looked up.
        missingId: {
            id = R.id.clMenuTwo1;
            ConstraintLayout clMenuTwo1 = ViewBindings.findChildViewById(rootView, id);
            if (clMenuTwo1 == null) {
                break missingId;
            }

            id = R.id.clMenuTwo2;
            ConstraintLayout clMenuTwo2 = ViewBindings.findChildViewById(rootView, id);
            if (clMenuTwo2 == null) {
                break missingId;
            }

            id = R.id.tvMenuTwo1;
            TextView tvMenuTwo1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuTwo1 == null) {
                break missingId;
            }

            id = R.id.tvMenuTwo2;
            TextView tvMenuTwo2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuTwo2 == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new SbPullDownMenuTwoBinding((ConstraintLayout) rootView, clMenuTwo1, clMenuTwo2,
                    tvMenuTwo1, tvMenuTwo2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
