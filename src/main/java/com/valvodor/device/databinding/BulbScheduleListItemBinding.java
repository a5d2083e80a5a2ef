/*
 * Binds the bulb_schedule_list_item card so callers get its three text views, the enable switch
 * and the inner ConstraintLayout as fields. inflate builds the tree from the layout and hands its
 * root to bind. bind looks up five required children in order and fails on the first one absent.
 * Unlike the root CardView, rootCv is a looked-up child.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class BulbScheduleListItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView bulbScheduleActionText;

    @NonNull
    public final AppCompatTextView bulbScheduleTimeText;

    @NonNull
    public final AppCompatTextView bulbScheduleWeekText;

    @NonNull
    public final SwitchCompat enableSwitch;

    /**
     * A child of the card found by id, not the root; getRoot returns the enclosing CardView.
     */
    @NonNull
    public final ConstraintLayout rootCv;

    private BulbScheduleListItemBinding(@NonNull CardView rootView,
            @NonNull AppCompatTextView bulbScheduleActionText,
            @NonNull AppCompatTextView bulbScheduleTimeText,
            @NonNull AppCompatTextView bulbScheduleWeekText, @NonNull SwitchCompat enableSwitch,
            @NonNull ConstraintLayout rootCv) {
        this.rootView = rootView;
        this.bulbScheduleActionText = bulbScheduleActionText;
        this.bulbScheduleTimeText = bulbScheduleTimeText;
        this.bulbScheduleWeekText = bulbScheduleWeekText;
        this.enableSwitch = enableSwitch;
        this.rootCv = rootCv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BulbScheduleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BulbScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Attaching happens through addView when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.bulb_schedule_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulbScheduleListItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress, so after a break it identifies the missing
        // child; all five must be found to reach the return.
        missingId: {
            id = R.id.bulb_schedule_action_text;
            AppCompatTextView bulbScheduleActionText = ViewBindings.findChildViewById(rootView, id);
            if (bulbScheduleActionText == null) {
                break missingId;
            }

            id = R.id.bulb_schedule_time_text;
            AppCompatTextView bulbScheduleTimeText = ViewBindings.findChildViewById(rootView, id);
            if (bulbScheduleTimeText == null) {
                break missingId;
            }

            id = R.id.bulb_schedule_week_text;
            AppCompatTextView bulbScheduleWeekText = ViewBindings.findChildViewById(rootView, id);
            if (bulbScheduleWeekText == null) {
                break missingId;
            }

            id = R.id.enable_switch;
            SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = R.id.root_cv;
            ConstraintLayout rootCv = ViewBindings.findChildViewById(rootView, id);
            if (rootCv == null) {
                break missingId;
            }

            // The root is cast, not looked up, so the layout's top view must be a CardView or this
            // throws ClassCastException.
            return new BulbScheduleListItemBinding((CardView) rootView, bulbScheduleActionText,
                    bulbScheduleTimeText, bulbScheduleWeekText, enableSwitch, rootCv);
        }
        // For example, if the three texts and enable_switch are found but root_cv is not, id is
        // R.id.root_cv, and the exception reports its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
