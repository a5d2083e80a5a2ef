package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * 宣告 bot 設定視訊 activity 的全域變數(view)。
 */
public final class ActivityBotInstallVideoGuideBinding implements ViewBinding {
    /**
     * 宣告 bot 設定視訊 layout 內的 root view。
     *
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 宣告 bot 設定視訊 layout 內的 bottomLayout view。
     *
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * 宣告 bot 設定視訊 layout 內的 tvFAQ view。
     *
     */
    @NonNull
    public final TextView tvFAQ;

    /**
     * 宣告 bot 設定視訊 layout 內的 tvInstallGuide view。
     *
     */
    @NonNull
    public final TextView tvInstallGuide;

    /**
     * 宣告 bot 設定視訊 layout 內的 tvPicGuide view。
     *
     */
    @NonNull
    public final TextView tvPicGuide;

    /**
     * 宣告 bot 設定視訊 layout 內的 tvUseNow view。
     *
     */
    @NonNull
    public final TextView tvUseNow;

    /**
     * 宣告 bot 設定視訊 layout 內的 videoPlayView view。
     *
     */
    @NonNull
    public final PlayerView videoPlayView;

    /**
     * bot 設定視訊 activity 的全域變數 constructor
     * 主要是變數初始化。
     *
     * @param rootView is view
     * @param bottomLayout is view
     * @param tvFAQ is view
     * @param tvInstallGuide is view
     * @param tvPicGuide is view
     * @param tvUseNow is view
     * @param videoPlayView is view
     */
    private ActivityBotInstallVideoGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull TextView tvFAQ,
            @NonNull TextView tvInstallGuide, @NonNull TextView tvPicGuide,
            @NonNull TextView tvUseNow, @NonNull PlayerView videoPlayView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.tvFAQ = tvFAQ;
        this.tvInstallGuide = tvInstallGuide;
        this.tvPicGuide = tvPicGuide;
        this.tvUseNow = tvUseNow;
        this.videoPlayView = videoPlayView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBotInstallVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root carries no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBotInstallVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here. Attaching during inflate would return the
        // parent rather than the root that bind expects.
        View root = inflater.inflate(R.layout.activity_bot_install_video_guide, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBotInstallVideoGuideBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookup follows field order. Reaching a later lookup such as videoPlayView means
            // every earlier view was found.
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.tvFAQ;
            TextView tvFAQ = ViewBindings.findChildViewById(rootView, id);
            if (tvFAQ == null) {
                break missingId;
            }

            id = R.id.tvInstallGuide;
            TextView tvInstallGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallGuide == null) {
                break missingId;
            }

            id = R.id.tvPicGuide;
            TextView tvPicGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvPicGuide == null) {
                break missingId;
            }

            id = R.id.tvUseNow;
            TextView tvUseNow = ViewBindings.findChildViewById(rootView, id);
            if (tvUseNow == null) {
                break missingId;
            }

            id = R.id.videoPlayView;
            PlayerView videoPlayView = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayView == null) {
                break missingId;
            }

            // Four of these arguments are TextViews, so swapping two of them still compiles; the
            // order must match the constructor's parameters by name. The root must be a
            // ConstraintLayout or this cast throws.
            return new ActivityBotInstallVideoGuideBinding((ConstraintLayout) rootView, bottomLayout,
                    tvFAQ, tvInstallGuide, tvPicGuide, tvUseNow, videoPlayView);
        }
        // The resource name, not the raw int, goes into the exception so the missing view can be
        // found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
