/*
 * Binds the sb_slider_view2 layout by finding two image views, a seek bar and a text view under a
 * LinearLayoutCompat root and keeping them in final fields. Both inflate overloads end in bind.
 * bind checks the views in the order ivLeft, ivRight, seekbar, tvRight and throws naming the first
 * one absent.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SbSliderView2Binding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final AppCompatSeekBar seekbar;

    @NonNull
    public final AppCompatTextView tvRight;

    private SbSliderView2Binding(LinearLayoutCompat rootView, AppCompatImageView ivLeft,
        AppCompatImageView ivRight, AppCompatSeekBar seekbar, AppCompatTextView tvRight) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.seekbar = seekbar;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SbSliderView2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbSliderView2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for addView. The returned binding's
        // root is the inflated layout either way.
        View root = inflater.inflate(R.layout.sb_slider_view2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SbSliderView2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // If ivLeft and ivRight are found but the seek bar is not, id still holds the seek bar's
        // id at the break. That resource name then goes into the exception.
        missingId: {
            id = R.id.ivLeft;
            AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivRight;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            // This id is read from com.tuya.ota.R instead of the app's R. findChildViewById
            // compares only the integer, so it must equal the id the layout gives the seek bar.
            id = com.tuya.ota.R.id.seekbar;
            AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tvRight;
            AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
            return new SbSliderView2Binding((LinearLayoutCompat) rootView, ivLeft, ivRight, seekbar,
                    tvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
