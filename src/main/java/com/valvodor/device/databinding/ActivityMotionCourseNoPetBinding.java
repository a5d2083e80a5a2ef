/*
 * Gives typed access to the views of the activity_motion_course_no_pet layout through final fields
 * assigned once in a private constructor. Inflation goes through one of the inflate overloads,
 * which both finish in bind. Bind can also wrap a tree that is already inflated. Bind checks the
 * nine required children one after another and stops at the first missing one with a
 * NullPointerException carrying that view's resource name. Its action view is tvNoPetNext.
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

public final class ActivityMotionCourseNoPetBinding implements ViewBinding {
    /**
     * Not exposed as a field; getRoot returns it as the concrete RelativeLayout type required by
     * the ViewBinding contract.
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
    public final TextView tvHowToUseContent;

    @NonNull
    public final TextView tvHowToUseTitle;

    @NonNull
    public final TextView tvNoPetNext;

    /**
     * Reachable only from bind, so every stored reference has passed a null check before
     * construction.
     */
    private ActivityMotionCourseNoPetBinding(@NonNull RelativeLayout rootView,
                                             @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation, @NonNull ImageView ivMotionMenuBack,
                                             @NonNull ImageView ivMotionUse, @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
                                             @NonNull TextView tvHowToUseContent, @NonNull TextView tvHowToUseTitle,
                                             @NonNull TextView tvNoPetNext) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.cvMotionInstallation = cvMotionInstallation;
        this.ivMotionMenuBack = ivMotionMenuBack;
        this.ivMotionUse = ivMotionUse;
        this.motionToolbarTitle = motionToolbarTitle;
        this.toolbar = toolbar;
        this.tvHowToUseContent = tvHowToUseContent;
        this.tvHowToUseTitle = tvHowToUseTitle;
        this.tvNoPetNext = tvNoPetNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the returned root is neither attached nor given
     * parent layout params.
     */
    @NonNull
    public static ActivityMotionCourseNoPetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachment disabled so that a parent, if given, supplies layout params, then
     * attaches with addView when requested. attachToParent true with a null parent throws a
     * NullPointerException at addView.
     */
    @NonNull
    public static ActivityMotionCourseNoPetBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_motion_course_no_pet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nine lookups run in a fixed order, and a break at the first null leaves id naming that
     * view. For example, with appbar and cvMotionInstallation present but ivMotionMenuBack absent,
     * the exception names ivMotionMenuBack and the six later lookups never run.
     */
    @NonNull
    public static ActivityMotionCourseNoPetBinding bind(@NonNull View rootView) {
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

            // The toolbar's id comes from a different package's R class, unlike the other eight
            // lookups.
            id = com.tuya.ota.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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

            // The last lookup. Its failure is reported only after all eight earlier views were
            // found.
            id = R.id.tvNoPetNext;
            TextView tvNoPetNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPetNext == null) {
                break missingId;
            }

            // Runs only when every child was found. The RelativeLayout cast throws a
            // ClassCastException for a root of any other type.
            return new ActivityMotionCourseNoPetBinding((RelativeLayout) rootView, appbar,
                    cvMotionInstallation, ivMotionMenuBack, ivMotionUse, motionToolbarTitle, toolbar,
                    tvHowToUseContent, tvHowToUseTitle, tvNoPetNext);
        }
        // Entered only through break. getResourceName turns the numeric id into a
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
