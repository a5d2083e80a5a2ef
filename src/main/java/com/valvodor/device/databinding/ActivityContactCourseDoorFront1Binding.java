/*
 * Finds the views of the activity_contact_course_door_front_1 layout once and keeps them in final
 * public fields, so callers reach each widget without searching again. Both inflate overloads end
 * in bind, which looks up eleven child views by id in a fixed order, casts the root to
 * RelativeLayout and hands everything to the private constructor. If any lookup fails, no instance
 * is made and a NullPointerException naming the missing id is thrown.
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

/**
 * The constructor is private, so instances come only from bind, directly or through inflate; every
 * field is set once there and never changes.
 */
public final class ActivityContactCourseDoorFront1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CardView cvMotionInstallation;

    @NonNull
    public final ImageView ivDoorFront1;

    @NonNull
    public final ImageView ivDoorFront2;

    @NonNull
    public final ImageView ivMotionMenuBack;

    @NonNull
    public final AppCompatTextView motionToolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDoorFrontContent1;

    @NonNull
    public final TextView tvDoorFrontContent2;

    @NonNull
    public final TextView tvHowToUseTitle;

    @NonNull
    public final TextView tvInstallDoorNext;

    /**
     * Stores the arguments unchecked, because bind has already rejected a null for each of them.
     */
    private ActivityContactCourseDoorFront1Binding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull CardView cvMotionInstallation, @NonNull ImageView ivDoorFront1,
            @NonNull ImageView ivDoorFront2, @NonNull ImageView ivMotionMenuBack,
            @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
            @NonNull TextView tvDoorFrontContent1, @NonNull TextView tvDoorFrontContent2,
            @NonNull TextView tvHowToUseTitle, @NonNull TextView tvInstallDoorNext) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.cvMotionInstallation = cvMotionInstallation;
        this.ivDoorFront1 = ivDoorFront1;
        this.ivDoorFront2 = ivDoorFront2;
        this.ivMotionMenuBack = ivMotionMenuBack;
        this.motionToolbarTitle = motionToolbarTitle;
        this.toolbar = toolbar;
        this.tvDoorFrontContent1 = tvDoorFrontContent1;
        this.tvDoorFrontContent2 = tvDoorFrontContent2;
        this.tvHowToUseTitle = tvHowToUseTitle;
        this.tvInstallDoorNext = tvInstallDoorNext;
    }

    /**
     * Returns the same view that was given to bind, now typed as RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is neither attached nor given layout parameters from a
     * container; the caller must add it somewhere itself.
     */
    @NonNull
    public static ActivityContactCourseDoorFront1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactCourseDoorFront1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters;
        // attaching is left to the next step, so the root is added at most once.
        View root = inflater.inflate(R.layout.activity_contact_course_door_front_1, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing the exception is thrown while the root
        // is already in the parent.
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, or the cast at the end throws ClassCastException even
     * when all eleven views are found.
     */
    @NonNull
    public static ActivityContactCourseDoorFront1Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // Each lookup sets id before it searches, so a break leaves id holding the first id not
        // found and the later lookups are skipped.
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

            id = R.id.ivDoorFront1;
            ImageView ivDoorFront1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDoorFront1 == null) {
                break missingId;
            }

            id = R.id.ivDoorFront2;
            ImageView ivDoorFront2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDoorFront2 == null) {
                break missingId;
            }

            id = R.id.ivMotionMenuBack;
            ImageView ivMotionMenuBack = ViewBindings.findChildViewById(rootView, id);
            if (ivMotionMenuBack == null) {
                break missingId;
            }

            id = R.id.motionToolbarTitle;
            AppCompatTextView motionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (motionToolbarTitle == null) {
                break missingId;
            }

            // This id comes from a different R class than the others, so the layout's toolbar must
            // carry that resource id to be found.
            id = com.tuya.ota.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDoorFrontContent1;
            TextView tvDoorFrontContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDoorFrontContent1 == null) {
                break missingId;
            }

            id = R.id.tvDoorFrontContent2;
            TextView tvDoorFrontContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDoorFrontContent2 == null) {
                break missingId;
            }

            id = R.id.tvHowToUseTitle;
            TextView tvHowToUseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToUseTitle == null) {
                break missingId;
            }

            id = R.id.tvInstallDoorNext;
            TextView tvInstallDoorNext = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallDoorNext == null) {
                break missingId;
            }

            return new ActivityContactCourseDoorFront1Binding((RelativeLayout) rootView, appbar, cvMotionInstallation,
                    ivDoorFront1, ivDoorFront2, ivMotionMenuBack, motionToolbarTitle, toolbar, tvDoorFrontContent1,
                    tvDoorFrontContent2, tvHowToUseTitle, tvInstallDoorNext);
        }
        // Example: if ivDoorFront2 is absent, the first three lookups succeed, the fourth breaks
        // out with id set to R.id.ivDoorFront2, and getResourceName gives a name ending in
        // id/ivDoorFront2 for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
