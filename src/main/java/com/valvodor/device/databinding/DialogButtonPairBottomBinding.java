/*
 * Binds R.layout.dialog_button_pair_bottom to an object holding its LinearLayout root, its
 * RecyclerView and its AppCompatTextView title. Inflation flows into bind. bind checks
 * recycler_view first, then title_tv, and throws naming the first ID it cannot find. The private
 * constructor is reached only after both views are found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogButtonPairBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names are camel-case forms of the snake_case IDs recycler_view and title_tv, so a text
     * search for recyclerView will not find it in the layout.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleTv;

    private DialogButtonPairBottomBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogButtonPairBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogButtonPairBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies LayoutParams, and the addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_button_pair_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogButtonPairBottomBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress so the exception below can name it.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout throws ClassCastException here, even
            // after both children were found.
            return new DialogButtonPairBottomBinding((LinearLayout) rootView, recyclerView, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
