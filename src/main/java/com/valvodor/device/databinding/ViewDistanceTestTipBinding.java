/*
 * Binds the layout view_distance_test_tip, whose RelativeLayout root contains six TextViews.
 * inflate builds the tree and hands it to bind. bind checks the six children by ID in numeric
 * order and throws at the first one missing. The rlDistanceTestTip field is not looked up at all:
 * it is the root view itself, so it and getRoot return the same object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewDistanceTestTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind takes it from the root by a cast instead of an ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout rlDistanceTestTip;

    @NonNull
    public final TextView tvDistanceTestTip1;

    @NonNull
    public final TextView tvDistanceTestTip2;

    @NonNull
    public final TextView tvDistanceTestTip3;

    @NonNull
    public final TextView tvDistanceTestTip4;

    @NonNull
    public final TextView tvDistanceTestTip5;

    @NonNull
    public final TextView tvDistanceTestTip6;

    /**
     * Private; bind passes the root twice, once as rootView and once as rlDistanceTestTip.
     */
    private ViewDistanceTestTipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlDistanceTestTip,
            @NonNull TextView tvDistanceTestTip1, @NonNull TextView tvDistanceTestTip2,
            @NonNull TextView tvDistanceTestTip3, @NonNull TextView tvDistanceTestTip4,
            @NonNull TextView tvDistanceTestTip5, @NonNull TextView tvDistanceTestTip6) {
        this.rootView = rootView;
        this.rlDistanceTestTip = rlDistanceTestTip;
        this.tvDistanceTestTip1 = tvDistanceTestTip1;
        this.tvDistanceTestTip2 = tvDistanceTestTip2;
        this.tvDistanceTestTip3 = tvDistanceTestTip3;
        this.tvDistanceTestTip4 = tvDistanceTestTip4;
        this.tvDistanceTestTip5 = tvDistanceTestTip5;
        this.tvDistanceTestTip6 = tvDistanceTestTip6;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDistanceTestTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDistanceTestTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here; a true attachToParent with a null parent fails with
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_distance_test_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDistanceTestTipBinding bind(@NonNull View rootView) {
        int id;
        // A null from any of the six lookups breaks to the throw after this block; only full
        // success returns a binding.
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException before any missing child can be reported.
            RelativeLayout rlDistanceTestTip = (RelativeLayout) rootView;

            // Looked up by findChildViewById, which searches under rootView, so the root cannot
            // match one of these IDs itself.
            id = R.id.tvDistanceTestTip1;
            TextView tvDistanceTestTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceTestTip1 == null) {
                break missingId;
            }

            id = R.id.tvDistanceTestTip2;
            TextView tvDistanceTestTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceTestTip2 == null) {
                break missingId;
            }

            id = R.id.tvDistanceTestTip3;
            TextView tvDistanceTestTip3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceTestTip3 == null) {
                break missingId;
            }

            id = R.id.tvDistanceTestTip4;
            TextView tvDistanceTestTip4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceTestTip4 == null) {
                break missingId;
            }

            id = R.id.tvDistanceTestTip5;
            TextView tvDistanceTestTip5 = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceTestTip5 == null) {
                break missingId;
            }

            id = R.id.tvDistanceTestTip6;
            TextView tvDistanceTestTip6 = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceTestTip6 == null) {
                break missingId;
            }

            // The root is cast a second time here for the rootView parameter; both arguments refer
            // to one view.
            return new ViewDistanceTestTipBinding((RelativeLayout) rootView, rlDistanceTestTip, tvDistanceTestTip1, tvDistanceTestTip2, tvDistanceTestTip3, tvDistanceTestTip4, tvDistanceTestTip5, tvDistanceTestTip6);
        }
        // Turns the ID of the failed lookup into its resource name; for example a missing fourth
        // tip ends the message with ":id/tvDistanceTestTip4".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
