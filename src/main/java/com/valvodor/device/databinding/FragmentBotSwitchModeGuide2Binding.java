/*
 * Binds the twelve child views of the fragment_bot_switch_mode_guide2 layout, whose root is a
 * ScrollView, to typed final fields. Either inflate overload builds the tree and passes its root
 * to bind. bind looks up each child by ID in the order the fields are declared and throws at the
 * first one that is missing. Only a complete set reaches the private constructor, so no field of a
 * returned binding is null, and each field keeps referring to the same view for the binding's
 * lifetime.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentBotSwitchModeGuide2Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed as TextView, so bind accepts any TextView subclass under this ID.
     */
    @NonNull
    public final TextView btnReset;

    @NonNull
    public final TextView btnTest;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final ImageView ivImage1;

    @NonNull
    public final ImageView ivImage2;

    @NonNull
    public final ImageView ivImage3;

    @NonNull
    public final TextView tvStepTitle;

    @NonNull
    public final TextView tvStick1;

    @NonNull
    public final TextView tvStick2;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    @NonNull
    public final TextView tvText3;

    /**
     * Private so that instances come only from bind, once all twelve views are found.
     */
    private FragmentBotSwitchModeGuide2Binding(@NonNull ScrollView rootView, @NonNull TextView btnReset,
            @NonNull TextView btnTest, @NonNull LinearLayout buttonLayout, @NonNull ImageView ivImage1,
            @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull TextView tvStepTitle,
            @NonNull TextView tvStick1, @NonNull TextView tvStick2, @NonNull TextView tvText1,
            @NonNull TextView tvText2, @NonNull TextView tvText3) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.btnTest = btnTest;
        this.buttonLayout = buttonLayout;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.tvStepTitle = tvStepTitle;
        this.tvStick1 = tvStick1;
        this.tvStick2 = tvStick2;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
    }

    /**
     * Narrows the ViewBinding return type so callers get the ScrollView without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBotSwitchModeGuide2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBotSwitchModeGuide2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root, not the parent. A non-null
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_bot_switch_mode_guide2, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBotSwitchModeGuide2Binding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be named in the exception.
        int id;
        // Every break jumps past the constructor call to the throw below, with id still holding
        // the ID that was not found.
        missingId: {
            id = R.id.btnReset;
            // findChildViewById searches the root's descendants, not the root. The generic result
            // is cast at assignment, so a view of the wrong type throws ClassCastException rather
            // than breaking out.
            TextView btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btnTest;
            TextView btnTest = ViewBindings.findChildViewById(rootView, id);
            if (btnTest == null) {
                break missingId;
            }

            id = R.id.buttonLayout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.ivImage1;
            ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage1 == null) {
                break missingId;
            }

            id = R.id.ivImage2;
            ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage2 == null) {
                break missingId;
            }

            id = R.id.ivImage3;
            ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage3 == null) {
                break missingId;
            }

            id = R.id.tvStepTitle;
            TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTitle == null) {
                break missingId;
            }

            id = R.id.tvStick1;
            TextView tvStick1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStick1 == null) {
                break missingId;
            }

            id = R.id.tvStick2;
            TextView tvStick2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStick2 == null) {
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

            // Reached only after all twelve lookups succeed. The cast throws ClassCastException if
            // the root is not a ScrollView.
            return new FragmentBotSwitchModeGuide2Binding((ScrollView) rootView, btnReset, btnTest, buttonLayout,
                    ivImage1, ivImage2, ivImage3, tvStepTitle, tvStick1, tvStick2, tvText1, tvText2, tvText3);
        }
        // Example: with buttonLayout missing, btnReset and btnTest pass. The id is then
        // R.id.buttonLayout, and the nine later IDs are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first missing view, so adding it may expose the next one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
