/*
 * Binds the light_color_like layout to seven typed fields for its children. inflate builds the
 * tree and defers to bind. bind finds each child by ID in declaration order and either returns a
 * fully populated binding or throws naming the first ID it could not find. Every field is final
 * and set once in the private constructor.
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

public final class LightColorLikeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LightStripColorCircleView cvLikeColor;

    @NonNull
    public final LinearLayoutCompat llLikeEmpty;

    @NonNull
    public final RelativeLayout rlLikeOpen;

    @NonNull
    public final TextView tvLikeEmptyTip;

    @NonNull
    public final TextView tvLikeOpen;

    @NonNull
    public final TextView tvLikeTitle;

    /**
     * Typed as View, so any view class under R.id.vLikeLine satisfies bind.
     */
    @NonNull
    public final View vLikeLine;

    private LightColorLikeBinding(@NonNull LinearLayout rootView,
            @NonNull LightStripColorCircleView cvLikeColor,
            @NonNull LinearLayoutCompat llLikeEmpty, @NonNull RelativeLayout rlLikeOpen,
            @NonNull TextView tvLikeEmptyTip, @NonNull TextView tvLikeOpen,
            @NonNull TextView tvLikeTitle, @NonNull View vLikeLine) {
        this.rootView = rootView;
        this.cvLikeColor = cvLikeColor;
        this.llLikeEmpty = llLikeEmpty;
        this.rlLikeOpen = rlLikeOpen;
        this.tvLikeEmptyTip = tvLikeEmptyTip;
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
    public static LightColorLikeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root receives no parent layout params and stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightColorLikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, with attachToRoot false. A true
        // attachToParent needs a non-null parent, otherwise addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.light_color_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LightColorLikeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Seven lookups share this block, and the first null breaks out with id still holding that
        // view's ID. For example, a layout lacking tvLikeEmptyTip passes three lookups and stops
        // at the fourth, so the last three are never searched.
        missingId: {
            id = R.id.cvLikeColor;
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

            id = R.id.tvLikeEmptyTip;
            TextView tvLikeEmptyTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeEmptyTip == null) {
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

            // Reached only when all seven lookups returned non-null, which is what makes the
            // @NonNull fields hold.
            return new LightColorLikeBinding((LinearLayout) rootView, cvLikeColor, llLikeEmpty,
                    rlLikeOpen, tvLikeEmptyTip, tvLikeOpen, tvLikeTitle, vLikeLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing ID by resource name rather than its integer value, as an unchecked
        // NullPointerException the caller need not declare.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
