package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;

/**
 * 宣告 bot mac information activity 的全域變數(view)。
 */
public final class ActivityBotMacInfoBinding implements ViewBinding {
    /**
     * 宣告 bot mac information layout 內的 root view。
     *
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 宣告 bot mac information layout 內的 deleteSwitch view。
     *
     */
    @NonNull
    public final SwitchCompat deleteSwitch;

    /**
     * 宣告 bot mac information layout 內的 deleteTitle view。
     *
     */
    @NonNull
    public final AppCompatTextView deleteTitle;

    /**
     * 宣告 bot mac information layout 內的 deleteView view。
     *
     */
    @NonNull
    public final LinearLayout deleteView;

    /**
     * 宣告 bot mac information layout 內的 sivBleMac view。
     *
     */
    @NonNull
    public final SBTableView sivBleMac;

    /**
     * 宣告 bot mac information layout 內的 topbarDeviceInfo view。
     *
     */
    @NonNull
    public final QMUITopBarLayout topbarDeviceInfo;

    /**
     * bot mac information activity 的全域變數 constructor
     * 主要是變數初始化。
     *
     * @param rootView is view
     * @param deleteSwitch is view
     * @param deleteTitle is view
     * @param deleteView is view
     * @param sivBleMac is view
     * @param topbarDeviceInfo is view
     */
    private ActivityBotMacInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchCompat deleteSwitch, @NonNull AppCompatTextView deleteTitle,
            @NonNull LinearLayout deleteView, @NonNull SBTableView sivBleMac,
            @NonNull QMUITopBarLayout topbarDeviceInfo) {
        this.rootView = rootView;
        this.deleteSwitch = deleteSwitch;
        this.deleteTitle = deleteTitle;
        this.deleteView = deleteView;
        this.sivBleMac = sivBleMac;
        this.topbarDeviceInfo = topbarDeviceInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBotMacInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBotMacInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the layout root, while still taking
        // layout params from parent.
        View root = inflater.inflate(R.layout.activity_bot_mac_info, parent, false);
        // Requires a non-null parent whenever attachToParent is true; addView is called on it as
        // is.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBotMacInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The first view that cannot be found stops the lookup, and only its id is reported.
            id = R.id.deleteSwitch;
            SwitchCompat deleteSwitch = ViewBindings.findChildViewById(rootView, id);
            if (deleteSwitch == null) {
                break missingId;
            }

            // The layout id is delete_title while the field is deleteTitle. Renaming either side
            // must keep this lookup pointing at the same id.
            id = R.id.delete_title;
            // The view with this id must be an AppCompatTextView or a subclass; the assignment
            // from the generic lookup fails otherwise.
            AppCompatTextView deleteTitle = ViewBindings.findChildViewById(rootView, id);
            if (deleteTitle == null) {
                break missingId;
            }

            id = R.id.deleteView;
            LinearLayout deleteView = ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) {
                break missingId;
            }

            id = R.id.sivBleMac;
            SBTableView sivBleMac = ViewBindings.findChildViewById(rootView, id);
            if (sivBleMac == null) {
                break missingId;
            }

            id = R.id.topbarDeviceInfo;
            QMUITopBarLayout topbarDeviceInfo = ViewBindings.findChildViewById(rootView, id);
            if (topbarDeviceInfo == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ActivityBotMacInfoBinding((ConstraintLayout) rootView, deleteSwitch,
                    deleteTitle, deleteView, sivBleMac, topbarDeviceInfo);
        }
        // The error names the view as "package:type/name", taken from the id that was current when
        // the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
