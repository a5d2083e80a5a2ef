/*
 * Holds typed references to the views of the activity_bot_settings_v2 layout, whose root is a
 * ConstraintLayout, so callers reach them without repeated id lookups. The two inflate methods
 * turn the layout resource into a view tree and pass its root to bind. bind finds each required
 * child by id in a fixed order, wraps the included base-info layout in its own binding, and only
 * then calls the private constructor, so callers can rely on every public field being non-null. A
 * missing view stops binding with a NullPointerException that names that view's resource id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.valvodor.common.widget.ItemViewEvo;

/**
 * Instances exist only through bind, since the constructor is private, and every field is final.
 * The references therefore stay fixed to the tree that was bound; a new inflate produces a new
 * binding rather than updating this one.
 */
@SuppressWarnings("unused")
public final class ActivityBotSettingsV2Binding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; it is typed as ConstraintLayout because bind
     * casts the view it is given to that class.
     */
    private final ConstraintLayout rootView;

    public final MaterialTextView cloudServiceText;

    public final TextView cloudStateTv;

    public final ImageView displayTypeIV;

    public final ImageView ivPinTop;

    /**
     * Not a view but the binding of the included layout, built in bind from the view with id
     * layoutBaseInfo; reach the included children through this binding's own fields.
     */
    public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

    public final MaterialTextView mTvFirmware;

    public final MaterialTextView mTvLogs;

    public final MaterialTextView mTvNfc;

    public final MaterialTextView mTvPairRemote;

    public final MaterialTextView mTvSchedule;

    public final View modeRedPoint;

    public final FrameLayout nfcItem;

    public final SwitchCompat sbPinTop;

    public final LinearLayoutCompat secondArea;

    public final FrameLayout sivCloudService;

    public final TextView sivDeleteTv;

    public final FrameLayout sivDisplayType;

    public final FrameLayout sivExecLog;

    public final MaterialTextView sivFaq;

    public final MaterialTextView sivInfo;

    public final ItemViewEvo sivInstall;

    public final FrameLayout sivMode;

    public final MaterialTextView sivPassword;

    public final FrameLayout sivPinTop;

    public final FrameLayout sivRemotePair;

    public final FrameLayout sivSchedule;

    public final FrameLayout sivVersion;

    public final LinearLayoutCompat thirdArea;

    /**
     * References the ViewStub itself; once a stub is inflated it leaves the hierarchy, so code
     * that needs the inflated content must keep the view that ViewStub.inflate returns.
     */
    public final ViewStub tipDisconnectHub;

    public final LinearLayoutCompat topArea;

    public final QMUITopBarLayout topbar;

    public final TextView tvCloudDesc;

    public final MaterialTextView tvPinTop;

    public final ImageView versionShowTv;

    /**
     * Only stores its arguments; all lookup and checking happen in bind, which is the sole caller,
     * so no argument arrives null.
     */
    private ActivityBotSettingsV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView cloudServiceText, @NonNull TextView cloudStateTv,
            @NonNull ImageView displayTypeIV, @NonNull ImageView ivPinTop,
            @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo, @NonNull MaterialTextView mTvFirmware,
            @NonNull MaterialTextView mTvLogs, @NonNull MaterialTextView mTvNfc,
            @NonNull MaterialTextView mTvPairRemote, @NonNull MaterialTextView mTvSchedule,
            @NonNull View modeRedPoint, @NonNull FrameLayout nfcItem, @NonNull SwitchCompat sbPinTop,
            @NonNull LinearLayoutCompat secondArea, @NonNull FrameLayout sivCloudService,
            @NonNull TextView sivDeleteTv, @NonNull FrameLayout sivDisplayType,
            @NonNull FrameLayout sivExecLog, @NonNull MaterialTextView sivFaq,
            @NonNull MaterialTextView sivInfo, @NonNull ItemViewEvo sivInstall,
            @NonNull FrameLayout sivMode, @NonNull MaterialTextView sivPassword,
            @NonNull FrameLayout sivPinTop, @NonNull FrameLayout sivRemotePair,
            @NonNull FrameLayout sivSchedule, @NonNull FrameLayout sivVersion,
            @NonNull LinearLayoutCompat thirdArea, @NonNull ViewStub tipDisconnectHub,
            @NonNull LinearLayoutCompat topArea, @NonNull QMUITopBarLayout topbar,
            @NonNull TextView tvCloudDesc, @NonNull MaterialTextView tvPinTop,
            @NonNull ImageView versionShowTv) {
        this.rootView = rootView;
        this.cloudServiceText = cloudServiceText;
        this.cloudStateTv = cloudStateTv;
        this.displayTypeIV = displayTypeIV;
        this.ivPinTop = ivPinTop;
        this.layoutBaseInfo = layoutBaseInfo;
        this.mTvFirmware = mTvFirmware;
        this.mTvLogs = mTvLogs;
        this.mTvNfc = mTvNfc;
        this.mTvPairRemote = mTvPairRemote;
        this.mTvSchedule = mTvSchedule;
        this.modeRedPoint = modeRedPoint;
        this.nfcItem = nfcItem;
        this.sbPinTop = sbPinTop;
        this.secondArea = secondArea;
        this.sivCloudService = sivCloudService;
        this.sivDeleteTv = sivDeleteTv;
        this.sivDisplayType = sivDisplayType;
        this.sivExecLog = sivExecLog;
        this.sivFaq = sivFaq;
        this.sivInfo = sivInfo;
        this.sivInstall = sivInstall;
        this.sivMode = sivMode;
        this.sivPassword = sivPassword;
        this.sivPinTop = sivPinTop;
        this.sivRemotePair = sivRemotePair;
        this.sivSchedule = sivSchedule;
        this.sivVersion = sivVersion;
        this.thirdArea = thirdArea;
        this.tipDisconnectHub = tipDisconnectHub;
        this.topArea = topArea;
        this.topbar = topbar;
        this.tvCloudDesc = tvCloudDesc;
        this.tvPinTop = tvPinTop;
        this.versionShowTv = versionShowTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind received; this is the view to pass to
        // setContentView or to attach to a parent.
        return rootView;
    }

    @NonNull
    public static ActivityBotSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent; use the three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBotSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the parent only supplies layout params for the
        // root. Attaching is done explicitly by addView below, which means parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bot_settings_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Either way bind receives the root itself, and its lookups search only that subtree,
        // never the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityBotSettingsV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The labeled block lets any failed lookup jump straight past the constructor call. After
        // a jump, id still holds the last id assigned, which is the id of the missing view.
        missingId: {
            id = R.id.cloudServiceText;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has the id. Its generic result is cast to the variable's type, so a view of another
            // class with this id fails with a ClassCastException instead of a null.
            MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
            if (cloudServiceText == null) {
                break missingId;
            }
            id = R.id.cloudStateTv;
            TextView cloudStateTv = ViewBindings.findChildViewById(rootView, id);
            if (cloudStateTv == null) {
                break missingId;
            }
            id = R.id.displayTypeIV;
            ImageView displayTypeIV = ViewBindings.findChildViewById(rootView, id);
            if (displayTypeIV == null) {
                break missingId;
            }
            id = R.id.ivPinTop;
            ImageView ivPinTop = ViewBindings.findChildViewById(rootView, id);
            if (ivPinTop == null) {
                break missingId;
            }
            id = R.id.layoutBaseInfo;
            // The include is fetched as a plain View and checked for presence before it is handed
            // to the nested bind.
            View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutBaseInfo == null) {
                break missingId;
            }
            // Binding the included layout here also checks that layout's own required children. If
            // one of them is missing, the nested bind throws its own exception and this method's
            // error message is never reached.
            LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);
            id = R.id.mTvFirmware;
            MaterialTextView mTvFirmware = ViewBindings.findChildViewById(rootView, id);
            if (mTvFirmware == null) {
                break missingId;
            }
            id = R.id.mTvLogs;
            MaterialTextView mTvLogs = ViewBindings.findChildViewById(rootView, id);
            if (mTvLogs == null) {
                break missingId;
            }
            id = R.id.mTvNfc;
            MaterialTextView mTvNfc = ViewBindings.findChildViewById(rootView, id);
            if (mTvNfc == null) {
                break missingId;
            }
            id = R.id.mTvPairRemote;
            MaterialTextView mTvPairRemote = ViewBindings.findChildViewById(rootView, id);
            if (mTvPairRemote == null) {
                break missingId;
            }
            id = R.id.mTvSchedule;
            MaterialTextView mTvSchedule = ViewBindings.findChildViewById(rootView, id);
            if (mTvSchedule == null) {
                break missingId;
            }
            id = R.id.modeRedPoint;
            View modeRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (modeRedPoint == null) {
                break missingId;
            }
            id = R.id.nfcItem;
            FrameLayout nfcItem = ViewBindings.findChildViewById(rootView, id);
            if (nfcItem == null) {
                break missingId;
            }
            id = R.id.sbPinTop;
            SwitchCompat sbPinTop = ViewBindings.findChildViewById(rootView, id);
            if (sbPinTop == null) {
                break missingId;
            }
            id = R.id.secondArea;
            LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
            if (secondArea == null) {
                break missingId;
            }
            id = R.id.sivCloudService;
            FrameLayout sivCloudService = ViewBindings.findChildViewById(rootView, id);
            if (sivCloudService == null) {
                break missingId;
            }
            id = R.id.sivDeleteTv;
            TextView sivDeleteTv = ViewBindings.findChildViewById(rootView, id);
            if (sivDeleteTv == null) {
                break missingId;
            }
            id = R.id.sivDisplayType;
            FrameLayout sivDisplayType = ViewBindings.findChildViewById(rootView, id);
            if (sivDisplayType == null) {
                break missingId;
            }
            id = R.id.sivExecLog;
            FrameLayout sivExecLog = ViewBindings.findChildViewById(rootView, id);
            if (sivExecLog == null) {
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
            id = R.id.sivInstall;
            ItemViewEvo sivInstall = ViewBindings.findChildViewById(rootView, id);
            if (sivInstall == null) {
                break missingId;
            }
            id = R.id.sivMode;
            FrameLayout sivMode = ViewBindings.findChildViewById(rootView, id);
            if (sivMode == null) {
                break missingId;
            }
            id = R.id.sivPassword;
            MaterialTextView sivPassword = ViewBindings.findChildViewById(rootView, id);
            if (sivPassword == null) {
                break missingId;
            }
            id = R.id.sivPinTop;
            FrameLayout sivPinTop = ViewBindings.findChildViewById(rootView, id);
            if (sivPinTop == null) {
                break missingId;
            }
            id = R.id.sivRemotePair;
            FrameLayout sivRemotePair = ViewBindings.findChildViewById(rootView, id);
            if (sivRemotePair == null) {
                break missingId;
            }
            id = R.id.sivSchedule;
            FrameLayout sivSchedule = ViewBindings.findChildViewById(rootView, id);
            if (sivSchedule == null) {
                break missingId;
            }
            id = R.id.sivVersion;
            FrameLayout sivVersion = ViewBindings.findChildViewById(rootView, id);
            if (sivVersion == null) {
                break missingId;
            }
            id = R.id.thirdArea;
            LinearLayoutCompat thirdArea = ViewBindings.findChildViewById(rootView, id);
            if (thirdArea == null) {
                break missingId;
            }
            id = R.id.tipDisconnectHub;
            // The lookup succeeds only while the stub is still in the tree. If it was inflated
            // before bind runs, it can no longer be found and binding fails on this id.
            ViewStub tipDisconnectHub = ViewBindings.findChildViewById(rootView, id);
            if (tipDisconnectHub == null) {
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
            id = R.id.tvCloudDesc;
            TextView tvCloudDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudDesc == null) {
                break missingId;
            }
            id = R.id.tvPinTop;
            MaterialTextView tvPinTop = ViewBindings.findChildViewById(rootView, id);
            if (tvPinTop == null) {
                break missingId;
            }
            id = R.id.versionShowTv;
            ImageView versionShowTv = ViewBindings.findChildViewById(rootView, id);
            if (versionShowTv == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout. Arguments must follow the
            // constructor's parameter order exactly, because neighbouring parameters often share a
            // type and a swap would still compile.
            return new ActivityBotSettingsV2Binding((ConstraintLayout) rootView, cloudServiceText,
                    cloudStateTv, displayTypeIV, ivPinTop, binding_layoutBaseInfo, mTvFirmware,
                    mTvLogs, mTvNfc, mTvPairRemote, mTvSchedule, modeRedPoint, nfcItem, sbPinTop,
                    secondArea, sivCloudService, sivDeleteTv, sivDisplayType, sivExecLog, sivFaq,
                    sivInfo, sivInstall, sivMode, sivPassword, sivPinTop, sivRemotePair, sivSchedule,
                    sivVersion, thirdArea, tipDisconnectHub, topArea, topbar, tvCloudDesc, tvPinTop,
                    versionShowTv);
        }
        // Reached only after a break. getResourceName turns the numeric id into a name of the form
        // package:id/entry; for example, a missing cloudStateTv yields a message ending in
        // ":id/cloudStateTv".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means inflate and bind never hand back a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
