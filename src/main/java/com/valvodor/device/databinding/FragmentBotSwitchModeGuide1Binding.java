/*
 * Binds the three child views of the fragment_bot_switch_mode_guide1 layout, whose root is a
 * ScrollView, to typed final fields. Either inflate overload builds the tree and hands its root to
 * bind. bind finds each child by ID and throws at the first one missing, so a returned binding
 * never holds a null view.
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

public final class FragmentBotSwitchModeGuide1Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView ivPressStep11;

    @NonNull
    public final TextView tvPressStep1;

    @NonNull
    public final TextView tvPressStep11;

    private FragmentBotSwitchModeGuide1Binding(@NonNull ScrollView rootView, @NonNull ImageView ivPressStep11,
            @NonNull TextView tvPressStep1, @NonNull TextView tvPressStep11) {
        this.rootView = rootView;
        this.ivPressStep11 = ivPressStep11;
        this.tvPressStep1 = tvPressStep1;
        this.tvPressStep11 = tvPressStep11;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBotSwitchModeGuide1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBotSwitchModeGuide1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the new root is returned rather than the parent, which still
        // supplies layout params when non-null.
        View root = inflater.inflate(R.layout.fragment_bot_switch_mode_guide1, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBotSwitchModeGuide1Binding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be named in the exception.
        int id;
        // Breaking out skips the constructor and leaves id at the ID that failed.
        missingId: {
            id = R.id.ivPressStep11;
            ImageView ivPressStep11 = ViewBindings.findChildViewById(rootView, id);
            if (ivPressStep11 == null) {
                break missingId;
            }

            id = R.id.tvPressStep1;
            TextView tvPressStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPressStep1 == null) {
                break missingId;
            }

            id = R.id.tvPressStep11;
            TextView tvPressStep11 = ViewBindings.findChildViewById(rootView, id);
            if (tvPressStep11 == null) {
                break missingId;
            }

            // The cast requires the root to be a ScrollView.
            return new FragmentBotSwitchModeGuide1Binding((ScrollView) rootView, ivPressStep11, tvPressStep1,
                    tvPressStep11);
        }
        // Example: if ivPressStep11 is present but tvPressStep1 is not, id is R.id.tvPressStep1
        // and tvPressStep11 is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
