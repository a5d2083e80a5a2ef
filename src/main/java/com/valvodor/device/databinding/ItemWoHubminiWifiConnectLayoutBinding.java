/*
 * Holds the views of item_wo_hubmini_wifi_connect_layout: a RelativeLayout container, two image
 * views and a name text. The inflate overloads create the tree and forward it to bind. bind
 * searches for clDeviceItem, ivComplete, ivWifi and tvName in that order, and the private
 * constructor is reached only after all four are found. Any absent view ends construction with a
 * NullPointerException whose message carries that view's resource name, so callers never see a
 * partly filled binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Layout bindings for {@code item_wo_hubmini_wifi_connect_layout.xml}.
 */
public final class ItemWoHubminiWifiConnectLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Both the root and this field are RelativeLayouts; this one is a descendant found by the
     * clDeviceItem id, not the root itself.
     */
    public final RelativeLayout clDeviceItem;

    public final AppCompatImageView ivComplete;

    public final AppCompatImageView ivWifi;

    public final AppCompatTextView tvName;

    private ItemWoHubminiWifiConnectLayoutBinding(RelativeLayout rootView,
        RelativeLayout clDeviceItem, AppCompatImageView ivComplete, AppCompatImageView ivWifi,
        AppCompatTextView tvName) {
        this.rootView = rootView;
        this.clDeviceItem = clDeviceItem;
        this.ivComplete = ivComplete;
        this.ivWifi = ivWifi;
        this.tvName = tvName;
    }

    /** Returns this layout's root {@link RelativeLayout}. */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * This overload delegates with a null parent and false, so the result is a detached root
     * without layout params from a container.
     */
    public static ItemWoHubminiWifiConnectLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemWoHubminiWifiConnectLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this layout's own root, and the attach
        // step below stays in this method's control.
        View root = inflater.inflate(R.layout.item_wo_hubmini_wifi_connect_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWoHubminiWifiConnectLayoutBinding bind(View rootView) {
        int id;
        // ivComplete and ivWifi share a type, so the order of lookups, and not the type, decides
        // which one a failure reports.
        missingId: {
            id = R.id.clDeviceItem;
            RelativeLayout clDeviceItem = ViewBindings.findChildViewById(rootView, id);
            if (clDeviceItem == null) {
                break missingId;
            }

            id = R.id.ivComplete;
            AppCompatImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
            if (ivComplete == null) {
                break missingId;
            }

            id = R.id.ivWifi;
            AppCompatImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
            if (ivWifi == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // ivComplete and ivWifi have the same type, so swapping them here would compile but
            // mix up the two fields.
            return new ItemWoHubminiWifiConnectLayoutBinding((RelativeLayout) rootView,
                clDeviceItem, ivComplete, ivWifi, tvName);
        }
        // For example, if ivWifi is absent, id is R.id.ivWifi at this point and the message ends
        // with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
