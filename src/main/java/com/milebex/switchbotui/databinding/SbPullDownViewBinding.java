/*
 * Binds the sb_pull_down_view layout. Its children menuOne, menuThree and menuTwo are each passed
 * to their own binding class's bind, so the result nests three sub-bindings under one
 * ConstraintLayout root. Lookups run in the order one, three, two, and each sub-binding is built
 * before the next child is looked up. A failure inside a nested bind therefore throws before any
 * later child is checked.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SbPullDownViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SbPullDownMenuOneBinding menuOne;

    @NonNull
    public final SbPullDownMenuThreeBinding menuThree;

    @NonNull
    public final SbPullDownMenuTwoBinding menuTwo;

    private SbPullDownViewBinding(ConstraintLayout rootView, SbPullDownMenuOneBinding menuOne,
        SbPullDownMenuThreeBinding menuThree, SbPullDownMenuTwoBinding menuTwo) {
        this.rootView = rootView;
        this.menuOne = menuOne;
        this.menuThree = menuThree;
        this.menuTwo = menuTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SbPullDownViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbPullDownViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other overloads, attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.sb_pull_down_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbPullDownViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // The checks here are nested rather than flat. A missing menuOne or menuThree breaks out
        // explicitly. A missing menuTwo skips the return and falls off the end of the block, which
        // reaches the same throw with id set to R.id.menuTwo.
        missingId: {
            id = R.id.menuOne;
            View menuOne = ViewBindings.findChildViewById(rootView, id);
            if (menuOne != null) {
                // The nested bind can throw on its own for a view missing inside menuOne; that
                // message names the inner id, not menuOne.
                SbPullDownMenuOneBinding binding_menuOne = SbPullDownMenuOneBinding.bind(menuOne);
                id = R.id.menuThree;
                View menuThree = ViewBindings.findChildViewById(rootView, id);
                if (menuThree != null) {
                    SbPullDownMenuThreeBinding binding_menuThree = SbPullDownMenuThreeBinding.bind(menuThree);
                    id = R.id.menuTwo;
                    View menuTwo = ViewBindings.findChildViewById(rootView, id);
                    if (menuTwo != null) {
                        SbPullDownMenuTwoBinding binding_menuTwo = SbPullDownMenuTwoBinding.bind(menuTwo);
                        // The root must be a ConstraintLayout or this cast throws
                        // ClassCastException.
                        return new SbPullDownViewBinding((ConstraintLayout) rootView, binding_menuOne,
                                binding_menuThree, binding_menuTwo);
                    }
                } else {
                    break missingId;
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
