/*
 * Binds the light_scene_add_color_like layout to six typed child fields plus its LinearLayout
 * root. inflate creates the tree, and bind finds each child by ID, constructing the instance only
 * after all six are found and otherwise throwing with the first missing ID. Unlike
 * LightColorLikeBinding it has no tvLikeEmptyTip, so a layout without that ID binds successfully.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

public final class LightSceneAddColorLikeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LightStripColorCircleView cvLikeColor;

    @NonNull
    public final LinearLayoutCompat llLikeEmpty;

    @NonNull
    public final RelativeLayout rlLikeOpen;

    @NonNull
    public final TextView tvLikeOpen;

    @NonNull
    public final TextView tvLikeTitle;

    /**
     * Typed as View, so any view class under R.id.vLikeLine passes bind.
     */
    @NonNull
    public final View vLikeLine;

    private LightSceneAddColorLikeBinding(@NonNull LinearLayout rootView,
            @NonNull LightStripColorCircleView cvLikeColor,
            @NonNull LinearLayoutCompat llLikeEmpty, @NonNull RelativeLayout rlLikeOpen,
            @NonNull TextView tvLikeOpen, @NonNull TextView tvLikeTitle, @NonNull View vLikeLine) {
        this.rootView = rootView;
        this.cvLikeColor = cvLikeColor;
        this.llLikeEmpty = llLikeEmpty;
        this.rlLikeOpen = rlLikeOpen;
        this.tvLikeOpen = tvLikeOpen;
        this.tvLikeTitle = tvLikeTitle;
        this.vLikeLine = vLikeLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LightSceneAddColorLikeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightSceneAddColorLikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. With attachToParent true it must be non-null,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.light_scene_add_color_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LightSceneAddColorLikeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each search, so a break leaves it naming the absent view. The
        // search order is cvLikeColor, llLikeEmpty, rlLikeOpen, tvLikeOpen, tvLikeTitle,
        // vLikeLine. A layout missing rlLikeOpen, for example, passes two lookups and breaks on
        // the third.
        missingId: {
            id = R.id.cvLikeColor;
            // Searches below the root only. A view of another class under this ID throws
            // ClassCastException at the assignment.
            LightStripColorCircleView cvLikeColor = ViewBindings.findChildViewById(rootView, id);
            if (cvLikeColor == null) {
                break missingId;
            }

            id = R.id.llLikeEmpty;
            LinearLayoutCompat llLikeEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llLikeEmpty == null) {
                break missingId;
            }

            id = R.id.rlLikeOpen;
            RelativeLayout rlLikeOpen = ViewBindings.findChildViewById(rootView, id);
            if (rlLikeOpen == null) {
                break missingId;
            }

            id = R.id.tvLikeOpen;
            TextView tvLikeOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeOpen == null) {
                break missingId;
            }

            id = R.id.tvLikeTitle;
            TextView tvLikeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeTitle == null) {
                break missingId;
            }

            id = R.id.vLikeLine;
            View vLikeLine = ViewBindings.findChildViewById(rootView, id);
            if (vLikeLine == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a different root class fails with a
            // ClassCastException even after every child was found.
            return new LightSceneAddColorLikeBinding((LinearLayout) rootView, cvLikeColor,
                    llLikeEmpty, rlLikeOpen, tvLikeOpen, tvLikeTitle, vLikeLine);
        }
        // Only a break reaches here. getResourceName converts id into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
