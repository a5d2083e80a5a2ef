/*
 * Binds the six child views of the fragment_bot_switch_mode_guide3 layout, whose root is a
 * ScrollView, to typed final fields. Either inflate overload builds the tree and hands its root to
 * bind. bind finds each child by ID in a fixed order and throws at the first one missing. Only a
 * complete set reaches the private constructor, so a returned binding never holds a null view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentBotSwitchModeGuide3Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView ivImage1;

    @NonNull
    public final TextView tvStepTitle;

    @NonNull
    public final TextView tvTest;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    @NonNull
    public final TextView tvText3;

    private FragmentBotSwitchModeGuide3Binding(@NonNull ScrollView rootView, @NonNull ImageView ivImage1,
            @NonNull TextView tvStepTitle, @NonNull TextView tvTest, @NonNull TextView tvText1,
            @NonNull TextView tvText2, @NonNull TextView tvText3) {
        this.rootView = rootView;
        this.ivImage1 = ivImage1;
        this.tvStepTitle = tvStepTitle;
        this.tvTest = tvTest;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
    }

    /**
     * Narrows the return type to ScrollView for callers.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBotSwitchModeGuide3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBotSwitchModeGuide3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the new root is returned rather than the parent, which still
        // supplies layout params when non-null.
        View root = inflater.inflate(R.layout.fragment_bot_switch_mode_guide3, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBotSwitchModeGuide3Binding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be named in the exception.
        int id;
        // A break leaves this block before the constructor, with id at the ID that failed.
        missingId: {
            id = R.id.ivImage1;
            // Searches the root's descendants only. The result is cast at assignment, so a
            // non-ImageView under this ID throws ClassCastException.
            ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage1 == null) {
                break missingId;
            }

            id = R.id.tvStepTitle;
            TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTitle == null) {
                break missingId;
            }

            id = R.id.tvTest;
            TextView tvTest = ViewBindings.findChildViewById(rootView, id);
            if (tvTest == null) {
                break missingId;
            }

            id = R.id.tvText1;
            TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }

            id = R.id.tvText2;
            TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }

            id = R.id.tvText3;
            TextView tvText3 = ViewBindings.findChildViewById(rootView, id);
            if (tvText3 == null) {
                break missingId;
            }

            // The cast requires the root to be a ScrollView.
            return new FragmentBotSwitchModeGuide3Binding((ScrollView) rootView, ivImage1, tvStepTitle, tvTest, tvText1,
                    tvText2, tvText3);
        }
        // Example: with tvTest absent, id is R.id.tvTest when the block is left, and tvText1 to
        // tvText3 are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
