/*
 * Binds R.layout.dialog_cam_rate to one object. The object holds the ConstraintLayout root, the
 * llRatePart container, three TextViews tvRate1 to tvRate3 and two plain Views vRateView1 and
 * vRateView2. Callers get an instance through inflate or bind. bind fails fast with the ID of the
 * first missing child, so every field is non-null once an instance exists.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogCamRateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * If the layout declares some other class under llRatePart, the assignment in bind throws
     * ClassCastException, since findChildViewById returns whatever type the variable asks for.
     */
    @NonNull
    public final LinearLayoutCompat llRatePart;

    @NonNull
    public final TextView tvRate1;

    @NonNull
    public final TextView tvRate2;

    @NonNull
    public final TextView tvRate3;

    /**
     * Typed only as View, so any view class under this ID passes the lookup.
     */
    @NonNull
    public final View vRateView1;

    @NonNull
    public final View vRateView2;

    private DialogCamRateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat llRatePart,
            @NonNull TextView tvRate1, @NonNull TextView tvRate2, @NonNull TextView tvRate3, @NonNull View vRateView1,
            @NonNull View vRateView2) {
        this.rootView = rootView;
        this.llRatePart = llRatePart;
        this.tvRate1 = tvRate1;
        this.tvRate2 = tvRate2;
        this.tvRate3 = tvRate3;
        this.vRateView1 = vRateView1;
        this.vRateView2 = vRateView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCamRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCamRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies LayoutParams because attachToRoot is false; attaching happens
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cam_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCamRateBinding bind(@NonNull View rootView) {
        // Example: if tvRate2 is absent, llRatePart and tvRate1 pass, id becomes R.id.tvRate2 and
        // the break skips the rest. The message then names tvRate2 even if tvRate3 is missing too.
        int id;
        missingId: {
            id = R.id.llRatePart;
            LinearLayoutCompat llRatePart = ViewBindings.findChildViewById(rootView, id);
            if (llRatePart == null) {
                break missingId;
            }

            id = R.id.tvRate1;
            TextView tvRate1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRate1 == null) {
                break missingId;
            }

            id = R.id.tvRate2;
            TextView tvRate2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRate2 == null) {
                break missingId;
            }

            id = R.id.tvRate3;
            TextView tvRate3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRate3 == null) {
                break missingId;
            }

            id = R.id.vRateView1;
            View vRateView1 = ViewBindings.findChildViewById(rootView, id);
            if (vRateView1 == null) {
                break missingId;
            }

            id = R.id.vRateView2;
            View vRateView2 = ViewBindings.findChildViewById(rootView, id);
            if (vRateView2 == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout; it runs only after all six
            // children were found.
            return new DialogCamRateBinding((ConstraintLayout) rootView, llRatePart, tvRate1, tvRate2, tvRate3,
                    vRateView1, vRateView2);
        }
        // Reached only by a break out of the labelled block; the successful path returns inside
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
