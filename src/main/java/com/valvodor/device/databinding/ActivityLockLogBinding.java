/*
 * Gives typed access to the activity_lock_log layout, including a nested binding for the
 * layoutEmpty include. inflate builds the tree and passes its root to bind. bind finds
 * layoutEmpty, rcvLogs, srlLogs, topbar and tvSyncStatus in that order. The first one absent ends
 * the search with a NullPointerException naming its id; otherwise all five are stored in a new
 * instance.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLockLogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a nested binding rather than a View, so the included layout's children are reached
     * through this field. It is built from the view found under R.id.layoutEmpty.
     */
    @NonNull
    public final ViewEmptyLogListBinding layoutEmpty;

    @NonNull
    public final RecyclerView rcvLogs;

    @NonNull
    public final SmartRefreshLayout srlLogs;

    @NonNull
    public final QMUITopBarLayout topbar;

    @NonNull
    public final TextView tvSyncStatus;

    private ActivityLockLogBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ViewEmptyLogListBinding layoutEmpty,
                                   @NonNull RecyclerView rcvLogs, @NonNull SmartRefreshLayout srlLogs,
                                   @NonNull QMUITopBarLayout topbar, @NonNull TextView tvSyncStatus) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rcvLogs = rcvLogs;
        this.srlLogs = srlLogs;
        this.topbar = topbar;
        this.tvSyncStatus = tvSyncStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLockLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLockLogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the layout's own root as the result for bind. A true
        // attachToParent requires a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.activity_lock_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLockLogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.layoutEmpty;
            // Looked up as a plain View because it is only the container handed to
            // ViewEmptyLogListBinding.bind on the following step.
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Runs before the remaining lookups. Anything this nested bind throws therefore
            // surfaces before rcvLogs and the later ids are checked.
            ViewEmptyLogListBinding binding_layoutEmpty = ViewEmptyLogListBinding.bind(layoutEmpty);

            id = R.id.rcvLogs;
            RecyclerView rcvLogs = ViewBindings.findChildViewById(rootView, id);
            if (rcvLogs == null) {
                break missingId;
            }

            id = R.id.srlLogs;
            SmartRefreshLayout srlLogs = ViewBindings.findChildViewById(rootView, id);
            if (srlLogs == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvSyncStatus;
            TextView tvSyncStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSyncStatus == null) {
                break missingId;
            }

            // The nested binding is stored in place of the raw view. The cast requires the layout
            // root to be a ConstraintLayout.
            return new ActivityLockLogBinding((ConstraintLayout) rootView, binding_layoutEmpty,
                    rcvLogs, srlLogs, topbar, tvSyncStatus);
        }
        // If layoutEmpty is present but srlLogs is not, id still holds R.id.srlLogs here, so the
        // message names srlLogs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
