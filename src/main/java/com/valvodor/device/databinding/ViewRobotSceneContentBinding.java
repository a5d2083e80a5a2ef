/*
 * Binds the layout view_robot_scene_content, a ConstraintLayout root, to typed fields for its
 * descendants. These are an AppBarLayout, a Toolbar and its title text, a CardView, twelve
 * AppCompatImageView controls, six AppCompatTextView labels, a LinearLayout, a RecyclerView and a
 * plain View. inflate creates the tree and passes it to bind, which resolves all twenty-five
 * children by id, one after another. A missing child raises a NullPointerException naming the
 * first id not found. The control and label ids match those used by ViewRobotLayoutContentBinding,
 * but here the controls are plain image views and the button list is a separate child.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field is final and non-null, filled only by the private constructor once bind has found
 * all twenty-five views. The binding only holds references and keeps no other state.
 */
public final class ViewRobotSceneContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView ivBottom;

    @NonNull
    public final AppCompatImageView ivCenter;

    @NonNull
    public final AppCompatImageView ivDirection;

    @NonNull
    public final AppCompatImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivPowerOff;

    @NonNull
    public final AppCompatImageView ivPowerOn;

    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final AppCompatImageView ivRobotAutomate;

    @NonNull
    public final AppCompatImageView ivRobotCharge;

    @NonNull
    public final AppCompatImageView ivRobotSchedule;

    @NonNull
    public final AppCompatImageView ivRobotScheduleMode;

    @NonNull
    public final AppCompatImageView ivTop;

    /**
     * Found by id as a descendant, so unlike the robot-layout binding it is a different view from
     * rootView.
     */
    @NonNull
    public final LinearLayout llAllRobotButtonList;

    @NonNull
    public final RecyclerView rvExtensiveButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView toolbarTitle;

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

    @NonNull
    public final View viewLineExtensive;

    private ViewRobotSceneContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull CardView cardView,
            @NonNull AppCompatImageView ivBottom, @NonNull AppCompatImageView ivCenter,
            @NonNull AppCompatImageView ivDirection, @NonNull AppCompatImageView ivLeft,
            @NonNull AppCompatImageView ivPowerOff, @NonNull AppCompatImageView ivPowerOn,
            @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivRobotAutomate,
            @NonNull AppCompatImageView ivRobotCharge, @NonNull AppCompatImageView ivRobotSchedule,
            @NonNull AppCompatImageView ivRobotScheduleMode, @NonNull AppCompatImageView ivTop,
            @NonNull LinearLayout llAllRobotButtonList, @NonNull RecyclerView rvExtensiveButton,
            @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
            @NonNull AppCompatTextView tvRobotTagAutomate, @NonNull AppCompatTextView tvRobotTagCharge,
            @NonNull AppCompatTextView tvRobotTagMode, @NonNull AppCompatTextView tvRobotTagOff,
            @NonNull AppCompatTextView tvRobotTagOn, @NonNull AppCompatTextView tvRobotTagSchedule,
            @NonNull View viewLineExtensive) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.cardView = cardView;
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
        this.rvExtensiveButton = rvExtensiveButton;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvRobotTagAutomate = tvRobotTagAutomate;
        this.tvRobotTagCharge = tvRobotTagCharge;
        this.tvRobotTagMode = tvRobotTagMode;
        this.tvRobotTagOff = tvRobotTagOff;
        this.tvRobotTagOn = tvRobotTagOn;
        this.tvRobotTagSchedule = tvRobotTagSchedule;
        this.viewLineExtensive = viewLineExtensive;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRobotSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params are derived from the root's layout_ attributes, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRobotSceneContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so its return value is always this layout's root, which
        // bind then casts to ConstraintLayout. The optional attach happens afterwards through
        // addView. A true attachToParent therefore requires a non-null parent.
        View inflate = inflater.inflate(R.layout.view_robot_scene_content, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewRobotSceneContentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the id just tried, which skips the
        // return and lands on the throw below. The order of the lookups decides which id is
        // reported when several are missing.
        missingId: {
            id = R.id.appbar;
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // result is cast to the declared type on assignment, so a view of another class under
            // this id throws ClassCastException rather than reaching the missing-view path.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
            if (cardView == null) {
                break missingId;
            }

            // These ids share names with the RemoteButton controls of the robot-layout binding.
            // Here the found views only have to be AppCompatImageView instances.
            id = R.id.iv_Bottom;
            AppCompatImageView ivBottom = ViewBindings.findChildViewById(rootView, R.id.iv_Bottom);
            if (ivBottom == null) {
                break missingId;
            }

            id = R.id.iv_Center;
            AppCompatImageView ivCenter = ViewBindings.findChildViewById(rootView, R.id.iv_Center);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.ivDirection;
            AppCompatImageView ivDirection = ViewBindings.findChildViewById(rootView, R.id.ivDirection);
            if (ivDirection == null) {
                break missingId;
            }

            id = R.id.iv_Left;
            AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, R.id.iv_Left);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_PowerOff;
            AppCompatImageView ivPowerOff = ViewBindings.findChildViewById(rootView, R.id.iv_PowerOff);
            if (ivPowerOff == null) {
                break missingId;
            }

            id = R.id.iv_PowerOn;
            AppCompatImageView ivPowerOn = ViewBindings.findChildViewById(rootView, R.id.iv_PowerOn);
            if (ivPowerOn == null) {
                break missingId;
            }

            id = R.id.iv_Right;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, R.id.iv_Right);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_RobotAutomate;
            AppCompatImageView ivRobotAutomate = ViewBindings.findChildViewById(rootView, R.id.iv_RobotAutomate);
            if (ivRobotAutomate == null) {
                break missingId;
            }

            id = R.id.iv_robotCharge;
            AppCompatImageView ivRobotCharge = ViewBindings.findChildViewById(rootView, R.id.iv_robotCharge);
            if (ivRobotCharge == null) {
                break missingId;
            }

            id = R.id.iv_RobotSchedule;
            AppCompatImageView ivRobotSchedule = ViewBindings.findChildViewById(rootView, R.id.iv_RobotSchedule);
            if (ivRobotSchedule == null) {
                break missingId;
            }

            id = R.id.iv_RobotScheduleMode;
            AppCompatImageView ivRobotScheduleMode = ViewBindings.findChildViewById(rootView, R.id.iv_RobotScheduleMode);
            if (ivRobotScheduleMode == null) {
                break missingId;
            }

            id = R.id.iv_Top;
            AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, R.id.iv_Top);
            if (ivTop == null) {
                break missingId;
            }

            // This lookup searches below the root, so the list must be a nested LinearLayout, not
            // the ConstraintLayout root.
            id = R.id.llAllRobotButtonList;
            LinearLayout llAllRobotButtonList = ViewBindings.findChildViewById(rootView, R.id.llAllRobotButtonList);
            if (llAllRobotButtonList == null) {
                break missingId;
            }

            id = R.id.rvExtensiveButton;
            RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, R.id.rvExtensiveButton);
            if (rvExtensiveButton == null) {
                break missingId;
            }

            // Unlike the other lookups, this id is read from another package's R class. The
            // resource name must therefore be declared there, and the search still runs over this
            // layout's own tree.
            id = com.tuya.ota.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, com.tuya.ota.R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The title id likewise comes from a third package's R class, distinct from both the
            // app's and the toolbar's. Both the assignment to id and the search use that same
            // constant.
            id = com.tuya.sdk.log.R.id.toolbar_title;
            AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, com.tuya.sdk.log.R.id.toolbar_title);
            if (toolbarTitle == null) {
                break missingId;
            }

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

            // As the last lookup, this id can only be reported when all twenty-four earlier
            // lookups succeeded.
            id = R.id.view_line_extensive;
            View viewLineExtensive = ViewBindings.findChildViewById(rootView, R.id.view_line_extensive);
            if (viewLineExtensive == null) {
                break missingId;
            }

            // All twenty-five views are non-null here; the cast to ConstraintLayout throws
            // ClassCastException if the layout root is of another type.
            return new ViewRobotSceneContentBinding((ConstraintLayout) rootView, appbar, cardView, ivBottom, ivCenter, ivDirection, ivLeft, ivPowerOff, ivPowerOn, ivRight, ivRobotAutomate, ivRobotCharge, ivRobotSchedule, ivRobotScheduleMode, ivTop, llAllRobotButtonList, rvExtensiveButton, toolbar, toolbarTitle, tvRobotTagAutomate, tvRobotTagCharge, tvRobotTagMode, tvRobotTagOff, tvRobotTagOn, tvRobotTagSchedule, viewLineExtensive);
        }
        // Example: if appbar and cardView resolve but iv_Bottom does not, id holds R.id.iv_Bottom.
        // The exception message then ends in the full resource name, in package:id/iv_Bottom form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
