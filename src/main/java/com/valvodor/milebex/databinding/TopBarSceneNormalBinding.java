/*
 * Binds the top_bar_scene_normal layout to five typed view fields: btnAddDevice, ivBtnDropDown,
 * ivLog, tvSceneTitle and tvSelectedHomeName. It follows the same pattern as the home top bar
 * binding, but it types btnAddDevice as a plain ImageView and adds ivLog and tvSceneTitle. The
 * inflate overloads feed bind, and bind either returns a binding with every field set or throws
 * for the first id it cannot find.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class TopBarSceneNormalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as ImageView, so any ImageView subclass placed in the layout under this id
     * satisfies the lookup.
     */
    @NonNull
    public final ImageView btnAddDevice;

    @NonNull
    public final QMUIAlphaImageButton ivBtnDropDown;

    @NonNull
    public final AppCompatImageView ivLog;

    @NonNull
    public final TextView tvSceneTitle;

    @NonNull
    public final TextView tvSelectedHomeName;

    private TopBarSceneNormalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnAddDevice,
            @NonNull QMUIAlphaImageButton ivBtnDropDown, @NonNull AppCompatImageView ivLog,
            @NonNull TextView tvSceneTitle, @NonNull TextView tvSelectedHomeName) {
        this.rootView = rootView;
        this.btnAddDevice = btnAddDevice;
        this.ivBtnDropDown = ivBtnDropDown;
        this.ivLog = ivLog;
        this.tvSceneTitle = tvSceneTitle;
        this.tvSelectedHomeName = tvSelectedHomeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBarSceneNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBarSceneNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params; the false flag keeps inflation from
        // attaching, so the view is added at most once below.
        View root = inflater.inflate(R.layout.top_bar_scene_normal, parent, false);
        // Attaching calls addView on parent, so a true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBarSceneNormalBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Lookups run in field order: btnAddDevice, ivBtnDropDown, ivLog, tvSceneTitle, then
        // tvSelectedHomeName; the first null ends the block with id set to that view.
        missingId: {
            id = R.id.btnAddDevice;
            ImageView btnAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDevice == null) {
                break missingId;
            }

            id = R.id.ivBtnDropDown;
            QMUIAlphaImageButton ivBtnDropDown = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnDropDown == null) {
                break missingId;
            }

            id = R.id.ivLog;
            AppCompatImageView ivLog = ViewBindings.findChildViewById(rootView, id);
            if (ivLog == null) {
                break missingId;
            }

            id = R.id.tvSceneTitle;
            TextView tvSceneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSceneTitle == null) {
                break missingId;
            }

            id = R.id.tvSelectedHomeName;
            TextView tvSelectedHomeName = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedHomeName == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; the root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new TopBarSceneNormalBinding((ConstraintLayout) rootView, btnAddDevice,
                    ivBtnDropDown, ivLog, tvSceneTitle, tvSelectedHomeName);
        }
        // For example, with tvSceneTitle absent, three lookups pass and the fourth breaks, so the
        // exception names tvSceneTitle's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
