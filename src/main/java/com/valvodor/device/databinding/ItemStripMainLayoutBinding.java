/*
 * Collects the twelve child views of the item_strip_main_layout card, including the strip colour
 * view, the brightness, mode and on/off texts, and the signal and upgrade icons, so one inflated
 * card can be filled in through fields. The two inflate methods create the tree and route it to
 * bind. bind is the only caller of the private constructor, so every field of a returned binding
 * is non-null. bind walks the ids in the same order the fields are declared and stops at the first
 * one it cannot find, throwing an exception that names that id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ProgressDesView;
import com.valvodor.device.impl.striplight.view.ColorRoundProgress;

/**
 * View binding for {@code item_strip_main_layout.xml}.
 */
public final class ItemStripMainLayoutBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Field names are camel-cased forms of the layout ids; for example, checked_background_cl
     * becomes checkedBackgroundCl and upgrade_image becomes upgradeImage.
     */
    public final RelativeLayout checkedBackgroundCl;

    public final ConstraintLayout clDeviceItem;

    /**
     * The lookups for custom view types such as this one and vDeviceIcon are generic, so a view of
     * a different class under the same id fails with ClassCastException at assignment.
     */
    public final ColorRoundProgress crpStripColor;

    public final AppCompatImageView ivSignal;

    public final RelativeLayout rlDeviceIcon;

    public final AppCompatTextView tvDeviceName;

    public final TextView tvLightBright;

    public final TextView tvLightMode;

    public final TextView tvStripOnOff;

    public final ImageView upgradeImage;

    public final ProgressDesView vDeviceIcon;

    public final View viewLine;

    /**
     * The constructor is private so that instances come only from bind, after every lookup has
     * succeeded.
     */
    private ItemStripMainLayoutBinding(CardView rootView, RelativeLayout checkedBackgroundCl,
        ConstraintLayout clDeviceItem, ColorRoundProgress crpStripColor,
        AppCompatImageView ivSignal, RelativeLayout rlDeviceIcon, AppCompatTextView tvDeviceName,
        TextView tvLightBright, TextView tvLightMode, TextView tvStripOnOff, ImageView upgradeImage,
        ProgressDesView vDeviceIcon, View viewLine) {
        this.rootView = rootView;
        this.checkedBackgroundCl = checkedBackgroundCl;
        this.clDeviceItem = clDeviceItem;
        this.crpStripColor = crpStripColor;
        this.ivSignal = ivSignal;
        this.rlDeviceIcon = rlDeviceIcon;
        this.tvDeviceName = tvDeviceName;
        this.tvLightBright = tvLightBright;
        this.tvLightMode = tvLightMode;
        this.tvStripOnOff = tvStripOnOff;
        this.upgradeImage = upgradeImage;
        this.vDeviceIcon = vDeviceIcon;
        this.viewLine = viewLine;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the card's root layout_ attributes from the XML have no container to build
     * layout params from, and the card stays detached.
     */
    public static ItemStripMainLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStripMainLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Passing false and attaching by hand keeps the inflated card as the returned view; with
        // attachToRoot true, the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.item_strip_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStripMainLayoutBinding bind(View rootView) {
        int id;
        // The lookups follow field order, so the first id missing in that order is the one
        // reported, even if later views are also absent.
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

            id = R.id.crpStripColor;
            ColorRoundProgress crpStripColor = ViewBindings.findChildViewById(rootView, id);
            if (crpStripColor == null) {
                break missingId;
            }

            id = R.id.ivSignal;
            AppCompatImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivSignal == null) {
                break missingId;
            }

            id = R.id.rlDeviceIcon;
            RelativeLayout rlDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceIcon == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvLightBright;
            TextView tvLightBright = ViewBindings.findChildViewById(rootView, id);
            if (tvLightBright == null) {
                break missingId;
            }

            id = R.id.tvLightMode;
            TextView tvLightMode = ViewBindings.findChildViewById(rootView, id);
            if (tvLightMode == null) {
                break missingId;
            }

            id = R.id.tvStripOnOff;
            TextView tvStripOnOff = ViewBindings.findChildViewById(rootView, id);
            if (tvStripOnOff == null) {
                break missingId;
            }

            id = R.id.upgrade_image;
            ImageView upgradeImage = ViewBindings.findChildViewById(rootView, id);
            if (upgradeImage == null) {
                break missingId;
            }

            id = R.id.vDeviceIcon;
            ProgressDesView vDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (vDeviceIcon == null) {
                break missingId;
            }

            // This id is read from another module's R class rather than the app's, and the lookup
            // succeeds only if the view in this layout carries that same id value.
            id = com.tuya.ota.R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; swapping two views of the
            // same type, such as the TextViews, would compile but bind the wrong view.
            return new ItemStripMainLayoutBinding((CardView) rootView, checkedBackgroundCl, clDeviceItem, crpStripColor, ivSignal, rlDeviceIcon, tvDeviceName, tvLightBright, tvLightMode, tvStripOnOff, upgradeImage, vDeviceIcon, viewLine);
        }
        // For example, if upgrade_image is absent but every earlier view exists, id is
        // R.id.upgrade_image here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
