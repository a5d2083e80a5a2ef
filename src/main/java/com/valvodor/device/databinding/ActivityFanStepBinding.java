/*
 * Binds the fan step layout: four directly typed views plus vNextButton, an included layout that
 * is wrapped in its own ViewNextButtonBinding. The inflate overloads build the tree and delegate
 * to bind. bind checks the ids in field order and throws a NullPointerException naming the first
 * missing one. Otherwise it returns a holder whose getRoot yields the root ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding Class for layout <code>R.layout.activity_fan_step</code>
 */
public final class ActivityFanStepBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Binding field for <em>ivAddICon</em>.
     */
    public final AppCompatImageView ivAddICon;

    /**
     * Binding field for <em>text2_title_tv</em>.
     */
    public final AppCompatTextView text2TitleTv;

    /**
     * Binding field for <em>text2_tv</em>.
     */
    public final AppCompatTextView text2Tv;

    /**
     * Binding field for <em>topBar</em>.
     */
    public final QMUITopBarLayout topBar;

    /**
     * Binding field for <em>vNextButton</em>.
     */
    public final ViewNextButtonBinding vNextButton;

    /**
     * Private, so bind alone creates instances and every field it passes is already known to be
     * non-null.
     */
    private ActivityFanStepBinding(ConstraintLayout rootView, AppCompatImageView ivAddICon, AppCompatTextView text2TitleTv, AppCompatTextView text2Tv, QMUITopBarLayout topBar, ViewNextButtonBinding vNextButton) {
        this.rootView = rootView;
        this.ivAddICon = ivAddICon;
        this.text2TitleTv = text2TitleTv;
        this.text2Tv = text2Tv;
        this.topBar = topBar;
        this.vNextButton = vNextButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityFanStepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so that bind receives the layout root rather than the parent.
     * Attaching by hand afterwards needs a non-null parent whenever attachToParent is true.
     */
    public static ActivityFanStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fan_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFanStepBinding bind(View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // A break from any check jumps past the return to the throw below, with id naming the
        // lookup that failed.
        missingId: {
            id = R.id.ivAddICon;
            AppCompatImageView ivAddICon = ViewBindings.findChildViewById(rootView, id);
            if (ivAddICon == null) {
                break missingId;
            }

            id = R.id.text2_title_tv;
            AppCompatTextView text2TitleTv = ViewBindings.findChildViewById(rootView, id);
            if (text2TitleTv == null) {
                break missingId;
            }

            id = R.id.text2_tv;
            AppCompatTextView text2Tv = ViewBindings.findChildViewById(rootView, id);
            if (text2Tv == null) {
                break missingId;
            }

            id = R.id.topBar;
            QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.vNextButton;
            // Found as a plain View because it is the root of an included layout;
            // ViewNextButtonBinding.bind then resolves that layout's own children.
            View vNextButton = ViewBindings.findChildViewById(rootView, id);
            if (vNextButton == null) {
                break missingId;
            }
            ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

            return new ActivityFanStepBinding((ConstraintLayout) rootView, ivAddICon, text2TitleTv,
                    text2Tv, topBar, binding_vNextButton);
        }
        // If, say, text2_tv is the first id not found, id equals R.id.text2_tv here and the
        // message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
