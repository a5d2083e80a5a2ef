/*
 * Binds the activity_contact_course_install_door_1 layout, keeping its RelativeLayout root and ten
 * child views in final public fields. Both inflate overloads inflate the layout and end in bind,
 * which finds the ten views by id in a fixed order and builds the object through the private
 * constructor. When a view cannot be found, bind stops at that id and throws a
 * NullPointerException naming it, so no partly filled instance is ever returned.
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
 * The private constructor means bind is the only way in; every field is set once and stays the
 * same.
 */
public final class ActivityContactCourseInstallDoor1Binding implements ViewBinding {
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
    public final TextView tvHowToUseContent1;

    @NonNull
    public final TextView tvHowToUseContent2;

    @NonNull
    public final TextView tvHowToUseTitle;

    @NonNull
    public final TextView tvInstallDoorNext;

    /**
     * Arguments arrive in the order bind looked them up and are stored unchecked, as bind has
     * already rejected nulls.
     */
    private ActivityContactCourseInstallDoor1Binding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
            @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivMotionUse,
            @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
            @NonNull TextView tvHowToUseContent1, @NonNull TextView tvHowToUseContent2,
            @NonNull TextView tvHowToUseTitle, @NonNull TextView tvInstallDoorNext) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.cvMotionInstallation = cvMotionInstallation;
        this.ivMotionMenuBack = ivMotionMenuBack;
        this.ivMotionUse = ivMotionUse;
        this.motionToolbarTitle = motionToolbarTitle;
        this.toolbar = toolbar;
        this.tvHowToUseContent1 = tvHowToUseContent1;
        this.tvHowToUseContent2 = tvHowToUseContent2;
        this.tvHowToUseTitle = tvHowToUseTitle;
        this.tvInstallDoorNext = tvInstallDoorNext;
    }

    /**
     * Gives back the root passed to bind, typed as RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is unattached and gets no container layout parameters.
     */
    @NonNull
    public static ActivityContactCourseInstallDoor1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactCourseInstallDoor1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout parameters and the root
        // is attached at most once, below.
        View root = inflater.inflate(R.layout.activity_contact_course_install_door_1, parent, false);
        // If attachToParent is true the parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout; otherwise the cast at the end throws ClassCastException
     * even though all ten lookups succeeded.
     */
    @NonNull
    public static ActivityContactCourseInstallDoor1Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // Each id is stored before its search, so a break keeps the id that failed, and any views
        // listed after it are not searched.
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

            // The toolbar id comes from a different R class than every other id here, so the
            // layout's toolbar must use that id.
            id = com.tuya.ota.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvHowToUseContent1;
            TextView tvHowToUseContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToUseContent1 == null) {
                break missingId;
            }

            id = R.id.tvHowToUseContent2;
            TextView tvHowToUseContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToUseContent2 == null) {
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

            // Reached only when all ten lookups found a view.
            return new ActivityContactCourseInstallDoor1Binding((RelativeLayout) rootView, appbar,
                    cvMotionInstallation, ivMotionMenuBack, ivMotionUse, motionToolbarTitle, toolbar, tvHowToUseContent1,
                    tvHowToUseContent2, tvHowToUseTitle, tvInstallDoorNext);
        }
        // Example: if ivMotionUse is absent, appbar, cvMotionInstallation and ivMotionMenuBack are
        // found, the fourth lookup breaks out with id at R.id.ivMotionUse, and the message ends
        // with a name ending in id/ivMotionUse.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
