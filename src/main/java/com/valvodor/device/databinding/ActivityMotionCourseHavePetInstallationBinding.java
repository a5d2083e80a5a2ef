/*
 * Wraps the activity_motion_course_have_pet_installation layout in a binding with one final field
 * for each required child view plus the private root. Callers either inflate through one of the
 * two inflate overloads or hand an existing root to bind. Both paths end in bind, which looks up
 * the nine children in a fixed order and throws as soon as one is missing. Its field set matches
 * the have-pet binding except that its action view is tvHavePetInstallNext.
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

public final class ActivityMotionCourseHavePetInstallationBinding implements ViewBinding {
    /**
     * The concrete root, returned by getRoot. It is not checked in bind; it is only cast when the
     * binding is built.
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
    public final TextView tvHavePetInstallNext;

    @NonNull
    public final TextView tvHowToUseContent;

    @NonNull
    public final TextView tvHowToUseTitle;

    private ActivityMotionCourseHavePetInstallationBinding(@NonNull RelativeLayout rootView,
                                                           @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
                                                           @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivMotionUse,
                                                           @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
                                                           @NonNull TextView tvHavePetInstallNext, @NonNull TextView tvHowToUseContent,
                                                           @NonNull TextView tvHowToUseTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.cvMotionInstallation = cvMotionInstallation;
        this.ivMotionMenuBack = ivMotionMenuBack;
        this.ivMotionUse = ivMotionUse;
        this.motionToolbarTitle = motionToolbarTitle;
        this.toolbar = toolbar;
        this.tvHavePetInstallNext = tvHavePetInstallNext;
        this.tvHowToUseContent = tvHowToUseContent;
        this.tvHowToUseTitle = tvHowToUseTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form equal to inflate(inflater, null, false): the returned tree is detached and
     * has no parent layout params.
     */
    @NonNull
    public static ActivityMotionCourseHavePetInstallationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; attaching with addView afterwards keeps the parent's
     * layout params while leaving the choice to attachToParent. If attachToParent is true, parent
     * must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityMotionCourseHavePetInstallationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_motion_course_have_pet_installation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each find assigns id before the null check, so after a break id names the failing view. For
     * example, if everything up to toolbar is present but tvHavePetInstallNext is absent, id is
     * R.id.tvHavePetInstallNext and the last two lookups are skipped.
     */
    @NonNull
    public static ActivityMotionCourseHavePetInstallationBinding bind(@NonNull View rootView) {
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

            // The toolbar id comes from another package's R class, while every other id here comes
            // from this app's R.
            id = com.tuya.ota.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvHavePetInstallNext;
            TextView tvHavePetInstallNext = ViewBindings.findChildViewById(rootView, id);
            if (tvHavePetInstallNext == null) {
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

            // Reached only when all nine lookups succeeded. The cast to RelativeLayout throws a
            // ClassCastException if the root has another type.
            return new ActivityMotionCourseHavePetInstallationBinding((RelativeLayout) rootView,
                    appbar, cvMotionInstallation, ivMotionMenuBack, ivMotionUse, motionToolbarTitle,
                    toolbar, tvHavePetInstallNext, tvHowToUseContent, tvHowToUseTitle);
        }
        // Converts the numeric id into its package:type/entry name, so the exception message
        // identifies the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
