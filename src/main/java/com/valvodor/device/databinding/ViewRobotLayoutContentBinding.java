/*
 * Binds the layout view_robot_layout_content, whose LinearLayout root carries twelve RemoteButton
 * controls and six AppCompatTextView labels, to typed fields. inflate builds the tree and defers
 * to bind. bind resolves each child by id in a fixed sequence and stops at the first absent one,
 * throwing a NullPointerException that carries that id's resource name. The root view is stored
 * twice, as rootView and as llAllRobotButtonList, and is not searched for by id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

/**
 * All nineteen public view fields and the root are final and non-null. They are assigned only in
 * the private constructor, which bind alone calls after every lookup has succeeded.
 */
public final class ViewRobotLayoutContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RemoteButton ivBottom;

    @NonNull
    public final RemoteButton ivCenter;

    @NonNull
    public final RemoteButton ivDirection;

    @NonNull
    public final RemoteButton ivLeft;

    @NonNull
    public final RemoteButton ivPowerOff;

    @NonNull
    public final RemoteButton ivPowerOn;

    @NonNull
    public final RemoteButton ivRight;

    @NonNull
    public final RemoteButton ivRobotAutomate;

    @NonNull
    public final RemoteButton ivRobotCharge;

    @NonNull
    public final RemoteButton ivRobotSchedule;

    @NonNull
    public final RemoteButton ivRobotScheduleMode;

    @NonNull
    public final RemoteButton ivTop;

    /**
     * Refers to the same LinearLayout as rootView and getRoot(). bind takes it from the root
     * itself instead of searching the tree for it.
     */
    @NonNull
    public final LinearLayout llAllRobotButtonList;

    @NonNull
    public final AppCompatTextView tvRobotTagAutomate;

    @NonNull
    public final AppCompatTextView tvRobotTagCharge;

    @NonNull
    public final AppCompatTextView tvRobotTagMode;

    @NonNull
    public final AppCompatTextView tvRobotTagOff;

    @NonNull
    public final AppCompatTextView tvRobotTagOn;

    @NonNull
    public final AppCompatTextView tvRobotTagSchedule;

    private ViewRobotLayoutContentBinding(@NonNull LinearLayout rootView,
            @NonNull RemoteButton ivBottom, @NonNull RemoteButton ivCenter,
            @NonNull RemoteButton ivDirection, @NonNull RemoteButton ivLeft,
            @NonNull RemoteButton ivPowerOff, @NonNull RemoteButton ivPowerOn,
            @NonNull RemoteButton ivRight, @NonNull RemoteButton ivRobotAutomate,
            @NonNull RemoteButton ivRobotCharge, @NonNull RemoteButton ivRobotSchedule,
            @NonNull RemoteButton ivRobotScheduleMode, @NonNull RemoteButton ivTop,
            @NonNull LinearLayout llAllRobotButtonList,
            @NonNull AppCompatTextView tvRobotTagAutomate, @NonNull AppCompatTextView tvRobotTagCharge,
            @NonNull AppCompatTextView tvRobotTagMode, @NonNull AppCompatTextView tvRobotTagOff,
            @NonNull AppCompatTextView tvRobotTagOn, @NonNull AppCompatTextView tvRobotTagSchedule) {
        this.rootView = rootView;
        this.ivBottom = ivBottom;
        this.ivCenter = ivCenter;
        this.ivDirection = ivDirection;
        this.ivLeft = ivLeft;
        this.ivPowerOff = ivPowerOff;
        this.ivPowerOn = ivPowerOn;
        this.ivRight = ivRight;
        this.ivRobotAutomate = ivRobotAutomate;
        this.ivRobotCharge = ivRobotCharge;
        this.ivRobotSchedule = ivRobotSchedule;
        this.ivRobotScheduleMode = ivRobotScheduleMode;
        this.ivTop = ivTop;
        this.llAllRobotButtonList = llAllRobotButtonList;
        this.tvRobotTagAutomate = tvRobotTagAutomate;
        this.tvRobotTagCharge = tvRobotTagCharge;
        this.tvRobotTagMode = tvRobotTagMode;
        this.tvRobotTagOff = tvRobotTagOff;
        this.tvRobotTagOn = tvRobotTagOn;
        this.tvRobotTagSchedule = tvRobotTagSchedule;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRobotLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes yield no layout params, and the view is
        // left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRobotLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so inflate always gets
        // back the layout's own root to bind. The parent is still passed in to build layout
        // params. Callers passing attachToParent true must supply a parent, since it is
        // dereferenced on the next line.
        View inflate = inflater.inflate(R.layout.view_robot_layout_content, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewRobotLayoutContentBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path, with id
        // still holding the id that was being searched for. Reaching the return means all eighteen
        // searched children were found.
        missingId: {
            id = R.id.iv_Bottom;
            // findChildViewById searches the views below rootView, not rootView itself. Its
            // generic result is assigned unchecked to RemoteButton, so a view of another class
            // under this id fails with ClassCastException rather than the missing-view message.
            RemoteButton ivBottom = ViewBindings.findChildViewById(rootView, R.id.iv_Bottom);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_Center;
            RemoteButton ivCenter = ViewBindings.findChildViewById(rootView, R.id.iv_Center);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.ivDirection;
            RemoteButton ivDirection = ViewBindings.findChildViewById(rootView, R.id.ivDirection);
            if (ivDirection == null) {
                break missingId;
            }

            id = R.id.iv_Left;
            RemoteButton ivLeft = ViewBindings.findChildViewById(rootView, R.id.iv_Left);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_PowerOff;
            RemoteButton ivPowerOff = ViewBindings.findChildViewById(rootView, R.id.iv_PowerOff);
            if (ivPowerOff == null) {
                break missingId;
            }

            id = R.id.iv_PowerOn;
            RemoteButton ivPowerOn = ViewBindings.findChildViewById(rootView, R.id.iv_PowerOn);
            if (ivPowerOn == null) {
                break missingId;
            }

            id = R.id.iv_Right;
            RemoteButton ivRight = ViewBindings.findChildViewById(rootView, R.id.iv_Right);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_RobotAutomate;
            RemoteButton ivRobotAutomate = ViewBindings.findChildViewById(rootView, R.id.iv_RobotAutomate);
            if (ivRobotAutomate == null) {
                break missingId;
            }

            id = R.id.iv_robotCharge;
            RemoteButton ivRobotCharge = ViewBindings.findChildViewById(rootView, R.id.iv_robotCharge);
            if (ivRobotCharge == null) {
                break missingId;
            }

            id = R.id.iv_RobotSchedule;
            RemoteButton ivRobotSchedule = ViewBindings.findChildViewById(rootView, R.id.iv_RobotSchedule);
            if (ivRobotSchedule == null) {
                break missingId;
            }

            id = R.id.iv_RobotScheduleMode;
            RemoteButton ivRobotScheduleMode = ViewBindings.findChildViewById(rootView, R.id.iv_RobotScheduleMode);
            if (ivRobotScheduleMode == null) {
                break missingId;
            }

            id = R.id.iv_Top;
            RemoteButton ivTop = ViewBindings.findChildViewById(rootView, R.id.iv_Top);
            if (ivTop == null) {
                break missingId;
            }

            // The root itself serves as the button list: lookups search only below the root, so it
            // is cast directly here. id is not updated for this step. A root that is not a
            // LinearLayout throws ClassCastException instead of the missing-view error.
            LinearLayout llAllRobotButtonList = (LinearLayout) rootView;

            // The labels are checked after all buttons. When a button and a label are both absent,
            // the message names the button.
            id = R.id.tv_RobotTagAutomate;
            AppCompatTextView tvRobotTagAutomate = ViewBindings.findChildViewById(rootView, R.id.tv_RobotTagAutomate);
            if (tvRobotTagAutomate == null) {
                break missingId;
            }

            id = R.id.tv_RobotTagCharge;
            AppCompatTextView tvRobotTagCharge = ViewBindings.findChildViewById(rootView, R.id.tv_RobotTagCharge);
            if (tvRobotTagCharge == null) {
                break missingId;
            }

            id = R.id.tv_RobotTagMode;
            AppCompatTextView tvRobotTagMode = ViewBindings.findChildViewById(rootView, R.id.tv_RobotTagMode);
            if (tvRobotTagMode == null) {
                break missingId;
            }

            id = R.id.tv_RobotTagOff;
            AppCompatTextView tvRobotTagOff = ViewBindings.findChildViewById(rootView, R.id.tv_RobotTagOff);
            if (tvRobotTagOff == null) {
                break missingId;
            }

            id = R.id.tv_RobotTagOn;
            AppCompatTextView tvRobotTagOn = ViewBindings.findChildViewById(rootView, R.id.tv_RobotTagOn);
            if (tvRobotTagOn == null) {
                break missingId;
            }

            id = R.id.tv_RobotTagSchedule;
            AppCompatTextView tvRobotTagSchedule = ViewBindings.findChildViewById(rootView, R.id.tv_RobotTagSchedule);
            if (tvRobotTagSchedule == null) {
                break missingId;
            }

            // The same root object fills both the rootView and the llAllRobotButtonList
            // parameters.
            return new ViewRobotLayoutContentBinding((LinearLayout) rootView, ivBottom, ivCenter, ivDirection, ivLeft, ivPowerOff, ivPowerOn, ivRight, ivRobotAutomate, ivRobotCharge, ivRobotSchedule, ivRobotScheduleMode, ivTop, llAllRobotButtonList, tvRobotTagAutomate, tvRobotTagCharge, tvRobotTagMode, tvRobotTagOff, tvRobotTagOn, tvRobotTagSchedule);
        }
        // Example: with iv_Bottom and iv_Center present and ivDirection absent, id is left at
        // R.id.ivDirection, and the message ends in its package:id/ivDirection name.
        // getResourceName itself throws Resources.NotFoundException if the id has no resource
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
