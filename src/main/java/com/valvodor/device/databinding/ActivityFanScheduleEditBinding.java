/*
 * Gives typed access to the views of the fan schedule edit layout. Either inflate builds the view
 * tree and hands it to bind, or a caller passes an already inflated tree straight to bind. bind
 * looks up four child views by id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. Only when all four are found does it build
 * the immutable holder, whose getRoot returns the layout's root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Binding Class for layout <code>R.layout.activity_fan_schedule_edit</code>
 */
public final class ActivityFanScheduleEditBinding implements ViewBinding {
    /**
     * The top-level view that getRoot returns, cast from the view given to bind; a root of any
     * other type fails that cast with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * Binding field for <em>action_cb</em>.
     */
    public final AppCompatTextView actionCb;

    /**
     * Binding field for <em>action_constraintlayout</em>.
     */
    public final ConstraintLayout actionConstraintlayout;

    /**
     * Binding field for <em>close_tv</em>.
     */
    public final AppCompatTextView closeTv;

    /**
     * Binding field for <em>open_tv</em>.
     */
    public final AppCompatTextView openTv;

    /**
     * Private, so bind is the only way to get an instance, which means every field of a returned
     * binding is non-null.
     */
    private ActivityFanScheduleEditBinding(ConstraintLayout rootView, AppCompatTextView actionCb, ConstraintLayout actionConstraintlayout, AppCompatTextView closeTv, AppCompatTextView openTv) {
        this.rootView = rootView;
        this.actionCb = actionCb;
        this.actionConstraintlayout = actionConstraintlayout;
        this.closeTv = closeTv;
        this.openTv = openTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityFanScheduleEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and attaching is done by hand afterwards. When
     * attachToParent is true, parent must be non-null or addView throws.
     */
    public static ActivityFanScheduleEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fan_schedule_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFanScheduleEditBinding bind(View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Any failed lookup breaks out of this labeled block to the shared error path below, and
        // id still holds the value it was last set to.
        missingId: {
            id = R.id.action_cb;
            AppCompatTextView actionCb = ViewBindings.findChildViewById(rootView, id);
            if (actionCb == null) {
                break missingId;
            }

            id = R.id.action_constraintlayout;
            ConstraintLayout actionConstraintlayout = ViewBindings.findChildViewById(rootView, id);
            if (actionConstraintlayout == null) {
                break missingId;
            }

            id = R.id.close_tv;
            AppCompatTextView closeTv = ViewBindings.findChildViewById(rootView, id);
            if (closeTv == null) {
                break missingId;
            }

            id = R.id.open_tv;
            AppCompatTextView openTv = ViewBindings.findChildViewById(rootView, id);
            if (openTv == null) {
                break missingId;
            }

            return new ActivityFanScheduleEditBinding((ConstraintLayout) rootView, actionCb,
                    actionConstraintlayout, closeTv, openTv);
        }
        // getResourceName turns the numeric id into its resource name so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
