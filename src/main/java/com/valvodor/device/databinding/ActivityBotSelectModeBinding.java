package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 宣告 bot select mode activity 的全域變數(view)。
 */
public final class ActivityBotSelectModeBinding implements ViewBinding {
    /**
     * 宣告 bot select mode layout 內的 root view。
     *
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 宣告 bot select mode layout 內的 btnNext view。
     *
     */
    @NonNull
    public final Button btnNext;

    /**
     * 宣告 bot select mode layout 內的 cbPress view。
     *
     */
    @NonNull
    public final ImageView cbPress;

    /**
     * 宣告 bot select mode layout 內的 cbSwitch view。
     *
     */
    @NonNull
    public final ImageView cbSwitch;

    /**
     * 宣告 bot select mode layout 內的 clModePress view。
     *
     */
    @NonNull
    public final ConstraintLayout clModePress;

    /**
     * 宣告 bot select mode layout 內的 clModeSwitch view。
     *
     */
    @NonNull
    public final ConstraintLayout clModeSwitch;

    /**
     * 宣告 bot select mode layout 內的 flButton view。
     *
     */
    @NonNull
    public final LinearLayout flButton;

    /**
     * 宣告 bot select mode layout 內的 ivModePress view。
     *
     */
    @NonNull
    public final LottieAnimationView ivModePress;

    /**
     * 宣告 bot select mode layout 內的 ivModeSwitch view。
     *
     */
    @NonNull
    public final LottieAnimationView ivModeSwitch;

    /**
     * 宣告 bot select mode layout 內的 topbar view。
     *
     */
    @NonNull
    public final QMUITopBarLayout topbar;

    /**
     * 宣告 bot select mode layout 內的 tvPressDesc view。
     *
     */
    @NonNull
    public final TextView tvPressDesc;

    /**
     * 宣告 bot select mode layout 內的 tvPressTitle view。
     *
     */
    @NonNull
    public final TextView tvPressTitle;

    /**
     * 宣告 bot select mode layout 內的 tvStep2 view。
     *
     */
    @NonNull
    public final TextView tvStep2;

    /**
     * 宣告 bot select mode layout 內的 tvSwitchDesc view。
     *
     */
    @NonNull
    public final TextView tvSwitchDesc;

    /**
     * 宣告 bot select mode layout 內的 tvSwitchTitle view。
     *
     */
    @NonNull
    public final TextView tvSwitchTitle;

    /**
     * bot select mode activity 的全域變數 constructor
     * 主要是變數初始化。
     *
     * @param rootView is view
     * @param btnNext is view
     * @param cbPress is view
     * @param cbSwitch is view
     * @param clModePress is view
     * @param clModeSwitch is view
     * @param flButton is view
     * @param ivModePress is view
     * @param ivModeSwitch is view
     * @param topbar is view
     * @param tvPressDesc is view
     * @param tvPressTitle is view
     * @param tvStep2 is view
     * @param tvSwitchDesc is view
     * @param tvSwitchTitle is view
     */
    private ActivityBotSelectModeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
            @NonNull ImageView cbPress, @NonNull ImageView cbSwitch,
            @NonNull ConstraintLayout clModePress, @NonNull ConstraintLayout clModeSwitch,
            @NonNull LinearLayout flButton, @NonNull LottieAnimationView ivModePress,
            @NonNull LottieAnimationView ivModeSwitch, @NonNull QMUITopBarLayout topbar,
            @NonNull TextView tvPressDesc, @NonNull TextView tvPressTitle,
            @NonNull TextView tvStep2, @NonNull TextView tvSwitchDesc,
            @NonNull TextView tvSwitchTitle) {
        // All fifteen views are stored as found by bind; none are looked up again later.
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cbPress = cbPress;
        this.cbSwitch = cbSwitch;
        this.clModePress = clModePress;
        this.clModeSwitch = clModeSwitch;
        this.flButton = flButton;
        this.ivModePress = ivModePress;
        this.ivModeSwitch = ivModeSwitch;
        this.topbar = topbar;
        this.tvPressDesc = tvPressDesc;
        this.tvPressTitle = tvPressTitle;
        this.tvStep2 = tvStep2;
        this.tvSwitchDesc = tvSwitchDesc;
        this.tvSwitchTitle = tvSwitchTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBotSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the root wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBotSelectModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself, while parent, if given,
        // still provides its layout params.
        View root = inflater.inflate(R.layout.activity_bot_select_mode, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBotSelectModeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order. With several views missing, the first in this order is
            // reported, e.g. btnNext before tvSwitchTitle.
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cbPress;
            ImageView cbPress = ViewBindings.findChildViewById(rootView, id);
            if (cbPress == null) {
                break missingId;
            }

            id = R.id.cbSwitch;
            ImageView cbSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cbSwitch == null) {
                break missingId;
            }

            // findChildViewById searches only beneath the root, never the root itself. clModePress
            // and clModeSwitch are therefore nested ConstraintLayouts, not the root.
            id = R.id.clModePress;
            ConstraintLayout clModePress = ViewBindings.findChildViewById(rootView, id);
            if (clModePress == null) {
                break missingId;
            }

            id = R.id.clModeSwitch;
            ConstraintLayout clModeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (clModeSwitch == null) {
                break missingId;
            }

            // flButton is read as a LinearLayout. The view with this id must be that type or a
            // subclass, or the assignment throws ClassCastException.
            id = R.id.flButton;
            LinearLayout flButton = ViewBindings.findChildViewById(rootView, id);
            if (flButton == null) {
                break missingId;
            }

            // Both mode images are LottieAnimationView instances; a plain ImageView under these
            // ids would fail the assignment.
            id = R.id.ivModePress;
            LottieAnimationView ivModePress = ViewBindings.findChildViewById(rootView, id);
            if (ivModePress == null) {
                break missingId;
            }

            id = R.id.ivModeSwitch;
            LottieAnimationView ivModeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivModeSwitch == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvPressDesc;
            TextView tvPressDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPressDesc == null) {
                break missingId;
            }

            id = R.id.tvPressTitle;
            TextView tvPressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPressTitle == null) {
                break missingId;
            }

            id = R.id.tvStep2;
            TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = R.id.tvSwitchDesc;
            TextView tvSwitchDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchDesc == null) {
                break missingId;
            }

            id = R.id.tvSwitchTitle;
            TextView tvSwitchTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchTitle == null) {
                break missingId;
            }

            // Seven arguments are TextViews, two are ImageViews, two are ConstraintLayouts and two
            // are LottieAnimationViews. A swap within any group still compiles, so this order must
            // match the constructor's parameters exactly. The root must be a ConstraintLayout for
            // the cast to succeed.
            return new ActivityBotSelectModeBinding((ConstraintLayout) rootView, btnNext, cbPress,
                    cbSwitch, clModePress, clModeSwitch, flButton, ivModePress, ivModeSwitch,
                    topbar, tvPressDesc, tvPressTitle, tvStep2, tvSwitchDesc, tvSwitchTitle);
        }
        // The id left set when the block exits is the one that failed. Its resource name goes into
        // the message so the missing view can be located.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
