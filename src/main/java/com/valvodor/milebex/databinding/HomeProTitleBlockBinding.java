/*
 * Binds the home_pro_title_block layout, whose root must be a ConstraintLayout holding a TextView
 * with id leftText. The one-argument inflate creates the tree with no parent. The three-argument
 * form can attach it to a parent. Both pass the new root to bind.
 */
package com.valvodor.milebex.databinding;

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

public final class HomeProTitleBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView leftText;

    private HomeProTitleBlockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftText) {
        this.rootView = rootView;
        this.leftText = leftText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeProTitleBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeProTitleBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the parent supply layout parameters without attaching;
        // attaching is then done by hand. As a result, attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.home_pro_title_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeProTitleBlockBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.leftText;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            // The cast runs only after leftText is found, so a root that is not a ConstraintLayout
            // throws ClassCastException instead of the missing-view error.
            return new HomeProTitleBlockBinding((ConstraintLayout) rootView, leftText);
        }
        // Reached only through the break, with id still set to R.id.leftText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
