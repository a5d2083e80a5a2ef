/*
 * Binds the layout view_remotecours_tip, a RelativeLayout root holding a close icon and two course
 * entries (each an image, a title text and a content text), to typed fields. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up every child by id in a fixed
 * order and creates the binding only when all seven are found. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Holds one reference per required child. Every field is set once in the private constructor,
 * which only bind calls, so an instance exists only after all seven lookups succeeded.
 */
public final class ViewRemotecoursTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCloseIcon;

    @NonNull
    public final ImageView ivCourseImage1;

    @NonNull
    public final ImageView ivCourseImage2;

    @NonNull
    public final TextView tvCourseContent1;

    @NonNull
    public final TextView tvCourseContent2;

    @NonNull
    public final TextView tvCourseTitle1;

    @NonNull
    public final TextView tvCourseTitle2;

    private ViewRemotecoursTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCloseIcon,
            @NonNull ImageView ivCourseImage1, @NonNull ImageView ivCourseImage2,
            @NonNull TextView tvCourseContent1, @NonNull TextView tvCourseContent2,
            @NonNull TextView tvCourseTitle1, @NonNull TextView tvCourseTitle2) {
        this.rootView = rootView;
        this.ivCloseIcon = ivCloseIcon;
        this.ivCourseImage1 = ivCourseImage1;
        this.ivCourseImage2 = ivCourseImage2;
        this.tvCourseContent1 = tvCourseContent1;
        this.tvCourseContent2 = tvCourseContent2;
        this.tvCourseTitle1 = tvCourseTitle1;
        this.tvCourseTitle2 = tvCourseTitle2;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRemotecoursTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the layout_ attributes on the layout's root produce no
        // layout params, and the returned view is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRemotecoursTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent. The parent is still passed so it can supply layout params. A caller
        // passing attachToParent true must also pass a non-null parent, because the next line
        // calls addView on it.
        View inflate = inflater.inflate(R.layout.view_remotecours_tip, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewRemotecoursTipBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id naming the child that failed. The
        // block's only normal exit is the return at its end; the label shares its name with the
        // String below, but labels and variables live in separate namespaces.
        missingId: {
            id = R.id.ivCloseIcon;
            ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, R.id.ivCloseIcon);
            if (ivCloseIcon == null) {
                break missingId;
            }

            id = R.id.ivCourseImage1;
            ImageView ivCourseImage1 = ViewBindings.findChildViewById(rootView, R.id.ivCourseImage1);
            if (ivCourseImage1 == null) {
                break missingId;
            }

            id = R.id.ivCourseImage2;
            ImageView ivCourseImage2 = ViewBindings.findChildViewById(rootView, R.id.ivCourseImage2);
            if (ivCourseImage2 == null) {
                break missingId;
            }

            id = R.id.tvCourseContent1;
            TextView tvCourseContent1 = ViewBindings.findChildViewById(rootView, R.id.tvCourseContent1);
            if (tvCourseContent1 == null) {
                break missingId;
            }

            id = R.id.tvCourseContent2;
            TextView tvCourseContent2 = ViewBindings.findChildViewById(rootView, R.id.tvCourseContent2);
            if (tvCourseContent2 == null) {
                break missingId;
            }

            id = R.id.tvCourseTitle1;
            TextView tvCourseTitle1 = ViewBindings.findChildViewById(rootView, R.id.tvCourseTitle1);
            if (tvCourseTitle1 == null) {
                break missingId;
            }

            id = R.id.tvCourseTitle2;
            TextView tvCourseTitle2 = ViewBindings.findChildViewById(rootView, R.id.tvCourseTitle2);
            if (tvCourseTitle2 == null) {
                break missingId;
            }

            return new ViewRemotecoursTipBinding((RelativeLayout) rootView, ivCloseIcon, ivCourseImage1, ivCourseImage2, tvCourseContent1, tvCourseContent2, tvCourseTitle1, tvCourseTitle2);
        }
        // Example: if ivCloseIcon and ivCourseImage1 are found but ivCourseImage2 is not, the
        // break leaves id at R.id.ivCourseImage2. The message then ends in its full resource name,
        // in package:id/ivCourseImage2 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
