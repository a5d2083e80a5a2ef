/*
 * Binds the views of the fragment_bot_press_mode_guide2 layout, whose root is a ScrollView, to
 * typed final fields. Control runs from either inflate overload into bind: inflate builds the view
 * tree, and bind finds the eight required children by ID and throws at the first one that is
 * missing. Only a fully resolved tree reaches the private constructor, so a binding never holds a
 * null view.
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

public final class FragmentBotPressModeGuide2Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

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

    private FragmentBotPressModeGuide2Binding(@NonNull ScrollView rootView, @NonNull ImageView ivImage1,
            @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull TextView tvStepTitle,
            @NonNull TextView tvStick1, @NonNull TextView tvStick2, @NonNull TextView tvText1,
            @NonNull TextView tvText2) {
        this.rootView = rootView;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.tvStepTitle = tvStepTitle;
        this.tvStick1 = tvStick1;
        this.tvStick2 = tvStick2;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBotPressModeGuide2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBotPressModeGuide2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The parent still supplies
        // layout params, but the call returns the new root rather than the parent, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.fragment_bot_press_mode_guide2, parent, false);
        // Attaching here needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBotPressModeGuide2Binding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be named in the exception.
        int id;
        // A failed check breaks out of this labeled block and skips the constructor, so id still
        // holds the ID that was not found.
        missingId: {
            id = R.id.ivImage1;
            // findChildViewById searches below the root, not the root itself. The result is cast
            // at assignment, so a view of another type under this ID throws ClassCastException.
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

            return new FragmentBotPressModeGuide2Binding((ScrollView) rootView, ivImage1, ivImage2, ivImage3,
                    tvStepTitle, tvStick1, tvStick2, tvText1, tvText2);
        }
        // Example: if tvStick1 and tvText2 are both absent, the search stops at tvStick1. The id
        // is then R.id.tvStick1, and the message names it in the form package:id/tvStick1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
