/*
 * Binds the bulb_group_list_item layout, whose root is itself an AppCompatTextView. Since there
 * are no child lookups, bind only casts the root and stores the same object as both rootView and
 * textView.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class BulbGroupListItemBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView textView;

    private BulbGroupListItemBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BulbGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BulbGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because attaching is done by addView after
        // inflation.
        View root = inflater.inflate(R.layout.bulb_group_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulbGroupListItemBinding bind(@NonNull View rootView) {
        // Checked explicitly, so a null argument fails here with the message rootView instead of
        // yielding a binding whose views are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as the root; the cast throws ClassCastException if the layout's top view is
        // another type.
        AppCompatTextView textView = (AppCompatTextView) rootView;

        return new BulbGroupListItemBinding((AppCompatTextView) rootView, textView);
    }
}
