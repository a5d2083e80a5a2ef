/*
 * Binds a card-shaped list row with a switch, four text views, a relative layout and a line view.
 * inflate creates the row from its layout and passes it to bind. bind searches for each child by
 * id in a fixed order and stops at the first missing one, throwing with that id's resource name.
 * The CardView root is stored twice, as rootView for getRoot and as cvMotionActionItem, so both
 * refer to one object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecylerviewMotionActionItemBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final SwitchCompat actionSwitch;

    /**
     * Not looked up: bind casts the root into this field, so it is the same object getRoot
     * returns.
     */
    @NonNull public final CardView cvMotionActionItem;

    @NonNull public final RelativeLayout rlMotionActionItem;

    @NonNull public final AppCompatTextView tvMotionActionDes;

    @NonNull public final AppCompatTextView tvMotionActionName;

    @NonNull public final AppCompatTextView tvMotionActionTime;

    @NonNull public final AppCompatTextView tvMotionSceneTitle;

    @NonNull public final View viewLine;

    private RecylerviewMotionActionItemBinding(@NonNull CardView rootView,
            @NonNull SwitchCompat actionSwitch,
            @NonNull CardView cvMotionActionItem,
            @NonNull RelativeLayout rlMotionActionItem, @NonNull AppCompatTextView tvMotionActionDes,
            @NonNull AppCompatTextView tvMotionActionName,
            @NonNull AppCompatTextView tvMotionActionTime,
            @NonNull AppCompatTextView tvMotionSceneTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.actionSwitch = actionSwitch;
        this.cvMotionActionItem = cvMotionActionItem;
        this.rlMotionActionItem = rlMotionActionItem;
        this.tvMotionActionDes = tvMotionActionDes;
        this.tvMotionActionName = tvMotionActionName;
        this.tvMotionActionTime = tvMotionActionTime;
        this.tvMotionSceneTitle = tvMotionSceneTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecylerviewMotionActionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecylerviewMotionActionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the card itself; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.recylerview_motion_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecylerviewMotionActionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each id is set before its search, and the first null ends the block. At most one
            // missing id is reported, even if several views are absent.
            id = R.id.action_switch;
            SwitchCompat actionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (actionSwitch == null) {
                break missingId;
            }

            // The cast comes after the switch lookup. If the switch is missing, the missing-id
            // error is thrown first. Otherwise a root that is not a CardView throws
            // ClassCastException here, before the remaining children are checked.
            CardView cvMotionActionItem = (CardView) rootView;

            id = R.id.rlMotionActionItem;
            RelativeLayout rlMotionActionItem = ViewBindings.findChildViewById(rootView, id);
            if (rlMotionActionItem == null) {
                break missingId;
            }

            id = R.id.tvMotionActionDes;
            AppCompatTextView tvMotionActionDes = ViewBindings.findChildViewById(rootView, id);
            if (tvMotionActionDes == null) {
                break missingId;
            }

            id = R.id.tvMotionActionName;
            AppCompatTextView tvMotionActionName = ViewBindings.findChildViewById(rootView, id);
            if (tvMotionActionName == null) {
                break missingId;
            }

            id = R.id.tvMotionActionTime;
            AppCompatTextView tvMotionActionTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMotionActionTime == null) {
                break missingId;
            }

            id = R.id.tvMotionSceneTitle;
            AppCompatTextView tvMotionSceneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMotionSceneTitle == null) {
                break missingId;
            }

            // view_line resolves through another module's R class, not the app's R, so the line
            // view in this row must use that id.
            id = com.tuya.ota.R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new RecylerviewMotionActionItemBinding((CardView) rootView, actionSwitch,
                    cvMotionActionItem, rlMotionActionItem, tvMotionActionDes, tvMotionActionName,
                    tvMotionActionTime, tvMotionSceneTitle, viewLine);
        }
        // getResourceName throws Resources.NotFoundException if the id is not a known resource;
        // that exception would then take the place of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
