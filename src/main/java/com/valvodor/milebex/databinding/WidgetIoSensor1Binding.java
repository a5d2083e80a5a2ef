/*
 * Exposes the views of the widget_io_sensor1 layout: contentLayout with tvDeviceName,
 * tvFamilyName, ivHumi, tvHumi, tvTemp and their unit labels, plus errorLayout and tvError. The
 * root FrameLayout appears twice, through getRoot and as rootLayout, because rootLayout is the
 * root view cast rather than a looked-up child. The inflate overloads create the view tree and
 * hand it to bind. bind checks the ten child ids in order and throws for the first one missing, so
 * a binding exists only with every field non-null.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class WidgetIoSensor1Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout errorLayout;

    @NonNull
    public final ImageView ivHumi;

    /**
     * Same object as rootView, so changes made through either field act on the one root view.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvFamilyName;

    @NonNull
    public final TextView tvHumi;

    @NonNull
    public final TextView tvHumiUnit;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTempUnit;

    private WidgetIoSensor1Binding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull FrameLayout errorLayout,
            @NonNull ImageView ivHumi, @NonNull FrameLayout rootLayout,
            @NonNull TextView tvDeviceName, @NonNull TextView tvError,
            @NonNull TextView tvFamilyName, @NonNull TextView tvHumi, @NonNull TextView tvHumiUnit,
            @NonNull TextView tvTemp, @NonNull TextView tvTempUnit) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.ivHumi = ivHumi;
        this.rootLayout = rootLayout;
        this.tvDeviceName = tvDeviceName;
        this.tvError = tvError;
        this.tvFamilyName = tvFamilyName;
        this.tvHumi = tvHumi;
        this.tvHumiUnit = tvHumiUnit;
        this.tvTemp = tvTemp;
        this.tvTempUnit = tvTempUnit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetIoSensor1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetIoSensor1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; the false flag leaves
        // attaching to the optional step below, so the view is added at most once.
        View root = inflater.inflate(R.layout.widget_io_sensor1, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetIoSensor1Binding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Each id is assigned just before its lookup, so a break leaves id naming the absent view,
        // and the lookups after it are skipped.
        missingId: {
            id = R.id.contentLayout;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when nothing in that subtree has the id.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.ivHumi;
            ImageView ivHumi = ViewBindings.findChildViewById(rootView, id);
            if (ivHumi == null) {
                break missingId;
            }

            // No lookup is done here: rootLayout is the root itself, and a root that is not a
            // FrameLayout throws ClassCastException at this cast, before the remaining lookups
            // run.
            FrameLayout rootLayout = (FrameLayout) rootView;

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

            id = R.id.tvHumiUnit;
            TextView tvHumiUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvHumiUnit == null) {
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

            // rootView and rootLayout both receive the same FrameLayout, and this call is reached
            // only after all ten lookups succeed.
            return new WidgetIoSensor1Binding((FrameLayout) rootView, contentLayout, errorLayout,
                    ivHumi, rootLayout, tvDeviceName, tvError, tvFamilyName, tvHumi, tvHumiUnit,
                    tvTemp, tvTempUnit);
        }
        // For example, if only tvTempUnit is missing, nine lookups succeed, id ends at
        // R.id.tvTempUnit, and getResourceName puts that entry's full package:type/name into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
