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
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

import com.google.android.material.tabs.TabLayout;
import com.valvodor.device.impl.hand.ui.view.BotStepIndicator;

/**
 * 宣告 bot 設定圖文 activity 的全域變數(view)。
 */
public final class ActivityBotInstallPicGuideBinding implements ViewBinding {
    /**
     * 宣告 bot 設定圖文 layout 內的 root view。
     *
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 宣告 bot 設定圖文 layout 內的 indicatorLayout view。
     *
     */
    @NonNull
    public final TabLayout indicatorLayout;

    /**
     * 宣告 bot 設定圖文 layout 內的 stepIndicator view。
     *
     */
    @NonNull
    public final BotStepIndicator stepIndicator;

    /**
     * 宣告 bot 設定圖文 layout 內的 tvUseNow view。
     *
     */
    @NonNull
    public final TextView tvUseNow;

    /**
     * 宣告 bot 設定圖文 layout 內的 viewPager view。
     *
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * bot 設定圖文 activity 的全域變數 constructor
     * 主要是變數初始化。
     *
     * @param rootView is view
     * @param indicatorLayout is view
     * @param stepIndicator is view
     * @param tvUseNow is view
     * @param viewPager is view
     */
    private ActivityBotInstallPicGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout indicatorLayout, @NonNull BotStepIndicator stepIndicator,
            @NonNull TextView tvUseNow, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicatorLayout = indicatorLayout;
        this.stepIndicator = stepIndicator;
        this.tvUseNow = tvUseNow;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBotInstallPicGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBotInstallPicGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent lets it supply layout params without adding the view.
        // Attaching here instead would make inflate return the parent, while bind needs the
        // inflated root.
        View root = inflater.inflate(R.layout.activity_bot_install_pic_guide, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBotInstallPicGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Views are looked up in field order, so when several are missing the error names the
            // first one in this order, e.g. indicatorLayout before viewPager.
            id = R.id.indicatorLayout;
            TabLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.stepIndicator;
            BotStepIndicator stepIndicator = ViewBindings.findChildViewById(rootView, id);
            if (stepIndicator == null) {
                break missingId;
            }

            id = R.id.tvUseNow;
            TextView tvUseNow = ViewBindings.findChildViewById(rootView, id);
            if (tvUseNow == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout; any other root type fails this cast
            // with ClassCastException rather than the missing-view error.
            return new ActivityBotInstallPicGuideBinding((ConstraintLayout) rootView,
                    indicatorLayout, stepIndicator, tvUseNow, viewPager);
        }
        // getResourceName gives the id's "package:type/name" form, so the message names the view
        // instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
