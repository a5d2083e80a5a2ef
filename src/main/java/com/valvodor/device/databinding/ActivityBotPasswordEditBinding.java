package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

/**
 * 宣告 bot password edit activity 的全域變數(view)。
 */
public final class ActivityBotPasswordEditBinding implements ViewBinding {
    /**
     * 宣告 bot password edit layout 內的 root view。
     *
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 宣告 bot password edit layout 內的 passwordItemView view。
     *
     */
    @NonNull
    public final ItemViewEvo passwordItemView;

    /**
     * 宣告 bot password edit layout 內的 topbar view。
     *
     */
    @NonNull
    public final QMUITopBarLayout topbar;

    /**
     * bot password edit activity 的全域變數 constructor
     * 主要是變數初始化。
     *
     * @param rootView is view
     * @param passwordItemView is view
     * @param topbar is view
     */
    private ActivityBotPasswordEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemViewEvo passwordItemView, @NonNull QMUITopBarLayout topbar) {
        this.rootView = rootView;
        this.passwordItemView = passwordItemView;
        this.topbar = topbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBotPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBotPasswordEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in inflate, so the returned view is the layout root; attaching
        // follows separately.
        View root = inflater.inflate(R.layout.activity_bot_password_edit, parent, false);
        // parent has to be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBotPasswordEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If both views are missing, only passwordItemView is reported, because it is looked
            // up first.
            id = R.id.passwordItemView;
            ItemViewEvo passwordItemView = ViewBindings.findChildViewById(rootView, id);
            if (passwordItemView == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            // Only the views beneath the root are searched; the root is cast and must be a
            // ConstraintLayout.
            return new ActivityBotPasswordEditBinding((ConstraintLayout) rootView, passwordItemView,
                    topbar);
        }
        // The exception carries the resource name so the absent id is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
