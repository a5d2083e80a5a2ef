/*
 * Binds the blocked-lock help screen's view tree to seven typed children: two text views used as
 * buttons, an image, a top bar and three texts. inflate inflates the layout against an optional
 * parent, attaches it only on request, and passes the root to bind. bind resolves ids in a fixed
 * order and throws, naming the first id it cannot find. A returned binding therefore has no null
 * fields, and getRoot returns its ConstraintLayout root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * View binding class for the R.layout.activity_lock_blocked_help layout.
 */
public final class ActivityLockBlockedHelpBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Declared as TextView, so the layout element may be a TextView or any subclass of it; the
     * bind step only checks that it exists and has this type.
     */
    public final TextView btnGetHelp;

    public final TextView btnRecalibrate;

    public final ImageView ivPic;

    public final QMUITopBarLayout topbar;

    public final TextView tvDesc1;

    public final TextView tvDesc2;

    public final TextView tvTitle;


    /**
     * Private so that an instance can come only from bind, after every view has been found.
     */
    private ActivityLockBlockedHelpBinding(
            final ConstraintLayout rootView,
            final TextView btnGetHelp,
            final TextView btnRecalibrate,
            final ImageView ivPic,
            final QMUITopBarLayout topbar,
            final TextView tvDesc1,
            final TextView tvDesc2,
            final TextView tvTitle) {
        this.rootView = rootView;
        this.btnGetHelp = btnGetHelp;
        this.btnRecalibrate = btnRecalibrate;
        this.ivPic = ivPic;
        this.topbar = topbar;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockBlockedHelpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, leaving the root's layout_ attributes
        // unresolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLockBlockedHelpBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is used only for layout params. Passing false keeps the return value the
        // inflated root, which bind needs.
        View root = layoutInflater.inflate(R.layout.activity_lock_blocked_help, viewGroup, false);
        // attachToParent true requires a non-null viewGroup, because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockBlockedHelpBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still naming the missing view, and
        // only a full pass reaches the return.
        missingId: {
            // The lookup order sets which view is reported when several are absent. For example, a
            // layout missing both btnGetHelp and tvTitle reports btnGetHelp.
            id = R.id.btnGetHelp;
            TextView btnGetHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnGetHelp == null) {
                break missingId;
            }

            id = R.id.btnRecalibrate;
            TextView btnRecalibrate = ViewBindings.findChildViewById(rootView, id);
            if (btnRecalibrate == null) {
                break missingId;
            }

            id = R.id.ivPic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvDesc1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tvDesc2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. btnGetHelp, btnRecalibrate and the three
            // description texts are all TextView, so a swap among them in this positional call
            // would compile silently.
            return new ActivityLockBlockedHelpBinding((ConstraintLayout) rootView, btnGetHelp, btnRecalibrate, ivPic,
                    topbar, tvDesc1, tvDesc2, tvTitle);
        }
        // Resolves the missing id to its package:id/entry resource name so the exception
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
