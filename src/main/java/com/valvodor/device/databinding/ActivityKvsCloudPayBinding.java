/*
 * Gives typed access to the top bar and three ItemViewEvo rows of the activity_kvs_cloud_pay
 * layout, whose root must be a LinearLayout. Both inflate overloads end in bind, which checks the
 * four ids in a fixed order. It throws a NullPointerException naming the first absent id, and
 * otherwise builds the instance through the private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityKvsCloudPayBinding implements ViewBinding {
    /**
     * bind casts its argument to this type only after all four children are found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemViewEvo sivCheckPay;

    @NonNull
    public final ItemViewEvo sivCloudPay1;

    @NonNull
    public final ItemViewEvo sivCloudPay2;

    @NonNull
    public final QMUITopBarLayout topbar;

    private ActivityKvsCloudPayBinding(@NonNull LinearLayout rootView,
            @NonNull ItemViewEvo sivCheckPay, @NonNull ItemViewEvo sivCloudPay1,
            @NonNull ItemViewEvo sivCloudPay2, @NonNull QMUITopBarLayout topbar) {
        this.rootView = rootView;
        this.sivCheckPay = sivCheckPay;
        this.sivCloudPay1 = sivCloudPay1;
        this.sivCloudPay2 = sivCloudPay2;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKvsCloudPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKvsCloudPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not parent. Attaching
        // is done separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_kvs_cloud_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKvsCloudPayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // For example, if sivCheckPay and sivCloudPay1 exist but sivCloudPay2 does not, id holds
        // R.id.sivCloudPay2 when the break lands after the block, and topbar is never searched.
        missingId: {
            id = R.id.sivCheckPay;
            ItemViewEvo sivCheckPay = ViewBindings.findChildViewById(rootView, id);
            if (sivCheckPay == null) {
                break missingId;
            }

            id = R.id.sivCloudPay1;
            ItemViewEvo sivCloudPay1 = ViewBindings.findChildViewById(rootView, id);
            if (sivCloudPay1 == null) {
                break missingId;
            }

            id = R.id.sivCloudPay2;
            ItemViewEvo sivCloudPay2 = ViewBindings.findChildViewById(rootView, id);
            if (sivCloudPay2 == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            // The three ItemViewEvo arguments share a type, so reordering them would still compile
            // but bind rows to the wrong fields.
            return new ActivityKvsCloudPayBinding((LinearLayout) rootView, sivCheckPay, sivCloudPay1,
                    sivCloudPay2, topbar);
        }
        // Converts the failing id to its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
