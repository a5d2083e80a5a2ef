/*
 * Binds the light_music_top layout: a LinearLayoutCompat root with a ConstraintLayout, a SeekBar
 * and five TextViews as required descendants. Both inflate overloads end in bind, which resolves
 * the seven children by ID one at a time. It returns a binding only when none is missing;
 * otherwise it throws with the name of the first absent ID and leaves no partly built instance.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LightMusicTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ConstraintLayout clSensitivity;

    /**
     * bind sets no range, progress or listener on it; it hands over the view as inflated.
     */
    @NonNull
    public final SeekBar sbMusicSensitivity;

    @NonNull
    public final TextView tvMoreColor;

    @NonNull
    public final TextView tvMoreColorEdit;

    @NonNull
    public final TextView tvMusicSensitivity;

    @NonNull
    public final TextView tvSensitivityTitle;

    @NonNull
    public final TextView tvSingleColor;

    private LightMusicTopBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ConstraintLayout clSensitivity, @NonNull SeekBar sbMusicSensitivity,
            @NonNull TextView tvMoreColor, @NonNull TextView tvMoreColorEdit,
            @NonNull TextView tvMusicSensitivity, @NonNull TextView tvSensitivityTitle,
            @NonNull TextView tvSingleColor) {
        this.rootView = rootView;
        this.clSensitivity = clSensitivity;
        this.sbMusicSensitivity = sbMusicSensitivity;
        this.tvMoreColor = tvMoreColor;
        this.tvMoreColorEdit = tvMoreColorEdit;
        this.tvMusicSensitivity = tvMusicSensitivity;
        this.tvSensitivityTitle = tvSensitivityTitle;
        this.tvSingleColor = tvSingleColor;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LightMusicTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightMusicTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens through addView, so
        // attachToParent true with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.light_music_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LightMusicTopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order, and id is set before each one so that a break leaves it
        // naming the missing view. If tvMoreColorEdit were absent, clSensitivity,
        // sbMusicSensitivity and tvMoreColor would resolve, the fourth lookup would break, and the
        // three text views after it would go unchecked.
        missingId: {
            id = R.id.clSensitivity;
            ConstraintLayout clSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (clSensitivity == null) {
                break missingId;
            }

            id = R.id.sbMusicSensitivity;
            // A view of another class under this ID throws ClassCastException at this assignment,
            // since the result type comes from the variable.
            SeekBar sbMusicSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (sbMusicSensitivity == null) {
                break missingId;
            }

            id = R.id.tvMoreColor;
            TextView tvMoreColor = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreColor == null) {
                break missingId;
            }

            id = R.id.tvMoreColorEdit;
            TextView tvMoreColorEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreColorEdit == null) {
                break missingId;
            }

            id = R.id.tvMusicSensitivity;
            TextView tvMusicSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicSensitivity == null) {
                break missingId;
            }

            id = R.id.tvSensitivityTitle;
            TextView tvSensitivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSensitivityTitle == null) {
                break missingId;
            }

            id = R.id.tvSingleColor;
            TextView tvSingleColor = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleColor == null) {
                break missingId;
            }

            return new LightMusicTopBinding((LinearLayoutCompat) rootView, clSensitivity,
                    sbMusicSensitivity, tvMoreColor, tvMoreColorEdit, tvMusicSensitivity,
                    tvSensitivityTitle, tvSingleColor);
        }
        // Only a break reaches here. getResourceName gives the package:type/entry form of id, so
        // the message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
