/*
 * Holds typed references to the views of the activity_kvs_cam_settings layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads end in bind, and callers with an
 * already inflated view can call bind directly. bind resolves every required id in a fixed order
 * and hands the included base-info view to its own binding. Only after every lookup succeeds does
 * it build the instance, and the first absent id aborts with a NullPointerException that names it.
 * Every view field is final and set once in the private constructor, so an instance only exists
 * with a full set of non-null views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Because the
 * constructor is private, bind is the only way to create an instance.
 */
public final class ActivityKvsCamSettingsBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts its argument to ConstraintLayout, so the layout's top-level
     * element must be one.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView cloudServiceText;
    @NonNull
    public final LinearLayoutCompat firstArea;
    /**
     * Stores the nested binding of the included base-info layout rather than the raw included
     * view, so that layout's children are reached through this object's own fields.
     */
    @NonNull
    public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;
    @NonNull
    public final FrameLayout nfcItem;

    @NonNull
    public final SwitchCompat sbPrivacy;
    @NonNull
    public final LinearLayoutCompat secondArea;

    @NonNull
    public final FrameLayout sivBaseSettings;

    @NonNull
    public final FrameLayout sivCameraCruise;

    @NonNull
    public final FrameLayout sivCloudService;

    @NonNull
    public final FrameLayout sivCloudStorage;

    @NonNull
    public final TextView sivDeleteTv;

    @NonNull
    public final FrameLayout sivDetection;

    @NonNull
    public final MaterialTextView sivFaq;

    @NonNull
    public final MaterialTextView sivInfo;

    @NonNull
    public final FrameLayout sivPresetPoint;

    /**
     * Unlike most siv fields this is a ConstraintLayout, so code that treats the siv rows
     * uniformly as FrameLayout must leave it out.
     */
    @NonNull
    public final ConstraintLayout sivPrivacy;

    @NonNull
    public final FrameLayout sivStorage;

    @NonNull
    public final FrameLayout sivVersion;

    @NonNull
    public final FrameLayout sivWifiSetting;

    @NonNull
    public final LinearLayoutCompat topArea;

    @NonNull
    public final QMUITopBarLayout topbar;

    @NonNull
    public final MaterialTextView tvBaseSettings;

    @NonNull
    public final MaterialTextView tvCloud;

    @NonNull
    public final MaterialTextView tvCruise;

    @NonNull
    public final MaterialTextView tvDetection;

    @NonNull
    public final MaterialTextView tvLocal;

    @NonNull
    public final MaterialTextView tvNFC;

    @NonNull
    public final MaterialTextView tvPresetPoint;

    @NonNull
    public final MaterialTextView tvPrivacy;

    @NonNull
    public final MaterialTextView tvVersion;

    @NonNull
    public final MaterialTextView tvWifi;

    /**
     * This is an ImageView despite its suffix, and bind casts the found view to ImageView.
     */
    @NonNull
    public final ImageView versionShowTv;

    /**
     * Only bind calls this, and only after every lookup has succeeded. It just stores the
     * references and makes no checks of its own.
     */
    private ActivityKvsCamSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView cloudServiceText, @NonNull LinearLayoutCompat firstArea,
            @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
            @NonNull FrameLayout nfcItem, @NonNull SwitchCompat sbPrivacy,
            @NonNull LinearLayoutCompat secondArea,
            @NonNull FrameLayout sivBaseSettings, @NonNull FrameLayout sivCameraCruise,
            @NonNull FrameLayout sivCloudService, @NonNull FrameLayout sivCloudStorage,
            @NonNull TextView sivDeleteTv, @NonNull FrameLayout sivDetection,
            @NonNull MaterialTextView sivFaq, @NonNull MaterialTextView sivInfo,
            @NonNull FrameLayout sivPresetPoint, @NonNull ConstraintLayout sivPrivacy,
            @NonNull FrameLayout sivStorage, @NonNull FrameLayout sivVersion,
            @NonNull FrameLayout sivWifiSetting, @NonNull LinearLayoutCompat topArea,
            @NonNull QMUITopBarLayout topbar, @NonNull MaterialTextView tvBaseSettings,
            @NonNull MaterialTextView tvCloud, @NonNull MaterialTextView tvCruise,
            @NonNull MaterialTextView tvDetection, @NonNull MaterialTextView tvLocal,
            @NonNull MaterialTextView tvNFC, @NonNull MaterialTextView tvPresetPoint,
            @NonNull MaterialTextView tvPrivacy, @NonNull MaterialTextView tvVersion,
            @NonNull MaterialTextView tvWifi, @NonNull ImageView versionShowTv) {
        this.rootView = rootView;
        this.cloudServiceText = cloudServiceText;
        this.firstArea = firstArea;
        this.layoutBaseInfo = layoutBaseInfo;
        this.nfcItem = nfcItem;
        this.sbPrivacy = sbPrivacy;
        this.secondArea = secondArea;
        this.sivBaseSettings = sivBaseSettings;
        this.sivCameraCruise = sivCameraCruise;
        this.sivCloudService = sivCloudService;
        this.sivCloudStorage = sivCloudStorage;
        this.sivDeleteTv = sivDeleteTv;
        this.sivDetection = sivDetection;
        this.sivFaq = sivFaq;
        this.sivInfo = sivInfo;
        this.sivPresetPoint = sivPresetPoint;
        this.sivPrivacy = sivPrivacy;
        this.sivStorage = sivStorage;
        this.sivVersion = sivVersion;
        this.sivWifiSetting = sivWifiSetting;
        this.topArea = topArea;
        this.topbar = topbar;
        this.tvBaseSettings = tvBaseSettings;
        this.tvCloud = tvCloud;
        this.tvCruise = tvCruise;
        this.tvDetection = tvDetection;
        this.tvLocal = tvLocal;
        this.tvNFC = tvNFC;
        this.tvPresetPoint = tvPresetPoint;
        this.tvPrivacy = tvPrivacy;
        this.tvVersion = tvVersion;
        this.tvWifi = tvWifi;
        this.versionShowTv = versionShowTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes produce no LayoutParams from a
     * container. It suits callers that attach the view themselves.
     */
    @NonNull
    public static ActivityKvsCamSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKvsCamSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout_ attributes become matching LayoutParams.
        // attachToRoot is always false so that inflate returns the layout root rather than parent,
        // which bind needs.
        View root = inflater.inflate(R.layout.activity_kvs_cam_settings, parent, false);
        // Attaching is done here instead. parent must be non-null when attachToParent is true,
        // otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so if a lookup fails in bind the view has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry every required id, for example a root inflated
     * elsewhere. The lookups search below rootView, and the final cast requires rootView itself to
     * be a ConstraintLayout.
     */
    @NonNull
    public static ActivityKvsCamSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step writes id before its lookup, and a break jumps to the code after this block,
        // which reads id. For example, if cloudServiceText is found but firstArea is not, id
        // equals R.id.firstArea there and no later view is searched.
        missingId: {
            id = R.id.cloudServiceText;
            // Assigning to a concrete type casts the found view. A view with this id but another
            // class throws ClassCastException here instead of the missing-view error.
            MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
            if (cloudServiceText == null) {
                break missingId;
            }

            id = R.id.firstArea;
            LinearLayoutCompat firstArea = ViewBindings.findChildViewById(rootView, id);
            if (firstArea == null) {
                break missingId;
            }

            id = R.id.layoutBaseInfo;
            // Looked up as a plain View because it is passed to the included layout's binding
            // below instead of being stored.
            View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutBaseInfo == null) {
                break missingId;
            }
            // The included layout is bound in the middle of the sequence, before nfcItem and the
            // later ids are checked. If this call throws, bind stops before those lookups.
            LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

            id = R.id.nfcItem;
            FrameLayout nfcItem = ViewBindings.findChildViewById(rootView, id);
            if (nfcItem == null) {
                break missingId;
            }

            id = R.id.sbPrivacy;
            SwitchCompat sbPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (sbPrivacy == null) {
                break missingId;
            }

            id = R.id.secondArea;
            LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
            if (secondArea == null) {
                break missingId;
            }

            id = R.id.sivBaseSettings;
            FrameLayout sivBaseSettings = ViewBindings.findChildViewById(rootView, id);
            if (sivBaseSettings == null) {
                break missingId;
            }

            id = R.id.sivCameraCruise;
            FrameLayout sivCameraCruise = ViewBindings.findChildViewById(rootView, id);
            if (sivCameraCruise == null) {
                break missingId;
            }

            id = R.id.sivCloudService;
            FrameLayout sivCloudService = ViewBindings.findChildViewById(rootView, id);
            if (sivCloudService == null) {
                break missingId;
            }

            id = R.id.sivCloudStorage;
            FrameLayout sivCloudStorage = ViewBindings.findChildViewById(rootView, id);
            if (sivCloudStorage == null) {
                break missingId;
            }

            id = R.id.sivDeleteTv;
            // Cast to plain TextView, unlike the MaterialTextView items, so any TextView subclass
            // with this id is accepted.
            TextView sivDeleteTv = ViewBindings.findChildViewById(rootView, id);
            if (sivDeleteTv == null) {
                break missingId;
            }

            id = R.id.sivDetection;
            FrameLayout sivDetection = ViewBindings.findChildViewById(rootView, id);
            if (sivDetection == null) {
                break missingId;
            }

            id = R.id.sivFaq;
            MaterialTextView sivFaq = ViewBindings.findChildViewById(rootView, id);
            if (sivFaq == null) {
                break missingId;
            }

            id = R.id.sivInfo;
            MaterialTextView sivInfo = ViewBindings.findChildViewById(rootView, id);
            if (sivInfo == null) {
                break missingId;
            }

            id = R.id.sivPresetPoint;
            FrameLayout sivPresetPoint = ViewBindings.findChildViewById(rootView, id);
            if (sivPresetPoint == null) {
                break missingId;
            }

            // Resolved as a ConstraintLayout to match its field. sbPrivacy was already found on
            // its own earlier, regardless of this container.
            id = R.id.sivPrivacy;
            ConstraintLayout sivPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (sivPrivacy == null) {
                break missingId;
            }

            id = R.id.sivStorage;
            FrameLayout sivStorage = ViewBindings.findChildViewById(rootView, id);
            if (sivStorage == null) {
                break missingId;
            }

            id = R.id.sivVersion;
            FrameLayout sivVersion = ViewBindings.findChildViewById(rootView, id);
            if (sivVersion == null) {
                break missingId;
            }

            id = R.id.sivWifiSetting;
            FrameLayout sivWifiSetting = ViewBindings.findChildViewById(rootView, id);
            if (sivWifiSetting == null) {
                break missingId;
            }

            id = R.id.topArea;
            LinearLayoutCompat topArea = ViewBindings.findChildViewById(rootView, id);
            if (topArea == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvBaseSettings;
            MaterialTextView tvBaseSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseSettings == null) {
                break missingId;
            }

            id = R.id.tvCloud;
            MaterialTextView tvCloud = ViewBindings.findChildViewById(rootView, id);
            if (tvCloud == null) {
                break missingId;
            }

            id = R.id.tvCruise;
            MaterialTextView tvCruise = ViewBindings.findChildViewById(rootView, id);
            if (tvCruise == null) {
                break missingId;
            }

            id = R.id.tvDetection;
            MaterialTextView tvDetection = ViewBindings.findChildViewById(rootView, id);
            if (tvDetection == null) {
                break missingId;
            }

            id = R.id.tvLocal;
            MaterialTextView tvLocal = ViewBindings.findChildViewById(rootView, id);
            if (tvLocal == null) {
                break missingId;
            }

            id = R.id.tvNFC;
            MaterialTextView tvNFC = ViewBindings.findChildViewById(rootView, id);
            if (tvNFC == null) {
                break missingId;
            }

            id = R.id.tvPresetPoint;
            MaterialTextView tvPresetPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPresetPoint == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            MaterialTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tvWifi;
            MaterialTextView tvWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvWifi == null) {
                break missingId;
            }

            // This is the last lookup, and only its success reaches the constructor call below.
            id = R.id.versionShowTv;
            ImageView versionShowTv = ViewBindings.findChildViewById(rootView, id);
            if (versionShowTv == null) {
                break missingId;
            }

            // Reached only when all 32 lookups have succeeded. The cast of rootView happens last,
            // so a root that is not a ConstraintLayout surfaces as ClassCastException only after
            // every child was found. Many arguments share a type, such as FrameLayout, so swapping
            // two would still compile but bind views to the wrong fields.
            return new ActivityKvsCamSettingsBinding((ConstraintLayout) rootView, cloudServiceText,
                    firstArea, binding_layoutBaseInfo, nfcItem, sbPrivacy, secondArea,
                    sivBaseSettings, sivCameraCruise, sivCloudService, sivCloudStorage, sivDeleteTv,
                    sivDetection, sivFaq, sivInfo, sivPresetPoint, sivPrivacy, sivStorage,
                    sivVersion, sivWifiSetting, topArea, topbar, tvBaseSettings, tvCloud, tvCruise,
                    tvDetection, tvLocal, tvNFC, tvPresetPoint, tvPrivacy, tvVersion, tvWifi,
                    versionShowTv);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned. The caller gets the failing id's name in the exception
        // message instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
