/*
 * Binds the row layout for one log entry. The row combines a nested header layout, line and dot
 * views, icons, and text views for names, conditions, status and time. inflate creates the row and
 * sends it to bind, which looks up sixteen children by id in declaration order. For the header,
 * bind wraps the found view in ItemExecLogHeaderBinding instead of keeping the raw view. The first
 * child that cannot be found stops binding and raises a NullPointerException naming its id, so a
 * returned instance has every looked-up view set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecylerviewMotionLogItemBinding implements ViewBinding {
    /**
     * Top-level view, exposed only through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final View Vline;

    @NonNull public final View bottomLine;

    @NonNull public final ImageFilterView greyDot;

    /**
     * Holds a nested binding rather than a View, so callers reach the header's own children
     * through this object.
     */
    @NonNull public final ItemExecLogHeaderBinding headLayout;

    @NonNull public final ImageView ivActionArrow;

    @NonNull public final ImageView ivActionIcon;

    @NonNull public final ImageView ivMotionIcon;

    @NonNull public final RelativeLayout rlActionShow;

    @NonNull public final View topLine;

    @NonNull public final AppCompatTextView tvActionContent;

    @NonNull public final AppCompatTextView tvActionName;

    @NonNull public final TextView tvActionStatus;

    @NonNull public final TextView tvLogTime;

    @NonNull public final TextView tvLogTitle;

    @NonNull public final AppCompatTextView tvMotionCondition;

    @NonNull public final AppCompatTextView tvMotionName;

    /**
     * Stores the references as given; the header arrives already wrapped by bind.
     */
    private RecylerviewMotionLogItemBinding(@NonNull ConstraintLayout rootView, @NonNull View Vline,
            @NonNull View bottomLine, @NonNull ImageFilterView greyDot,
            @NonNull ItemExecLogHeaderBinding headLayout, @NonNull ImageView ivActionArrow,
            @NonNull ImageView ivActionIcon, @NonNull ImageView ivMotionIcon,
            @NonNull RelativeLayout rlActionShow, @NonNull View topLine,
            @NonNull AppCompatTextView tvActionContent, @NonNull AppCompatTextView tvActionName,
            @NonNull TextView tvActionStatus, @NonNull TextView tvLogTime,
            @NonNull TextView tvLogTitle, @NonNull AppCompatTextView tvMotionCondition,
            @NonNull AppCompatTextView tvMotionName) {
        this.rootView = rootView;
        this.Vline = Vline;
        this.bottomLine = bottomLine;
        this.greyDot = greyDot;
        this.headLayout = headLayout;
        this.ivActionArrow = ivActionArrow;
        this.ivActionIcon = ivActionIcon;
        this.ivMotionIcon = ivMotionIcon;
        this.rlActionShow = rlActionShow;
        this.topLine = topLine;
        this.tvActionContent = tvActionContent;
        this.tvActionName = tvActionName;
        this.tvActionStatus = tvActionStatus;
        this.tvLogTime = tvLogTime;
        this.tvLogTitle = tvLogTitle;
        this.tvMotionCondition = tvMotionCondition;
        this.tvMotionName = tvMotionName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecylerviewMotionLogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecylerviewMotionLogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; passing false makes the inflater return the row
        // root. Attachment is done separately below.
        View root = inflater.inflate(R.layout.recylerview_motion_log_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecylerviewMotionLogItemBinding bind(@NonNull View rootView) {
        // Tracks the id being searched for, so the error path can name the child that was not
        // found.
        int id;
        missingId:
        {
            // Each R.id reference here must match the id written in the layout. Renaming an id in
            // the layout means changing the matching reference here, or this search returns null.
            id = R.id.Vline;
            View Vline = ViewBindings.findChildViewById(rootView, id);
            if (Vline == null) {
                break missingId;
            }

            id = R.id.bottom_line;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.greyDot;
            ImageFilterView greyDot = ViewBindings.findChildViewById(rootView, id);
            if (greyDot == null) {
                break missingId;
            }

            id = R.id.headLayout;
            // Found first as a plain View, so a missing header is reported through the headLayout
            // id like any other child.
            View headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }
            // The found view is passed to the header binding's own bind. Any exception raised
            // there propagates out of this method before the remaining twelve lookups run.
            ItemExecLogHeaderBinding headLayoutBinding = ItemExecLogHeaderBinding.bind(headLayout);

            id = R.id.ivActionArrow;
            ImageView ivActionArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivActionArrow == null) {
                break missingId;
            }

            id = R.id.ivActionIcon;
            ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivActionIcon == null) {
                break missingId;
            }

            id = R.id.ivMotionIcon;
            ImageView ivMotionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMotionIcon == null) {
                break missingId;
            }

            id = R.id.rlActionShow;
            RelativeLayout rlActionShow = ViewBindings.findChildViewById(rootView, id);
            if (rlActionShow == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.tvActionContent;
            AppCompatTextView tvActionContent = ViewBindings.findChildViewById(rootView, id);
            if (tvActionContent == null) {
                break missingId;
            }

            id = R.id.tvActionName;
            AppCompatTextView tvActionName = ViewBindings.findChildViewById(rootView, id);
            if (tvActionName == null) {
                break missingId;
            }

            id = R.id.tvActionStatus;
            // tvActionStatus, tvLogTime and tvLogTitle are typed as plain TextView while their
            // neighbours use AppCompatTextView. The assignment type decides the cast, so changing
            // a view's class in the layout may require changing its type here.
            TextView tvActionStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvActionStatus == null) {
                break missingId;
            }

            id = R.id.tvLogTime;
            TextView tvLogTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLogTime == null) {
                break missingId;
            }

            id = R.id.tvLogTitle;
            TextView tvLogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLogTitle == null) {
                break missingId;
            }

            id = R.id.tvMotionCondition;
            AppCompatTextView tvMotionCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvMotionCondition == null) {
                break missingId;
            }

            id = R.id.tvMotionName;
            AppCompatTextView tvMotionName = ViewBindings.findChildViewById(rootView, id);
            if (tvMotionName == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout comes after all sixteen children were found. A
            // wrong root type therefore surfaces as a ClassCastException only when every child is
            // present.
            return new RecylerviewMotionLogItemBinding((ConstraintLayout) rootView, Vline, bottomLine,
                    greyDot, headLayoutBinding, ivActionArrow, ivActionIcon, ivMotionIcon,
                    rlActionShow, topLine, tvActionContent, tvActionName, tvActionStatus, tvLogTime,
                    tvLogTitle, tvMotionCondition, tvMotionName);
        }
        // For example, when rlActionShow is absent, the seven earlier lookups succeeded and id
        // holds R.id.rlActionShow. The message then ends with that entry's name in
        // package:id/rlActionShow form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
