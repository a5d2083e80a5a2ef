/*
 * Holds typed references to the views of the activity_motion_course_have_pet layout, so callers
 * use fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. Bind resolves each required child by id and fails on the first one that
 * is missing. Bind can also be called directly on a tree that was inflated elsewhere. Every
 * reference is final and set once in the private constructor, so an instance exists only when all
 * nine child views were found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMotionCourseHavePetBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is kept private and reached through getRoot, which returns the
     * concrete RelativeLayout rather than a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CardView cvMotionInstallation;

    @NonNull
    public final ImageView ivMotionMenuBack;

    @NonNull
    public final ImageView ivMotionUse;

    @NonNull
    public final AppCompatTextView motionToolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvHavePetNext;

    @NonNull
    public final TextView tvHowToUseContent;

    @NonNull
    public final TextView tvHowToUseTitle;

    /**
     * Private, so instances come only from bind, after bind has checked every argument for null.
     */
    private ActivityMotionCourseHavePetBinding(@NonNull RelativeLayout rootView,
                                               @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation, @NonNull ImageView ivMotionMenuBack,
                                               @NonNull ImageView ivMotionUse, @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
                                               @NonNull TextView tvHavePetNext, @NonNull TextView tvHowToUseContent,
                                               @NonNull TextView tvHowToUseTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.cvMotionInstallation = cvMotionInstallation;
        this.ivMotionMenuBack = ivMotionMenuBack;
        this.ivMotionUse = ivMotionUse;
        this.motionToolbarTitle = motionToolbarTitle;
        this.toolbar = toolbar;
        this.tvHavePetNext = tvHavePetNext;
        this.tvHowToUseContent = tvHowToUseContent;
        this.tvHowToUseTitle = tvHowToUseTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root gets no layout params from a
     * container and the caller must add getRoot() somewhere itself.
     */
    @NonNull
    public static ActivityMotionCourseHavePetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach; attachment is then done here with addView. A
     * non-null parent still supplies layout params during inflation, but if attachToParent is true
     * the parent must be non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityMotionCourseHavePetBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_motion_course_have_pet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in a fixed order, and the labelled block is left at the first null, so id
     * holds that view's id. For example, if appbar is found but cvMotionInstallation is not, the
     * remaining seven views are never searched and the exception names cvMotionInstallation.
     */
    @NonNull
    public static ActivityMotionCourseHavePetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.cvMotionInstallation;
            CardView cvMotionInstallation = ViewBindings.findChildViewById(rootView, id);
            if (cvMotionInstallation == null) {
                break missingId;
            }

            id = R.id.ivMotionMenuBack;
            ImageView ivMotionMenuBack = ViewBindings.findChildViewById(rootView, id);
            if (ivMotionMenuBack == null) {
                break missingId;
            }

            id = R.id.ivMotionUse;
            ImageView ivMotionUse = ViewBindings.findChildViewById(rootView, id);
            if (ivMotionUse == null) {
                break missingId;
            }

            id = R.id.motionToolbarTitle;
            AppCompatTextView motionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (motionToolbarTitle == null) {
                break missingId;
            }

            // Unlike the other lookups, the toolbar id is read from a different package's R class,
            // so this lookup follows whatever id that class assigns.
            id = com.tuya.ota.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvHavePetNext;
            TextView tvHavePetNext = ViewBindings.findChildViewById(rootView, id);
            if (tvHavePetNext == null) {
                break missingId;
            }

            id = R.id.tvHowToUseContent;
            TextView tvHowToUseContent = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToUseContent == null) {
                break missingId;
            }

            id = R.id.tvHowToUseTitle;
            TextView tvHowToUseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToUseTitle == null) {
                break missingId;
            }

            // The root is cast only after all nine children are found. A root that is not a
            // RelativeLayout fails here with a ClassCastException, not with the missing-view
            // message.
            return new ActivityMotionCourseHavePetBinding((RelativeLayout) rootView, appbar,
                    cvMotionInstallation, ivMotionMenuBack, ivMotionUse, motionToolbarTitle, toolbar,
                    tvHavePetNext, tvHowToUseContent, tvHowToUseTitle);
        }
        // Reached only through a break. getResourceName gives the package:type/entry form, so the
        // message shows which id was absent from the tree.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
