/*
 * Exposes the enable switch, inner container and schedule time text of item_vacuum_schedule, whose
 * root is a CardView. inflate builds the card and passes it to bind. bind finds enable_switch,
 * root_cv and tvScheduleTime in that order and returns a binding only when all three exist. rootCv
 * is a child ConstraintLayout inside the card and is a different view from the CardView returned
 * by getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Layout bindings for {@code item_vacuum_schedule.xml}.
 */
public final class ItemVacuumScheduleBinding implements ViewBinding {
    private final CardView rootView;

    public final SwitchCompat enableSwitch;

    /**
     * This is a descendant found by the root_cv id, not the binding's root.
     */
    public final ConstraintLayout rootCv;

    public final AppCompatTextView tvScheduleTime;

    private ItemVacuumScheduleBinding(CardView rootView,
        SwitchCompat enableSwitch, ConstraintLayout rootCv,
        AppCompatTextView tvScheduleTime) {
        this.rootView = rootView;
        this.enableSwitch = enableSwitch;
        this.rootCv = rootCv;
        this.tvScheduleTime = tvScheduleTime;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * This overload passes a null parent and false, so the card is created detached and has no
     * container to resolve its layout_ attributes against.
     */
    public static ItemVacuumScheduleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemVacuumScheduleBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the card itself is returned and is added to
        // the parent only below.
        View root = inflater.inflate(R.layout.item_vacuum_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVacuumScheduleBinding bind(View rootView) {
        int id;
        missingId: {
            // Field names come from the ids in camel case: enable_switch becomes enableSwitch, and
            // root_cv becomes rootCv.
            id = R.id.enable_switch;
            SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = R.id.root_cv;
            ConstraintLayout rootCv = ViewBindings.findChildViewById(rootView, id);
            if (rootCv == null) {
                break missingId;
            }

            id = R.id.tvScheduleTime;
            AppCompatTextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleTime == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a CardView.
            return new ItemVacuumScheduleBinding((CardView) rootView, enableSwitch, rootCv,
                tvScheduleTime);
        }
        // If both root_cv and tvScheduleTime are missing, id still names root_cv, because the
        // block breaks before tvScheduleTime is searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
