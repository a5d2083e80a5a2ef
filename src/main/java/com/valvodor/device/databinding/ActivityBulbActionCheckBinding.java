/*
 * Holds typed references to the views of the activity_bulb_action_check layout, whose root is a
 * LinearLayoutCompat, plus the binding of its included save layout. inflate builds the tree and
 * hands the root to bind. bind looks up each required view by id in a fixed order, wraps the
 * included save layout in CeilingCommonSaveLayoutBinding, and constructs the binding only if every
 * lookup succeeded. The first missing view ends binding with a NullPointerException naming its id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.common.widget.CircleImageview;
import com.valvodor.device.impl.striplight.view.ColorSeekBar;

/**
 * Created only through bind, because the constructor is private; all fields are final and point
 * into the single tree that was bound.
 */
@SuppressWarnings("unused")
public final class ActivityBulbActionCheckBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the view it receives to LinearLayoutCompat, so the
     * layout's root must be of that class.
     */
    private final LinearLayoutCompat rootView;

    public final QMUITopBarLayout appbar;

    public final TextViewSettingItemView brightnessLayout;

    public final CircleImageview colorCircle;

    public final RadioButton colorRb;

    public final ConstraintLayout customLayout;

    public final RadioButton customRb;

    public final ColorSeekBar cwSeekBar;

    public final CircleImageview dynamicCircle;

    public final RadioButton dynamicRb;

    public final TextViewSettingItemView fadeLayout;

    public final RadioButton lastRb;

    /**
     * The radio buttons are also held as separate fields; which group each one belongs to is
     * decided by the layout, not by this class.
     */
    public final RadioGroup modeRG;

    public final TextView modeText;

    /**
     * Binding of the included save layout rather than a view; its children are reached through
     * that binding's fields.
     */
    public final CeilingCommonSaveLayoutBinding saveLayout;

    public final RadioGroup typeRG;

    public final CircleImageview whiteCircle;

    public final RadioButton whiteRb;

    /**
     * Stores arguments only; bind, its sole caller, has already checked each one for null.
     */
    private ActivityBulbActionCheckBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull QMUITopBarLayout appbar,
            @NonNull TextViewSettingItemView brightnessLayout,
            @NonNull CircleImageview colorCircle, @NonNull RadioButton colorRb,
            @NonNull ConstraintLayout customLayout, @NonNull RadioButton customRb,
            @NonNull ColorSeekBar cwSeekBar, @NonNull CircleImageview dynamicCircle,
            @NonNull RadioButton dynamicRb, @NonNull TextViewSettingItemView fadeLayout,
            @NonNull RadioButton lastRb, @NonNull RadioGroup modeRG, @NonNull TextView modeText,
            @NonNull CeilingCommonSaveLayoutBinding saveLayout, @NonNull RadioGroup typeRG,
            @NonNull CircleImageview whiteCircle, @NonNull RadioButton whiteRb) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.brightnessLayout = brightnessLayout;
        this.colorCircle = colorCircle;
        this.colorRb = colorRb;
        this.customLayout = customLayout;
        this.customRb = customRb;
        this.cwSeekBar = cwSeekBar;
        this.dynamicCircle = dynamicCircle;
        this.dynamicRb = dynamicRb;
        this.fadeLayout = fadeLayout;
        this.lastRb = lastRb;
        this.modeRG = modeRG;
        this.modeText = modeText;
        this.saveLayout = saveLayout;
        this.typeRG = typeRG;
        this.whiteCircle = whiteCircle;
        this.whiteRb = whiteRb;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBulbActionCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root receives no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBulbActionCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the parent only shapes layout params, and addView below
        // attaches explicitly, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bulb_action_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBulbActionCheckBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Any failed lookup breaks out of this block, leaving id set to the missing view's id for
        // the error message below.
        missingId: {
            id = R.id.appbar;
            QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.brightnessLayout;
            TextViewSettingItemView brightnessLayout = ViewBindings.findChildViewById(rootView, id);
            if (brightnessLayout == null) {
                break missingId;
            }
            id = R.id.colorCircle;
            CircleImageview colorCircle = ViewBindings.findChildViewById(rootView, id);
            if (colorCircle == null) {
                break missingId;
            }
            id = R.id.colorRb;
            RadioButton colorRb = ViewBindings.findChildViewById(rootView, id);
            if (colorRb == null) {
                break missingId;
            }
            id = R.id.customLayout;
            ConstraintLayout customLayout = ViewBindings.findChildViewById(rootView, id);
            if (customLayout == null) {
                break missingId;
            }
            id = R.id.customRb;
            RadioButton customRb = ViewBindings.findChildViewById(rootView, id);
            if (customRb == null) {
                break missingId;
            }
            id = R.id.cwSeekBar;
            ColorSeekBar cwSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (cwSeekBar == null) {
                break missingId;
            }
            id = R.id.dynamicCircle;
            CircleImageview dynamicCircle = ViewBindings.findChildViewById(rootView, id);
            if (dynamicCircle == null) {
                break missingId;
            }
            id = R.id.dynamicRb;
            RadioButton dynamicRb = ViewBindings.findChildViewById(rootView, id);
            if (dynamicRb == null) {
                break missingId;
            }
            id = R.id.fadeLayout;
            TextViewSettingItemView fadeLayout = ViewBindings.findChildViewById(rootView, id);
            if (fadeLayout == null) {
                break missingId;
            }
            id = R.id.lastRb;
            RadioButton lastRb = ViewBindings.findChildViewById(rootView, id);
            if (lastRb == null) {
                break missingId;
            }
            id = R.id.modeRG;
            RadioGroup modeRG = ViewBindings.findChildViewById(rootView, id);
            if (modeRG == null) {
                break missingId;
            }
            id = R.id.modeText;
            TextView modeText = ViewBindings.findChildViewById(rootView, id);
            if (modeText == null) {
                break missingId;
            }
            id = R.id.saveLayout;
            // The include is found as a plain View and must exist before its own binding is built.
            View saveLayout = ViewBindings.findChildViewById(rootView, id);
            if (saveLayout == null) {
                break missingId;
            }
            // The nested bind checks the save layout's own children and throws its own exception
            // if one is missing, before typeRG and later views are looked up.
            CeilingCommonSaveLayoutBinding binding_saveLayout = CeilingCommonSaveLayoutBinding.bind(saveLayout);
            id = R.id.typeRG;
            RadioGroup typeRG = ViewBindings.findChildViewById(rootView, id);
            if (typeRG == null) {
                break missingId;
            }
            id = R.id.whiteCircle;
            CircleImageview whiteCircle = ViewBindings.findChildViewById(rootView, id);
            if (whiteCircle == null) {
                break missingId;
            }
            id = R.id.whiteRb;
            RadioButton whiteRb = ViewBindings.findChildViewById(rootView, id);
            if (whiteRb == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly; several adjacent parameters share
            // a type, such as the RadioButtons and CircleImageviews, so a swap would still
            // compile.
            return new ActivityBulbActionCheckBinding((LinearLayoutCompat) rootView, appbar,
                    brightnessLayout, colorCircle, colorRb, customLayout, customRb, cwSeekBar,
                    dynamicCircle, dynamicRb, fadeLayout, lastRb, modeRG, modeText, binding_saveLayout,
                    typeRG, whiteCircle, whiteRb);
        }
        // Only reached after a break. For example, if every earlier view is found but whiteRb is
        // missing, id holds R.id.whiteRb and the message ends in ":id/whiteRb".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
