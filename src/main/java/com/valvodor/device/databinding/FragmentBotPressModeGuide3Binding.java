/*
 * Binds the views of the fragment_bot_press_mode_guide3 layout, whose root is a ScrollView, to
 * typed final fields, including an AnimatedButton, a ConstraintLayout and a LottieAnimationView.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up nine
 * required children by ID in a fixed order and throws at the first one that is missing. Only a
 * complete set reaches the private constructor, so no field of a binding is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.common.widget.AnimatedButton;

public final class FragmentBotPressModeGuide3Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView abAnimView;

    @NonNull
    public final AnimatedButton abPress;

    @NonNull
    public final ConstraintLayout deviceCard;

    @NonNull
    public final ImageView ivEncrypt;

    /**
     * Typed as plain View, so any widget under this ID passes the cast in bind.
     */
    @NonNull
    public final View lineEncrypt;

    @NonNull
    public final LottieAnimationView progress;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvStepTitle;

    @NonNull
    public final TextView tvText1;

    private FragmentBotPressModeGuide3Binding(@NonNull ScrollView rootView, @NonNull ImageView abAnimView,
            @NonNull AnimatedButton abPress, @NonNull ConstraintLayout deviceCard, @NonNull ImageView ivEncrypt,
            @NonNull View lineEncrypt, @NonNull LottieAnimationView progress, @NonNull TextView tvDeviceName,
            @NonNull TextView tvStepTitle, @NonNull TextView tvText1) {
        this.rootView = rootView;
        this.abAnimView = abAnimView;
        this.abPress = abPress;
        this.deviceCard = deviceCard;
        this.ivEncrypt = ivEncrypt;
        this.lineEncrypt = lineEncrypt;
        this.progress = progress;
        this.tvDeviceName = tvDeviceName;
        this.tvStepTitle = tvStepTitle;
        this.tvText1 = tvText1;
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
    public static FragmentBotPressModeGuide3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBotPressModeGuide3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root, not the parent, while a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_bot_press_mode_guide3, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBotPressModeGuide3Binding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be named in the exception.
        int id;
        // Each break leaves this labeled block before the constructor runs, with id still set to
        // the ID just searched for.
        missingId: {
            id = R.id.abAnimView;
            // The search covers the root's descendants only. The generic result is cast at
            // assignment, so a wrong view type under this ID throws ClassCastException instead of
            // breaking out.
            ImageView abAnimView = ViewBindings.findChildViewById(rootView, id);
            if (abAnimView == null) {
                break missingId;
            }

            id = R.id.abPress;
            AnimatedButton abPress = ViewBindings.findChildViewById(rootView, id);
            if (abPress == null) {
                break missingId;
            }

            id = R.id.deviceCard;
            ConstraintLayout deviceCard = ViewBindings.findChildViewById(rootView, id);
            if (deviceCard == null) {
                break missingId;
            }

            id = R.id.ivEncrypt;
            ImageView ivEncrypt = ViewBindings.findChildViewById(rootView, id);
            if (ivEncrypt == null) {
                break missingId;
            }

            id = R.id.lineEncrypt;
            View lineEncrypt = ViewBindings.findChildViewById(rootView, id);
            if (lineEncrypt == null) {
                break missingId;
            }

            // Unlike the other IDs, this one is read from com.tuya.ota.R. The layout's progress
            // view must carry this same ID value, or the lookup fails here.
            id = com.tuya.ota.R.id.progress;
            LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvStepTitle;
            TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTitle == null) {
                break missingId;
            }

            id = R.id.tvText1;
            TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvText1 == null) {
                break missingId;
            }

            return new FragmentBotPressModeGuide3Binding((ScrollView) rootView, abAnimView, abPress, deviceCard,
                    ivEncrypt, lineEncrypt, progress, tvDeviceName, tvStepTitle, tvText1);
        }
        // Example: if only tvDeviceName is absent, the first six lookups pass. The id is then
        // R.id.tvDeviceName, and the message ends with its package:id/tvDeviceName name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
