/*
 * Binds the activity_contact_course_door_site_2 layout, holding its root and eleven child views in
 * final public fields. Callers use inflate, which inflates the layout, attaches it to a parent if
 * asked, and then calls bind; bind can also be used alone on an already inflated view. bind looks
 * the views up one at a time in a fixed order and builds the object only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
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
 * Instances are made only inside bind; every field is final and set once in the private
 * constructor.
 */
public final class ActivityContactCourseDoorSite2Binding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view that was passed to bind.
     */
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
     * Copies each argument into its field without checks, since bind rejects any null before
     * calling.
     */
    private ActivityContactCourseDoorSite2Binding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the caller decides where the root goes.
     */
    @NonNull
    public static ActivityContactCourseDoorSite2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactCourseDoorSite2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; the real attach happens
        // below so it is done once.
        View root = inflater.inflate(R.layout.activity_contact_course_door_site_2, parent, false);
        // attachToParent true needs a non-null parent, as addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The passed view must be a RelativeLayout, or the cast at the end throws ClassCastException
     * after every lookup has succeeded.
     */
    @NonNull
    public static ActivityContactCourseDoorSite2Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // id is assigned before each search, so leaving the block by break keeps the id that was
        // not found for the message below.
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

            // Unlike the other ids, this one comes from a different R class, so only a toolbar
            // with that id is found.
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

            // Reached only after all eleven lookups returned a view.
            return new ActivityContactCourseDoorSite2Binding((RelativeLayout) rootView, appbar, cvMotionInstallation,
                    ivDoorFront1, ivDoorFront2, ivMotionMenuBack, motionToolbarTitle, toolbar, tvDoorFrontContent1,
                    tvDoorFrontContent2, tvHowToUseTitle, tvInstallDoorNext);
        }
        // Example: if tvDoorFrontContent2 is missing, eight lookups succeed, the ninth breaks out
        // with id at R.id.tvDoorFrontContent2, and the thrown message ends with a name ending in
        // id/tvDoorFrontContent2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
