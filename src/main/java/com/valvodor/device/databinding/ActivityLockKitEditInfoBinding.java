/*
 * Gives typed access to every widget of the activity_lock_kit_edit_info layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up fourteen required
 * children by id in a fixed order and builds an instance only when all of them are found. The
 * first absent id stops the lookup and is reported by resource name in a NullPointerException, so
 * a half-filled binding is never returned. Once built, the instance only holds final references
 * and does no further work.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLockKitEditInfoBinding implements ViewBinding {
    /**
     * The layout's own root. It is kept private and reached through getRoot, the accessor the
     * ViewBinding interface defines.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final QMUIButton btnNext;

    @NonNull
    public final AppCompatEditText etNameKeypad;

    @NonNull
    public final AppCompatEditText etNameLock;

    @NonNull
    public final ImageView ivKeypadLogo;

    @NonNull
    public final ImageView ivLinkIcon;

    @NonNull
    public final ImageView ivLockLogo;

    @NonNull
    public final ImageView ivSelectRoom;

    /**
     * Both this field and llDeviceName1 are required, and they are found by different ids, so the
     * layout must keep both entries.
     */
    @NonNull
    public final LinearLayout llDeviceName;

    @NonNull
    public final LinearLayout llDeviceName1;

    @NonNull
    public final LinearLayout llDeviceRoom;

    @NonNull
    public final QMUITopBarLayout topbar;

    @NonNull
    public final AppCompatTextView tvDeviceRoomName;

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    /**
     * Private, so instances come only from bind, which passes a constructor argument only after
     * its null check.
     */
    private ActivityLockKitEditInfoBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull QMUIButton btnNext, @NonNull AppCompatEditText etNameKeypad,
                                           @NonNull AppCompatEditText etNameLock, @NonNull ImageView ivKeypadLogo,
                                           @NonNull ImageView ivLinkIcon, @NonNull ImageView ivLockLogo,
                                           @NonNull ImageView ivSelectRoom, @NonNull LinearLayout llDeviceName,
                                           @NonNull LinearLayout llDeviceName1, @NonNull LinearLayout llDeviceRoom,
                                           @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvDeviceRoomName,
                                           @NonNull View vLine1, @NonNull View vLine2) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etNameKeypad = etNameKeypad;
        this.etNameLock = etNameLock;
        this.ivKeypadLogo = ivKeypadLogo;
        this.ivLinkIcon = ivLinkIcon;
        this.ivLockLogo = ivLockLogo;
        this.ivSelectRoom = ivSelectRoom;
        this.llDeviceName = llDeviceName;
        this.llDeviceName1 = llDeviceName1;
        this.llDeviceRoom = llDeviceRoom;
        this.topbar = topbar;
        this.tvDeviceRoomName = tvDeviceRoomName;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityLockKitEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater because with true LayoutInflater returns parent rather than the
     * layout's root, and bind needs that root. Attaching is then done by hand. When attachToParent
     * is true, parent must be non-null because addView is called on it directly.
     */
    @NonNull
    public static ActivityLockKitEditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_lock_kit_edit_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast when the instance is built. Lookups
     * run in field order, so when several views are absent only the first is named: if etNameLock
     * and topbar are both missing, the search stops at etNameLock and topbar is never checked.
     */
    @NonNull
    public static ActivityLockKitEditInfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btnNext;
            // findChildViewById reports a missing id by returning null rather than by throwing, so
            // every result is tested before use. Its generic return type means a view of another
            // class under this id fails with ClassCastException at the assignment.
            QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etNameKeypad;
            AppCompatEditText etNameKeypad = ViewBindings.findChildViewById(rootView, id);
            if (etNameKeypad == null) {
                break missingId;
            }

            id = R.id.etNameLock;
            AppCompatEditText etNameLock = ViewBindings.findChildViewById(rootView, id);
            if (etNameLock == null) {
                break missingId;
            }

            id = R.id.ivKeypadLogo;
            ImageView ivKeypadLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivKeypadLogo == null) {
                break missingId;
            }

            id = R.id.ivLinkIcon;
            ImageView ivLinkIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLinkIcon == null) {
                break missingId;
            }

            id = R.id.ivLockLogo;
            ImageView ivLockLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLockLogo == null) {
                break missingId;
            }

            id = R.id.ivSelectRoom;
            ImageView ivSelectRoom = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectRoom == null) {
                break missingId;
            }

            id = R.id.llDeviceName;
            LinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceName == null) {
                break missingId;
            }

            id = R.id.llDeviceName1;
            LinearLayout llDeviceName1 = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceName1 == null) {
                break missingId;
            }

            id = R.id.llDeviceRoom;
            LinearLayout llDeviceRoom = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceRoom == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvDeviceRoomName;
            AppCompatTextView tvDeviceRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceRoomName == null) {
                break missingId;
            }

            id = R.id.vLine1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.vLine2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeeded. The cast throws
            // ClassCastException if the inflated root is some other view type.
            return new ActivityLockKitEditInfoBinding((ConstraintLayout) rootView, btnNext,
                    etNameKeypad, etNameLock, ivKeypadLogo, ivLinkIcon, ivLockLogo, ivSelectRoom,
                    llDeviceName, llDeviceName1, llDeviceRoom, topbar, tvDeviceRoomName, vLine1,
                    vLine2);
        }
        // getResourceName gives the full "package:id/entry" form, so a missing vLine2 yields a
        // message ending in ":id/vLine2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
