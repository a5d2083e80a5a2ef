/*
 * Binds the bulb_usage_message_item card, exposing its seven text views and a NestedScrollView as
 * fields. inflate builds the tree from the layout and passes the root to bind. bind finds eight
 * required children by id in field order and throws on the first one absent. The CardView root
 * itself is only reachable through getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class BulbUsageMessageItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView bulbTimeTv;

    @NonNull
    public final TextView bulbUsageEnergyTv;

    @NonNull
    public final TextView bulbUsageKwTv;

    @NonNull
    public final TextView bulbUsageKwUnitTv;

    @NonNull
    public final TextView bulbUsageTimeTv;

    @NonNull
    public final TextView bulbUsageTimeUnitTv;

    /**
     * A looked-up child; the views below it in the layout are reached through their own fields,
     * not through this one.
     */
    @NonNull
    public final NestedScrollView svCourse1;

    @NonNull
    public final TextView usageDateTv;

    /**
     * Private, so a binding exists only after bind has found all eight children.
     */
    private BulbUsageMessageItemBinding(@NonNull CardView rootView, @NonNull TextView bulbTimeTv,
            @NonNull TextView bulbUsageEnergyTv, @NonNull TextView bulbUsageKwTv,
            @NonNull TextView bulbUsageKwUnitTv, @NonNull TextView bulbUsageTimeTv,
            @NonNull TextView bulbUsageTimeUnitTv, @NonNull NestedScrollView svCourse1,
            @NonNull TextView usageDateTv) {
        this.rootView = rootView;
        this.bulbTimeTv = bulbTimeTv;
        this.bulbUsageEnergyTv = bulbUsageEnergyTv;
        this.bulbUsageKwTv = bulbUsageKwTv;
        this.bulbUsageKwUnitTv = bulbUsageKwUnitTv;
        this.bulbUsageTimeTv = bulbUsageTimeTv;
        this.bulbUsageTimeUnitTv = bulbUsageTimeUnitTv;
        this.svCourse1 = svCourse1;
        this.usageDateTv = usageDateTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BulbUsageMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BulbUsageMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than the inflater, so attachToParent true requires a
        // non-null parent; parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.bulb_usage_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulbUsageMessageItemBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any lookup breaks to the error path with id left naming that view;
        // later lookups do not run.
        missingId: {
            id = R.id.bulbTimeTv;
            TextView bulbTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (bulbTimeTv == null) {
                break missingId;
            }

            id = R.id.bulbUsageEnergyTv;
            TextView bulbUsageEnergyTv = ViewBindings.findChildViewById(rootView, id);
            if (bulbUsageEnergyTv == null) {
                break missingId;
            }

            id = R.id.bulbUsageKwTv;
            TextView bulbUsageKwTv = ViewBindings.findChildViewById(rootView, id);
            if (bulbUsageKwTv == null) {
                break missingId;
            }

            id = R.id.bulbUsageKwUnitTv;
            TextView bulbUsageKwUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (bulbUsageKwUnitTv == null) {
                break missingId;
            }

            id = R.id.bulbUsageTimeTv;
            TextView bulbUsageTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (bulbUsageTimeTv == null) {
                break missingId;
            }

            id = R.id.bulbUsageTimeUnitTv;
            TextView bulbUsageTimeUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (bulbUsageTimeUnitTv == null) {
                break missingId;
            }

            id = R.id.svCourse1;
            NestedScrollView svCourse1 = ViewBindings.findChildViewById(rootView, id);
            if (svCourse1 == null) {
                break missingId;
            }

            id = R.id.usageDateTv;
            TextView usageDateTv = ViewBindings.findChildViewById(rootView, id);
            if (usageDateTv == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so the layout's top view must be a CardView.
            return new BulbUsageMessageItemBinding((CardView) rootView, bulbTimeTv, bulbUsageEnergyTv,
                    bulbUsageKwTv, bulbUsageKwUnitTv, bulbUsageTimeTv, bulbUsageTimeUnitTv, svCourse1, usageDateTv);
        }
        // Runs only after a break. If the first six lookups succeed but svCourse1 is absent, id is
        // R.id.svCourse1, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
