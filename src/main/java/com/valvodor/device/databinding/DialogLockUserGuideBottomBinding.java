/*
 * Gives typed access to the dialog_lock_user_guide_bottom layout: a ConstraintLayout root with a
 * title, two image and text pairs, two divider views, and two nested ConstraintLayouts for a
 * picture section and a video section. inflate builds the tree, and bind locates all nine
 * children, including the nested layouts and the plain View dividers, before the constructor
 * stores them. The nine are checked in the order the fields are declared, and one missing view
 * stops the whole binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogLockUserGuideBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iv1;

    @NonNull
    public final AppCompatImageView iv2;

    /**
     * Nested containers must themselves be ConstraintLayout. Because lookups search at any depth
     * below the root, this one is found wherever it sits in the tree.
     */
    @NonNull
    public final ConstraintLayout pictureCl;

    /**
     * The dividers are typed as plain View, so a widget of any class with that id satisfies the
     * lookup.
     */
    @NonNull
    public final View splitLine1;

    @NonNull
    public final View splitLine2;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatTextView tv1;

    @NonNull
    public final AppCompatTextView tv2;

    @NonNull
    public final ConstraintLayout videoCl;

    private DialogLockUserGuideBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iv1, @NonNull AppCompatImageView iv2,
            @NonNull ConstraintLayout pictureCl, @NonNull View splitLine1,
            @NonNull View splitLine2, @NonNull AppCompatTextView titleTv,
            @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
            @NonNull ConstraintLayout videoCl) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.pictureCl = pictureCl;
        this.splitLine1 = splitLine1;
        this.splitLine2 = splitLine2;
        this.titleTv = titleTv;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.videoCl = videoCl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLockUserGuideBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's XML layout params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLockUserGuideBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params. The inflater is told not to attach, so the
        // inflated root, never parent, is what bind receives.
        View root = inflater.inflate(R.layout.dialog_lock_user_guide_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLockUserGuideBottomBinding bind(@NonNull View rootView) {
        int id;
        // Nine checks run in a row. Resource ids such as picture_cl and split_line_1 use
        // underscores, while the matching fields such as pictureCl and splitLine1 use camel case.
        missingId: {
            id = R.id.iv1;
            AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.picture_cl;
            ConstraintLayout pictureCl = ViewBindings.findChildViewById(rootView, id);
            if (pictureCl == null) {
                break missingId;
            }

            id = R.id.split_line_1;
            View splitLine1 = ViewBindings.findChildViewById(rootView, id);
            if (splitLine1 == null) {
                break missingId;
            }

            id = R.id.split_line_2;
            View splitLine2 = ViewBindings.findChildViewById(rootView, id);
            if (splitLine2 == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tv1;
            AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.video_cl;
            ConstraintLayout videoCl = ViewBindings.findChildViewById(rootView, id);
            if (videoCl == null) {
                break missingId;
            }

            // The outer root is cast to ConstraintLayout, the same type required of the two nested
            // sections.
            return new DialogLockUserGuideBottomBinding((ConstraintLayout) rootView, iv1, iv2,
                    pictureCl, splitLine1, splitLine2, titleTv, tv1, tv2, videoCl);
        }
        // If only video_cl is absent, all eight earlier checks pass and the ninth breaks. The
        // message then names that last id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
