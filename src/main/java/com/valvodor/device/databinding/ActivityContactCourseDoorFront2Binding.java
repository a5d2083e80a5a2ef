/*
 * Binds the activity_contact_course_door_front_2 layout: bind finds nine child views by id in a
 * fixed order, casts the root to RelativeLayout and stores them through the private constructor in
 * final public fields. The inflate overloads inflate the layout, optionally attach it to a parent,
 * and then call bind. A missing view stops the lookups and throws a NullPointerException whose
 * message carries that view's resource name.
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
 * Only bind builds instances; the fields are assigned once and hold the views found in the bound
 * layout.
 */
public final class ActivityContactCourseDoorFront2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CardView cvMotionInstallation;

    @NonNull
    public final ImageView ivDoorFront1;

    @NonNull
    public final ImageView ivMotionMenuBack;

    @NonNull
    public final AppCompatTextView motionToolbarTitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDoorFrontContent1;

    @NonNull
    public final TextView tvHowToUseTitle;

    @NonNull
    public final TextView tvInstallDoorNext;

    /**
     * Takes the views in the order bind found them; no argument is checked here, as bind already
     * ensured each is non-null.
     */
    private ActivityContactCourseDoorFront2Binding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull CardView cvMotionInstallation, @NonNull ImageView ivDoorFront1,
            @NonNull ImageView ivMotionMenuBack, @NonNull AppCompatTextView motionToolbarTitle,
            @NonNull Toolbar toolbar, @NonNull TextView tvDoorFrontContent1, @NonNull TextView tvHowToUseTitle,
            @NonNull TextView tvInstallDoorNext) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.cvMotionInstallation = cvMotionInstallation;
        this.ivDoorFront1 = ivDoorFront1;
        this.ivMotionMenuBack = ivMotionMenuBack;
        this.motionToolbarTitle = motionToolbarTitle;
        this.toolbar = toolbar;
        this.tvDoorFrontContent1 = tvDoorFrontContent1;
        this.tvHowToUseTitle = tvHowToUseTitle;
        this.tvInstallDoorNext = tvInstallDoorNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and no attaching.
     */
    @NonNull
    public static ActivityContactCourseDoorFront2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactCourseDoorFront2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only shapes the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.activity_contact_course_door_front_2, parent, false);
        // A null parent combined with attachToParent true fails with a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of this layout; a root that is not a RelativeLayout fails at the cast after
     * all nine lookups succeed.
     */
    @NonNull
    public static ActivityContactCourseDoorFront2Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // When two or more views are missing, only the first in this order is reported, because
        // the block is left at the first null.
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

            // This id is read from another R class, unlike the rest, so the toolbar in the layout
            // must use that id.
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

            // Reached only when all nine lookups returned a view.
            return new ActivityContactCourseDoorFront2Binding((RelativeLayout) rootView, appbar, cvMotionInstallation,
                    ivDoorFront1, ivMotionMenuBack, motionToolbarTitle, toolbar, tvDoorFrontContent1, tvHowToUseTitle,
                    tvInstallDoorNext);
        }
        // Example: with tvHowToUseTitle absent, the first seven lookups succeed, id is left at
        // R.id.tvHowToUseTitle, and the message ends with a resource name ending in
        // id/tvHowToUseTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
