/*
 * Holds typed references to the four views of the top_bar_home_normal layout: btnAddDevice,
 * ivBtnDropDown, ivMsgNotice and tvSelectedHomeName. The inflate overloads inflate the layout,
 * attach it when asked, and pass it to bind. bind fetches each child by id in turn and either
 * builds the binding or throws, naming the first missing id.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class TopBarHomeNormalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView btnAddDevice;

    /**
     * Typed as QMUIAlphaImageButton, so the layout must declare that view class or the assignment
     * in bind fails with a ClassCastException.
     */
    @NonNull
    public final QMUIAlphaImageButton ivBtnDropDown;

    @NonNull
    public final AppCompatImageView ivMsgNotice;

    @NonNull
    public final TextView tvSelectedHomeName;

    private TopBarHomeNormalBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnAddDevice,
            @NonNull QMUIAlphaImageButton ivBtnDropDown, @NonNull AppCompatImageView ivMsgNotice,
            @NonNull TextView tvSelectedHomeName) {
        this.rootView = rootView;
        this.btnAddDevice = btnAddDevice;
        this.ivBtnDropDown = ivBtnDropDown;
        this.ivMsgNotice = ivMsgNotice;
        this.tvSelectedHomeName = tvSelectedHomeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBarHomeNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBarHomeNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the layout params here; the false flag leaves attaching to
        // the check below.
        View root = inflater.inflate(R.layout.top_bar_home_normal, parent, false);
        // A true flag with a null parent throws from addView, so callers that attach must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBarHomeNormalBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Each step assigns id before searching, so a break leaves id at the view that was not
        // found, and the views after it are not checked.
        missingId: {
            id = R.id.btnAddDevice;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when no view matches.
            AppCompatImageView btnAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDevice == null) {
                break missingId;
            }

            id = R.id.ivBtnDropDown;
            QMUIAlphaImageButton ivBtnDropDown = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnDropDown == null) {
                break missingId;
            }

            id = R.id.ivMsgNotice;
            AppCompatImageView ivMsgNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivMsgNotice == null) {
                break missingId;
            }

            id = R.id.tvSelectedHomeName;
            TextView tvSelectedHomeName = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedHomeName == null) {
                break missingId;
            }

            return new TopBarHomeNormalBinding((ConstraintLayout) rootView, btnAddDevice,
                    ivBtnDropDown, ivMsgNotice, tvSelectedHomeName);
        }
        // For example, if ivMsgNotice is absent, the first two lookups succeed, id holds
        // R.id.ivMsgNotice, and the message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
