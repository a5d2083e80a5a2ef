/*
 * Wraps the chart_custom_marker_view layout, whose ConstraintLayout root doubles as the markViewLl
 * field. The layout has one required child, the tvContent text. bind casts the root, looks up
 * tvContent by id, and returns the binding. It throws with the resource name if that child is
 * absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ChartCustomMarkerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is the root view itself, the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout markViewLl;

    @NonNull
    public final TextView tvContent;

    private ChartCustomMarkerViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout markViewLl, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.markViewLl = markViewLl;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartCustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartCustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the next step so both overloads share one path; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.chart_custom_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartCustomMarkerViewBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // No lookup is needed because the root carries this id; the cast throws if the root is
            // not a ConstraintLayout.
            ConstraintLayout markViewLl = (ConstraintLayout) rootView;

            // This is the only lookup that can fail, so a break always leaves id as
            // R.id.tvContent.
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // markViewLl and the root argument are the same object.
            return new ChartCustomMarkerViewBinding((ConstraintLayout) rootView, markViewLl,
                    tvContent);
        }
        // The missing id is turned into its resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
