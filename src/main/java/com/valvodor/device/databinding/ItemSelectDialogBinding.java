/*
 * Resolves the selection marker and label views of item_select_dialog into a single object for the
 * caller. Callers either use one of the two inflate methods, which both end in bind, or pass an
 * existing root straight to bind. bind checks ivSelected first and then tvName. It throws a
 * NullPointerException carrying the resource name of the first view that is absent, so a returned
 * binding always has both fields set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Layout bindings for {@code item_select_dialog.xml}.
 */
public final class ItemSelectDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivSelected;

    public final TextView tvName;

    private ItemSelectDialogBinding(ConstraintLayout rootView,
        ImageView ivSelected, TextView tvName) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemSelectDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSelectDialogBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // When a parent is given it only supplies layout params here; attaching is done separately
        // below, so the inflater returns the inflated root and not the parent.
        View root = inflater.inflate(R.layout.item_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectDialogBinding bind(View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw with id still
        // holding the view that was missing.
        missingId: {
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout for this cast to succeed.
            return new ItemSelectDialogBinding((ConstraintLayout) rootView, ivSelected, tvName);
        }
        // getResourceName turns the numeric id into its package:type/name string for the message,
        // and it throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
