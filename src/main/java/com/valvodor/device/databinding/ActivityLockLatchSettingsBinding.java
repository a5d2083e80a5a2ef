/*
 * Gives typed access to the three required views of activity_lock_latch_settings: sivLatch, topbar
 * and tvBasicDesc. inflate builds the tree and hands its root to bind. bind looks up the children
 * in that order and either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityLockLatchSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemViewEvo sivLatch;

    @NonNull
    public final QMUITopBarLayout topbar;

    @NonNull
    public final TextView tvBasicDesc;

    private ActivityLockLatchSettingsBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ItemViewEvo sivLatch, @NonNull QMUITopBarLayout topbar,
                                             @NonNull TextView tvBasicDesc) {
        this.rootView = rootView;
        this.sivLatch = sivLatch;
        this.topbar = topbar;
        this.tvBasicDesc = tvBasicDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached with no parent layout params. The caller is responsible for
     * attaching it.
     */
    @NonNull
    public static ActivityLockLatchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLockLatchSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root, which bind needs. When
        // attachToParent is true, the root is then added to parent, which must not be null in that
        // case.
        View root = inflater.inflate(R.layout.activity_lock_latch_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockLatchSettingsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.sivLatch;
            ItemViewEvo sivLatch = ViewBindings.findChildViewById(rootView, id);
            if (sivLatch == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvBasicDesc;
            TextView tvBasicDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBasicDesc == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. If sivLatch and
            // tvBasicDesc are both absent, the search stops at sivLatch before this point.
            return new ActivityLockLatchSettingsBinding((ConstraintLayout) rootView, sivLatch,
                    topbar, tvBasicDesc);
        }
        // Turns the numeric id back into its "package:id/entry" name, so the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
