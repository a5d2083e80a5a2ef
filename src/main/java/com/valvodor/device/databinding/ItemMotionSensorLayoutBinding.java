/*
 * Wraps an inflated motion-sensor list item whose root is a CardView and exposes ten of its child
 * views as final fields, so callers need no findViewById calls. Both inflate methods build the
 * hierarchy from R.layout.item_motion_sensor_layout and pass its root to bind. bind looks up each
 * child by ID and either returns a complete binding or throws, naming the first view it could not
 * find. Instances come only from bind, so every field is non-null in any binding a caller holds.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemMotionSensorLayoutBinding implements ViewBinding {
    /**
     * Kept private and read through getRoot, whose return type narrows ViewBinding's View to
     * CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RelativeLayout checkedBackgroundCl;

    @NonNull
    public final ConstraintLayout clDeviceItem;

    @NonNull
    public final AppCompatImageView ivBaterry;

    @NonNull
    public final AppCompatImageView ivSignal;

    @NonNull
    public final ImageView tvDeviceIcon;

    @NonNull
    public final AppCompatTextView tvDeviceName;

    @NonNull
    public final TextView tvSensorMove;

    @NonNull
    public final TextView tvSensorTime;

    @NonNull
    public final ImageView upgradeImage;

    @NonNull
    public final View viewLine;

    /**
     * Private so that bind, after all ten lookups have succeeded, is the only way to build an
     * instance.
     */
    private ItemMotionSensorLayoutBinding(@NonNull CardView rootView,
            @NonNull RelativeLayout checkedBackgroundCl, @NonNull ConstraintLayout clDeviceItem,
            @NonNull AppCompatImageView ivBaterry, @NonNull AppCompatImageView ivSignal,
            @NonNull ImageView tvDeviceIcon, @NonNull AppCompatTextView tvDeviceName,
            @NonNull TextView tvSensorMove, @NonNull TextView tvSensorTime,
            @NonNull ImageView upgradeImage, @NonNull View viewLine) {
        this.rootView = rootView;
        this.checkedBackgroundCl = checkedBackgroundCl;
        this.clDeviceItem = clDeviceItem;
        this.ivBaterry = ivBaterry;
        this.ivSignal = ivSignal;
        this.tvDeviceIcon = tvDeviceIcon;
        this.tvDeviceName = tvDeviceName;
        this.tvSensorMove = tvSensorMove;
        this.tvSensorTime = tvSensorTime;
        this.upgradeImage = upgradeImage;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMotionSensorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMotionSensorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false because LayoutInflater returns the parent instead of the
        // inflated view when it attaches. Inflating detached keeps root as the layout's own top
        // view for bind, while parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_motion_sensor_layout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent because
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMotionSensorLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be named in the exception.
        int id;
        // Each step writes its ID into id before searching, so a break out of this labeled block
        // leaves id naming the view that was not found. For example, if ivSignal is absent, the
        // first three lookups succeed and the exception names ivSignal's resource.
        missingId: {
            id = R.id.checked_background_cl;
            RelativeLayout checkedBackgroundCl = ViewBindings.findChildViewById(rootView, id);
            if (checkedBackgroundCl == null) {
                break missingId;
            }

            id = R.id.clDeviceItem;
            ConstraintLayout clDeviceItem = ViewBindings.findChildViewById(rootView, id);
            if (clDeviceItem == null) {
                break missingId;
            }

            id = R.id.ivBaterry;
            AppCompatImageView ivBaterry = ViewBindings.findChildViewById(rootView, id);
            if (ivBaterry == null) {
                break missingId;
            }

            id = R.id.ivSignal;
            AppCompatImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivSignal == null) {
                break missingId;
            }

            id = R.id.tvDeviceIcon;
            ImageView tvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceIcon == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvSensorMove;
            TextView tvSensorMove = ViewBindings.findChildViewById(rootView, id);
            if (tvSensorMove == null) {
                break missingId;
            }

            id = R.id.tvSensorTime;
            TextView tvSensorTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSensorTime == null) {
                break missingId;
            }

            id = R.id.upgrade_image;
            ImageView upgradeImage = ViewBindings.findChildViewById(rootView, id);
            if (upgradeImage == null) {
                break missingId;
            }

            // This ID comes from a different R class than the other nine, so view_line is resolved
            // from that package's ID table.
            id = com.tuya.ota.R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a CardView; any other root type fails here
            // with ClassCastException, even when every child exists.
            return new ItemMotionSensorLayoutBinding((CardView) rootView, checkedBackgroundCl,
                    clDeviceItem, ivBaterry, ivSignal, tvDeviceIcon, tvDeviceName, tvSensorMove,
                    tvSensorTime, upgradeImage, viewLine);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
