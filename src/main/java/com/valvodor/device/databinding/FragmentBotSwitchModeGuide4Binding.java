/*
 * Binds the twelve child views of the fragment_bot_switch_mode_guide4 layout, whose root is a
 * ScrollView, to typed final fields, among them two LottieAnimationViews, a SwitchCompat and a
 * ConstraintLayout. Either inflate overload builds the tree and passes its root to bind. bind
 * looks up each child by ID in a fixed order and throws at the first one that is missing. Only a
 * complete set reaches the private constructor, so no field of a returned binding is null.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentBotSwitchModeGuide4Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed as LottieAnimationView, so bind requires the view under this ID to be one.
     */
    @NonNull
    public final LottieAnimationView abPress;

    @NonNull
    public final ConstraintLayout deviceCard;

    @NonNull
    public final SwitchCompat inverseSwitch;

    @NonNull
    public final TextView itemInverse;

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
    public final TextView stateTv;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvStepTitle;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    /**
     * Private so that instances come only from bind, once all twelve views are found.
     */
    private FragmentBotSwitchModeGuide4Binding(@NonNull ScrollView rootView, @NonNull LottieAnimationView abPress,
            @NonNull ConstraintLayout deviceCard, @NonNull SwitchCompat inverseSwitch, @NonNull TextView itemInverse,
            @NonNull ImageView ivEncrypt, @NonNull View lineEncrypt, @NonNull LottieAnimationView progress,
            @NonNull TextView stateTv, @NonNull TextView tvDeviceName, @NonNull TextView tvStepTitle,
            @NonNull TextView tvText1, @NonNull TextView tvText2) {
        this.rootView = rootView;
        this.abPress = abPress;
        this.deviceCard = deviceCard;
        this.inverseSwitch = inverseSwitch;
        this.itemInverse = itemInverse;
        this.ivEncrypt = ivEncrypt;
        this.lineEncrypt = lineEncrypt;
        this.progress = progress;
        this.stateTv = stateTv;
        this.tvDeviceName = tvDeviceName;
        this.tvStepTitle = tvStepTitle;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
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
    public static FragmentBotSwitchModeGuide4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBotSwitchModeGuide4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root, not the parent. A non-null
        // parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_bot_switch_mode_guide4, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBotSwitchModeGuide4Binding bind(@NonNull View rootView) {
        // The ID being looked up is kept so a missing view can be named in the exception.
        int id;
        // Each break skips the constructor and reaches the throw below with id still set to the ID
        // just searched.
        missingId: {
            id = R.id.abPress;
            // findChildViewById searches the root's descendants, not the root. The result is cast
            // at assignment, so a view of another type throws ClassCastException rather than
            // breaking out.
            LottieAnimationView abPress = ViewBindings.findChildViewById(rootView, id);
            if (abPress == null) {
                break missingId;
            }

            id = R.id.deviceCard;
            ConstraintLayout deviceCard = ViewBindings.findChildViewById(rootView, id);
            if (deviceCard == null) {
                break missingId;
            }

            id = R.id.inverseSwitch;
            SwitchCompat inverseSwitch = ViewBindings.findChildViewById(rootView, id);
            if (inverseSwitch == null) {
                break missingId;
            }

            id = R.id.itemInverse;
            TextView itemInverse = ViewBindings.findChildViewById(rootView, id);
            if (itemInverse == null) {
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

            // This ID is read from com.tuya.ota.R rather than this module's R. The layout's
            // progress view must carry that same ID value for the lookup to succeed.
            id = com.tuya.ota.R.id.progress;
            LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.stateTv;
            TextView stateTv = ViewBindings.findChildViewById(rootView, id);
            if (stateTv == null) {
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

            id = R.id.tvText2;
            TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvText2 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView.
            return new FragmentBotSwitchModeGuide4Binding((ScrollView) rootView, abPress, deviceCard, inverseSwitch,
                    itemInverse, ivEncrypt, lineEncrypt, progress, stateTv, tvDeviceName, tvStepTitle, tvText1, tvText2);
        }
        // Example: with inverseSwitch and stateTv both absent, the search stops at inverseSwitch.
        // The id is then R.id.inverseSwitch, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
