/*
 * Binds the home_pro_top_bar layout, whose root must be a LinearLayoutCompat, and exposes its
 * eight named children as fields. Both inflate overloads create the tree, optionally attach it to
 * a parent, and hand the root to bind. bind finds each child by id in a fixed order and fails with
 * the name of the first id it cannot find.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class HomeProTopBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView addBto;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final QMUITopBarLayout editBar;

    @NonNull
    public final TextView homeText;

    @NonNull
    public final ConstraintLayout moreBto;

    @NonNull
    public final View statueBarView;

    @NonNull
    public final LinearLayoutCompat titleLayout;

    @NonNull
    public final View viewNewMsg;

    /**
     * Private; only bind calls it, after all eight lookups have succeeded.
     */
    private HomeProTopBarBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView addBto,
            @NonNull FrameLayout container, @NonNull QMUITopBarLayout editBar, @NonNull TextView homeText,
            @NonNull ConstraintLayout moreBto, @NonNull View statueBarView,
            @NonNull LinearLayoutCompat titleLayout, @NonNull View viewNewMsg) {
        this.rootView = rootView;
        this.addBto = addBto;
        this.container = container;
        this.editBar = editBar;
        this.homeText = homeText;
        this.moreBto = moreBto;
        this.statueBarView = statueBarView;
        this.titleLayout = titleLayout;
        this.viewNewMsg = viewNewMsg;
    }

    /**
     * Returns the concrete LinearLayoutCompat type, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeProTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with attachToParent false. Because there is no parent, the
        // tree is created detached and its root gets no layout parameters generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeProTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, so the parent only supplies layout parameters.
        // The manual addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.home_pro_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All eight lookups run before the cast at the end. A missing child is therefore reported as a
     * NullPointerException even when the root has the wrong type.
     */
    @NonNull
    public static HomeProTopBarBinding bind(@NonNull View rootView) {
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        missingId: {
            id = R.id.addBto;
            AppCompatImageView addBto = ViewBindings.findChildViewById(rootView, id);
            if (addBto == null) {
                break missingId;
            }

            // This id constant comes from a different R class, named in full, rather than the
            // app's own R. The lookup still only searches rootView's descendants for that int
            // value, and the error path below resolves its name through rootView's resources.
            id = com.tuya.ota.R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.editBar;
            QMUITopBarLayout editBar = ViewBindings.findChildViewById(rootView, id);
            if (editBar == null) {
                break missingId;
            }

            id = R.id.homeText;
            TextView homeText = ViewBindings.findChildViewById(rootView, id);
            if (homeText == null) {
                break missingId;
            }

            id = R.id.moreBto;
            ConstraintLayout moreBto = ViewBindings.findChildViewById(rootView, id);
            if (moreBto == null) {
                break missingId;
            }

            id = R.id.statueBarView;
            View statueBarView = ViewBindings.findChildViewById(rootView, id);
            if (statueBarView == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.viewNewMsg;
            View viewNewMsg = ViewBindings.findChildViewById(rootView, id);
            if (viewNewMsg == null) {
                break missingId;
            }

            // The cast to LinearLayoutCompat throws ClassCastException if the bound root is any
            // other view type.
            return new HomeProTopBarBinding((LinearLayoutCompat) rootView, addBto, container, editBar, homeText,
                    moreBto, statueBarView, titleLayout, viewNewMsg);
        }
        // For example, if addBto is found but container is not, id still holds the container
        // constant, so the message names that id rather than addBto.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
