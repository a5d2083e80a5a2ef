/*
 * Exposes the views of the widget_io_sensor2 layout: contentLayout holding tvDeviceName,
 * tvFamilyName, tvHumi, tvTemp, tvAbsHumi, tvDPT and tvVPD with the unit labels that exist, plus
 * errorLayout and tvError. Compared with the sensor1 binding, it drops ivHumi and tvHumiUnit and
 * adds the AbsHumi, DPT and VPD views. rootLayout is the root cast to FrameLayout, so it and
 * getRoot refer to one view. The inflate overloads hand the inflated tree to bind, which checks
 * thirteen child ids in order and either fills every field or throws, naming the first absent id.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class WidgetIoSensor2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout errorLayout;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this is the object getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView tvAbsHumi;

    @NonNull
    public final TextView tvAbsHumiUnit;

    @NonNull
    public final TextView tvDPT;

    @NonNull
    public final TextView tvDPTUnit;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvFamilyName;

    /**
     * Unlike tvTemp, tvAbsHumi and tvDPT, tvHumi has no unit view in this binding, and neither
     * does tvVPD.
     */
    @NonNull
    public final TextView tvHumi;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTempUnit;

    @NonNull
    public final TextView tvVPD;

    private WidgetIoSensor2Binding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull FrameLayout errorLayout,
            @NonNull FrameLayout rootLayout, @NonNull TextView tvAbsHumi,
            @NonNull TextView tvAbsHumiUnit, @NonNull TextView tvDPT, @NonNull TextView tvDPTUnit,
            @NonNull TextView tvDeviceName, @NonNull TextView tvError,
            @NonNull TextView tvFamilyName, @NonNull TextView tvHumi, @NonNull TextView tvTemp,
            @NonNull TextView tvTempUnit, @NonNull TextView tvVPD) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.rootLayout = rootLayout;
        this.tvAbsHumi = tvAbsHumi;
        this.tvAbsHumiUnit = tvAbsHumiUnit;
        this.tvDPT = tvDPT;
        this.tvDPTUnit = tvDPTUnit;
        this.tvDeviceName = tvDeviceName;
        this.tvError = tvError;
        this.tvFamilyName = tvFamilyName;
        this.tvHumi = tvHumi;
        this.tvTemp = tvTemp;
        this.tvTempUnit = tvTempUnit;
        this.tvVPD = tvVPD;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetIoSensor2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetIoSensor2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params, because attachToRoot is false; attaching is
        // left to the step below, so the view is added at most once.
        View root = inflater.inflate(R.layout.widget_io_sensor2, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetIoSensor2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Each lookup sets id first, so a break exits with id naming the view that was not found;
        // the lookups after the failing one are never run.
        missingId: {
            id = R.id.contentLayout;
            // findChildViewById searches the root's descendants, not the root itself, and yields
            // null when no view has the id; a view of the wrong class throws ClassCastException at
            // the assignment instead.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            // The cast comes after two lookups, so a root that is not a FrameLayout can still pass
            // contentLayout and errorLayout before throwing ClassCastException here.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.tvAbsHumi;
            TextView tvAbsHumi = ViewBindings.findChildViewById(rootView, id);
            if (tvAbsHumi == null) {
                break missingId;
            }

            id = R.id.tvAbsHumiUnit;
            TextView tvAbsHumiUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvAbsHumiUnit == null) {
                break missingId;
            }

            id = R.id.tvDPT;
            TextView tvDPT = ViewBindings.findChildViewById(rootView, id);
            if (tvDPT == null) {
                break missingId;
            }

            id = R.id.tvDPTUnit;
            TextView tvDPTUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvDPTUnit == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tvFamilyName;
            TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyName == null) {
                break missingId;
            }

            id = R.id.tvHumi;
            TextView tvHumi = ViewBindings.findChildViewById(rootView, id);
            if (tvHumi == null) {
                break missingId;
            }

            id = R.id.tvTemp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tvTempUnit;
            TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTempUnit == null) {
                break missingId;
            }

            id = R.id.tvVPD;
            TextView tvVPD = ViewBindings.findChildViewById(rootView, id);
            if (tvVPD == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found views; the same root object fills both
            // rootView and rootLayout.
            return new WidgetIoSensor2Binding((FrameLayout) rootView, contentLayout, errorLayout,
                    rootLayout, tvAbsHumi, tvAbsHumiUnit, tvDPT, tvDPTUnit, tvDeviceName, tvError,
                    tvFamilyName, tvHumi, tvTemp, tvTempUnit, tvVPD);
        }
        // For example, if tvDPT is missing, contentLayout, errorLayout, tvAbsHumi and
        // tvAbsHumiUnit are found, id holds R.id.tvDPT, and the message ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
