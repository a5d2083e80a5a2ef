/*
 * Gives typed access to the views of the layout view_customair_layout_content. The layout is
 * inflated, or an existing view tree is bound, and sixteen required children are looked up by
 * resource ID and stored in final fields. One of them, layoutEnv, is wrapped in its own nested
 * LayoutRemoteEnvTHBinding instead of being kept as a plain View. Control always runs inflate,
 * then bind, then the private constructor. bind either finds every view or throws, so callers
 * never receive a partly filled binding. The object holds no state beyond these references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

public final class ViewCustomairLayoutContentBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts it to LinearLayoutCompat only after every child lookup
     * has succeeded, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ConstraintLayout clAirPower;

    @NonNull
    public final ConstraintLayout clAirTop;

    @NonNull
    public final AppCompatImageView ivCusAirMode;

    @NonNull
    public final AppCompatImageView ivCusWindDirection;

    @NonNull
    public final AppCompatImageView ivCusWindSpeed;

    @NonNull
    public final RemoteButton ivCustomizeAirPowerOff;

    @NonNull
    public final RemoteButton ivCustomizeAirPowerOn;

    /**
     * A nested binding, not a View: its own fields come from binding the child found under
     * R.id.layoutEnv.
     */
    @NonNull
    public final LayoutRemoteEnvTHBinding layoutEnv;

    @NonNull
    public final RelativeLayout layoutMode;

    @NonNull
    public final LinearLayout layoutOff;

    @NonNull
    public final LinearLayout layoutOn;

    @NonNull
    public final AppCompatTextView tvAirOFF;

    @NonNull
    public final AppCompatTextView tvAirOn;

    @NonNull
    public final AppCompatTextView tvCusTempValue;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    private ViewCustomairLayoutContentBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ConstraintLayout clAirPower, @NonNull ConstraintLayout clAirTop,
            @NonNull AppCompatImageView ivCusAirMode, @NonNull AppCompatImageView ivCusWindDirection,
            @NonNull AppCompatImageView ivCusWindSpeed, @NonNull RemoteButton ivCustomizeAirPowerOff,
            @NonNull RemoteButton ivCustomizeAirPowerOn, @NonNull LayoutRemoteEnvTHBinding layoutEnv,
            @NonNull RelativeLayout layoutMode, @NonNull LinearLayout layoutOff, @NonNull LinearLayout layoutOn,
            @NonNull AppCompatTextView tvAirOFF, @NonNull AppCompatTextView tvAirOn,
            @NonNull AppCompatTextView tvCusTempValue, @NonNull View viewLine1, @NonNull View viewLine2) {
        this.rootView = rootView;
        this.clAirPower = clAirPower;
        this.clAirTop = clAirTop;
        this.ivCusAirMode = ivCusAirMode;
        this.ivCusWindDirection = ivCusWindDirection;
        this.ivCusWindSpeed = ivCusWindSpeed;
        this.ivCustomizeAirPowerOff = ivCustomizeAirPowerOff;
        this.ivCustomizeAirPowerOn = ivCustomizeAirPowerOn;
        this.layoutEnv = layoutEnv;
        this.layoutMode = layoutMode;
        this.layoutOff = layoutOff;
        this.layoutOn = layoutOn;
        this.tvAirOFF = tvAirOFF;
        this.tvAirOn = tvAirOn;
        this.tvCusTempValue = tvCusTempValue;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomairLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so layout_*
        // attributes on the root element are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomairLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets matching layout params, but attach is always false
        // here and adding is done by hand below. With attachToParent true and a null parent, the
        // addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.view_customair_layout_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomairLayoutContentBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so the failure path after the block can name
        // exactly the view that was missing.
        int id;
        // Each lookup that returns null breaks out of this labeled block to the throw below; only
        // a run in which all sixteen lookups succeed reaches the return.
        missingId: {
            id = R.id.clAirPower;
            // findChildViewById searches under rootView, and the result type is inferred from the
            // variable; a view with the right ID but a different class fails with
            // ClassCastException rather than a null.
            ConstraintLayout clAirPower = ViewBindings.findChildViewById(rootView, id);
            if (clAirPower == null) {
                break missingId;
            }

            id = R.id.clAirTop;
            ConstraintLayout clAirTop = ViewBindings.findChildViewById(rootView, id);
            if (clAirTop == null) {
                break missingId;
            }

            id = R.id.ivCusAirMode;
            AppCompatImageView ivCusAirMode = ViewBindings.findChildViewById(rootView, id);
            if (ivCusAirMode == null) {
                break missingId;
            }

            id = R.id.ivCusWindDirection;
            AppCompatImageView ivCusWindDirection = ViewBindings.findChildViewById(rootView, id);
            if (ivCusWindDirection == null) {
                break missingId;
            }

            id = R.id.ivCusWindSpeed;
            AppCompatImageView ivCusWindSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivCusWindSpeed == null) {
                break missingId;
            }

            id = R.id.ivCustomizeAirPowerOff;
            RemoteButton ivCustomizeAirPowerOff = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomizeAirPowerOff == null) {
                break missingId;
            }

            id = R.id.ivCustomizeAirPowerOn;
            RemoteButton ivCustomizeAirPowerOn = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomizeAirPowerOn == null) {
                break missingId;
            }

            id = R.id.layoutEnv;
            View layoutEnv = ViewBindings.findChildViewById(rootView, id);
            if (layoutEnv == null) {
                break missingId;
            }
            // The nested bind checks its own required children and can throw its own missing-view
            // exception, even when the layoutEnv view itself was found.
            LayoutRemoteEnvTHBinding binding_layoutEnv = LayoutRemoteEnvTHBinding.bind(layoutEnv);

            id = R.id.layoutMode;
            RelativeLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutMode == null) {
                break missingId;
            }

            id = R.id.layoutOff;
            LinearLayout layoutOff = ViewBindings.findChildViewById(rootView, id);
            if (layoutOff == null) {
                break missingId;
            }

            id = R.id.layoutOn;
            LinearLayout layoutOn = ViewBindings.findChildViewById(rootView, id);
            if (layoutOn == null) {
                break missingId;
            }

            id = R.id.tv_AirOFF;
            AppCompatTextView tvAirOFF = ViewBindings.findChildViewById(rootView, id);
            if (tvAirOFF == null) {
                break missingId;
            }

            id = R.id.tv_AirOn;
            AppCompatTextView tvAirOn = ViewBindings.findChildViewById(rootView, id);
            if (tvAirOn == null) {
                break missingId;
            }

            id = R.id.tvCusTempValue;
            AppCompatTextView tvCusTempValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCusTempValue == null) {
                break missingId;
            }

            id = R.id.view_line1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.view_line2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order, since several
            // neighbouring parameters share a type and a swap would still compile.
            return new ViewCustomairLayoutContentBinding((LinearLayoutCompat) rootView, clAirPower, clAirTop,
                    ivCusAirMode, ivCusWindDirection, ivCusWindSpeed, ivCustomizeAirPowerOff, ivCustomizeAirPowerOn,
                    binding_layoutEnv, layoutMode, layoutOff, layoutOn, tvAirOFF, tvAirOn, tvCusTempValue, viewLine1,
                    viewLine2);
        }
        // getResourceName turns the numeric ID into its full "package:id/name" form; if tv_AirOn
        // were absent the message would end in ":id/tv_AirOn".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, not as a checked exception, so
        // callers do not need a try block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
