/*
 * Holds typed references to the views of the strip schedule detail layout, so screen code can
 * reach them without repeated lookups. An instance comes from one of the two inflate methods or
 * from bind on a view that is already inflated; the inflate methods build the hierarchy and then
 * hand its root to bind. bind looks up each ID in a fixed order, stops at the first one that is
 * absent and throws with that ID's resource name, and otherwise passes every found view to the
 * private constructor. The object never changes after that: each field is final and set once, and
 * getRoot returns the top RelativeLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.databinding.IncludeRepeatLayoutBinding;
import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.common.widget.MaterialNumberPicker;
import com.valvodor.common.widget.wheeldialog.WheelView;
import com.valvodor.device.impl.striplight.view.CircleView;

/**
 * Implements ViewBinding, whose contract here is getRoot; the class is final and its constructor
 * private, so an instance can only come from bind, either directly or through inflate.
 */
public final class ActivityStripScheduleDetailBinding implements ViewBinding {
    /**
     * Top of the bound hierarchy, kept private and exposed through getRoot; bind casts the view it
     * receives to RelativeLayout, so the layout's root element must be a RelativeLayout or a
     * subclass of it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout bulbAcitonsButtonLl;

    @NonNull
    public final AppCompatTextView bulbToolbarTitle;

    @NonNull
    public final ConstraintLayout clRepeatDay;

    @NonNull
    public final LinearLayout clScheduleBody;

    /**
     * Typed as the custom CircleView; bind assigns the found view to this type, so the layout
     * element carrying this ID must be a CircleView or a subclass.
     */
    @NonNull
    public final CircleView cvScheduleColor;

    @NonNull
    public final ConstraintLayout datePick;

    @NonNull
    public final ImageView ivColorArrow;

    @NonNull
    public final AppCompatImageView ivColorChoose;

    @NonNull
    public final AppCompatImageView ivCustomChoose;

    @NonNull
    public final ImageView ivLightArrow;

    @NonNull
    public final AppCompatImageView ivPreviousChoose;

    @NonNull
    public final ImageView ivSceneArrow;

    @NonNull
    public final AppCompatImageView ivSceneChoose;

    @NonNull
    public final ImageView ivStripMenuBack;

    @NonNull
    public final LinearLayout llPicker;

    @NonNull
    public final LinearLayoutCompat llScheduleColor;

    @NonNull
    public final RadioButton onlyOnce;

    @NonNull
    public final MaterialNumberPicker pickerHour;

    @NonNull
    public final MaterialNumberPicker pickerMinutes;

    @NonNull
    public final WheelView pickerTimeMode;

    @NonNull
    public final RadioButton rbStripScheduleOff;

    @NonNull
    public final RadioButton rbStripScheduleOn;

    @NonNull
    public final RadioButton repeat;

    /**
     * Not a view but the binding of the included repeat layout, built in bind from the view whose
     * ID is repeat_layout; the inner views of that include are reached through this object.
     */
    @NonNull
    public final IncludeRepeatLayoutBinding repeatLayout;

    @NonNull
    public final RadioGroup rgStripScheduleOnOff;

    @NonNull
    public final RelativeLayout rlColorChoose;

    @NonNull
    public final RelativeLayout rlCustomChoose;

    @NonNull
    public final RelativeLayout rlFadeRate;

    @NonNull
    public final RelativeLayout rlLightChoose;

    @NonNull
    public final RelativeLayout rlPreviousOnState;

    @NonNull
    public final RelativeLayout rlSceneChoose;

    @NonNull
    public final RadioGroup scheduleType;

    @NonNull
    public final AppCompatTextView stripSaveSchedule;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView5;

    /**
     * Declared as the AppCompat Toolbar, so the element carrying the toolbar ID in the layout must
     * be that class or a subclass for the lookup in bind to succeed.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCustom;

    @NonNull
    public final TextView tvCustomModeTitle;

    @NonNull
    public final TextView tvLightShow;

    @NonNull
    public final TextView tvLightTitle;

    @NonNull
    public final TextView tvPreviousOnState;

    @NonNull
    public final TextView tvSceneName;

    @NonNull
    public final TextView tvScheduleColor;

    @NonNull
    public final TextView tvScheduleScene;

    /**
     * The only field of the TextViewSettingItemView type; bind finds it by ID and checks its class
     * in the same way as the plain views.
     */
    @NonNull
    public final TextViewSettingItemView tvStripFadeRate;

    /**
     * Does no checks of its own and relies on bind to pass only views it actually found; that is
     * why every field can carry the non-null annotation.
     */
    private ActivityStripScheduleDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull LinearLayout bulbAcitonsButtonLl,
            @NonNull AppCompatTextView bulbToolbarTitle,
            @NonNull ConstraintLayout clRepeatDay, @NonNull LinearLayout clScheduleBody,
            @NonNull CircleView cvScheduleColor, @NonNull ConstraintLayout datePick,
            @NonNull ImageView ivColorArrow, @NonNull AppCompatImageView ivColorChoose,
            @NonNull AppCompatImageView ivCustomChoose, @NonNull ImageView ivLightArrow,
            @NonNull AppCompatImageView ivPreviousChoose, @NonNull ImageView ivSceneArrow,
            @NonNull AppCompatImageView ivSceneChoose, @NonNull ImageView ivStripMenuBack,
            @NonNull LinearLayout llPicker, @NonNull LinearLayoutCompat llScheduleColor,
            @NonNull RadioButton onlyOnce, @NonNull MaterialNumberPicker pickerHour,
            @NonNull MaterialNumberPicker pickerMinutes, @NonNull WheelView pickerTimeMode,
            @NonNull RadioButton rbStripScheduleOff, @NonNull RadioButton rbStripScheduleOn,
            @NonNull RadioButton repeat, @NonNull IncludeRepeatLayoutBinding repeatLayout,
            @NonNull RadioGroup rgStripScheduleOnOff, @NonNull RelativeLayout rlColorChoose,
            @NonNull RelativeLayout rlCustomChoose, @NonNull RelativeLayout rlFadeRate,
            @NonNull RelativeLayout rlLightChoose, @NonNull RelativeLayout rlPreviousOnState,
            @NonNull RelativeLayout rlSceneChoose, @NonNull RadioGroup scheduleType,
            @NonNull AppCompatTextView stripSaveSchedule, @NonNull TextView textView3,
            @NonNull TextView textView5, @NonNull Toolbar toolbar, @NonNull TextView tvCustom,
            @NonNull TextView tvCustomModeTitle, @NonNull TextView tvLightShow,
            @NonNull TextView tvLightTitle, @NonNull TextView tvPreviousOnState,
            @NonNull TextView tvSceneName, @NonNull TextView tvScheduleColor,
            @NonNull TextView tvScheduleScene,
            @NonNull TextViewSettingItemView tvStripFadeRate) {
        // Each parameter goes to the field of the same name, in the order bind passes them; with
        // this many parameters of the same type in a row, such as the TextViews at the end,
        // swapping two arguments in bind would still compile but would point fields at the wrong
        // views.
        this.rootView = rootView;
        this.appbar = appbar;
        this.bulbAcitonsButtonLl = bulbAcitonsButtonLl;
        this.bulbToolbarTitle = bulbToolbarTitle;
        this.clRepeatDay = clRepeatDay;
        this.clScheduleBody = clScheduleBody;
        this.cvScheduleColor = cvScheduleColor;
        this.datePick = datePick;
        this.ivColorArrow = ivColorArrow;
        this.ivColorChoose = ivColorChoose;
        this.ivCustomChoose = ivCustomChoose;
        this.ivLightArrow = ivLightArrow;
        this.ivPreviousChoose = ivPreviousChoose;
        this.ivSceneArrow = ivSceneArrow;
        this.ivSceneChoose = ivSceneChoose;
        this.ivStripMenuBack = ivStripMenuBack;
        this.llPicker = llPicker;
        this.llScheduleColor = llScheduleColor;
        this.onlyOnce = onlyOnce;
        this.pickerHour = pickerHour;
        this.pickerMinutes = pickerMinutes;
        this.pickerTimeMode = pickerTimeMode;
        this.rbStripScheduleOff = rbStripScheduleOff;
        this.rbStripScheduleOn = rbStripScheduleOn;
        this.repeat = repeat;
        this.repeatLayout = repeatLayout;
        this.rgStripScheduleOnOff = rgStripScheduleOnOff;
        this.rlColorChoose = rlColorChoose;
        this.rlCustomChoose = rlCustomChoose;
        this.rlFadeRate = rlFadeRate;
        this.rlLightChoose = rlLightChoose;
        this.rlPreviousOnState = rlPreviousOnState;
        this.rlSceneChoose = rlSceneChoose;
        this.scheduleType = scheduleType;
        this.stripSaveSchedule = stripSaveSchedule;
        this.textView3 = textView3;
        this.textView5 = textView5;
        this.toolbar = toolbar;
        this.tvCustom = tvCustom;
        this.tvCustomModeTitle = tvCustomModeTitle;
        this.tvLightShow = tvLightShow;
        this.tvLightTitle = tvLightTitle;
        this.tvPreviousOnState = tvPreviousOnState;
        this.tvSceneName = tvSceneName;
        this.tvScheduleColor = tvScheduleColor;
        this.tvScheduleScene = tvScheduleScene;
        this.tvStripFadeRate = tvStripFadeRate;
    }

    /**
     * Returns the exact view that bind received, narrowed to RelativeLayout, which the interface
     * allows as a covariant return type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching, so the root is
     * inflated without layout parameters taken from a parent.
     */
    @NonNull
    public static ActivityStripScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; when attachToParent is true, parent must be non-null,
     * because it is dereferenced to add the root.
     */
    @NonNull
    public static ActivityStripScheduleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a non-null parent supply layout parameters for the root while leaving
        // the actual add to the step below, so the root joins the parent only when the caller asks
        // for it.
        View root = inflater.inflate(R.layout.activity_strip_schedule_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if an ID is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Works on any inflated view, not only one that came from inflate; rootView must be a
     * RelativeLayout that contains all the IDs below, or this throws.
     */
    @NonNull
    public static ActivityStripScheduleDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first, so a missing view can be reported by name.
        int id;
        // The labeled block gives every failed lookup a single exit: break missingId skips the
        // return and lands on the error code after the block. The label shares its name with the
        // String declared later, which Java allows because labels have their own namespace.
        missingId: {
            // Lookups run in a fixed order and stop at the first null, so when several IDs are
            // missing only the earliest is reported; for example, with both clRepeatDay and
            // tvSceneName absent, the message names clRepeatDay.
            id = R.id.appbar;
            // findChildViewById searches the views below rootView, and its generic result is cast
            // to the declared type at this assignment, so a view with the right ID but an
            // incompatible class throws ClassCastException here rather than the missing-view
            // error.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.bulb_acitons_button_ll;
            LinearLayout bulbAcitonsButtonLl = ViewBindings.findChildViewById(rootView, id);
            if (bulbAcitonsButtonLl == null) {
                break missingId;
            }

            id = R.id.bulbToolbarTitle;
            AppCompatTextView bulbToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (bulbToolbarTitle == null) {
                break missingId;
            }

            id = R.id.clRepeatDay;
            ConstraintLayout clRepeatDay = ViewBindings.findChildViewById(rootView, id);
            if (clRepeatDay == null) {
                break missingId;
            }

            id = R.id.clScheduleBody;
            LinearLayout clScheduleBody = ViewBindings.findChildViewById(rootView, id);
            if (clScheduleBody == null) {
                break missingId;
            }

            id = R.id.cvScheduleColor;
            CircleView cvScheduleColor = ViewBindings.findChildViewById(rootView, id);
            if (cvScheduleColor == null) {
                break missingId;
            }

            // The R constant is the resource ID as written in the layout, which can differ in
            // spelling from the field name, as this snake_case ID does; renaming the ID in the
            // layout means changing the constant here as well.
            id = R.id.date_pick;
            ConstraintLayout datePick = ViewBindings.findChildViewById(rootView, id);
            if (datePick == null) {
                break missingId;
            }

            id = R.id.ivColorArrow;
            ImageView ivColorArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivColorArrow == null) {
                break missingId;
            }

            id = R.id.ivColorChoose;
            AppCompatImageView ivColorChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivColorChoose == null) {
                break missingId;
            }

            id = R.id.ivCustomChoose;
            AppCompatImageView ivCustomChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomChoose == null) {
                break missingId;
            }

            id = R.id.ivLightArrow;
            ImageView ivLightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivLightArrow == null) {
                break missingId;
            }

            id = R.id.ivPreviousChoose;
            AppCompatImageView ivPreviousChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviousChoose == null) {
                break missingId;
            }

            id = R.id.ivSceneArrow;
            ImageView ivSceneArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSceneArrow == null) {
                break missingId;
            }

            id = R.id.ivSceneChoose;
            AppCompatImageView ivSceneChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivSceneChoose == null) {
                break missingId;
            }

            id = R.id.ivStripMenuBack;
            ImageView ivStripMenuBack = ViewBindings.findChildViewById(rootView, id);
            if (ivStripMenuBack == null) {
                break missingId;
            }

            id = R.id.llPicker;
            LinearLayout llPicker = ViewBindings.findChildViewById(rootView, id);
            if (llPicker == null) {
                break missingId;
            }

            id = R.id.llScheduleColor;
            LinearLayoutCompat llScheduleColor = ViewBindings.findChildViewById(rootView, id);
            if (llScheduleColor == null) {
                break missingId;
            }

            // Each radio button and radio group is looked up on its own; bind checks only that
            // each ID exists below rootView with a matching class, not that onlyOnce and repeat
            // sit inside scheduleType or that the on and off buttons sit inside
            // rgStripScheduleOnOff.
            id = R.id.onlyOnce;
            RadioButton onlyOnce = ViewBindings.findChildViewById(rootView, id);
            if (onlyOnce == null) {
                break missingId;
            }

            // The hour and minute pickers need distinct IDs; if the layout reused one ID for both,
            // the first match in the search would be returned for both lookups and both fields
            // would point at the same picker.
            id = R.id.pickerHour;
            MaterialNumberPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
            if (pickerHour == null) {
                break missingId;
            }

            id = R.id.pickerMinutes;
            MaterialNumberPicker pickerMinutes = ViewBindings.findChildViewById(rootView, id);
            if (pickerMinutes == null) {
                break missingId;
            }

            id = R.id.pickerTimeMode;
            WheelView pickerTimeMode = ViewBindings.findChildViewById(rootView, id);
            if (pickerTimeMode == null) {
                break missingId;
            }

            id = R.id.rbStripScheduleOff;
            RadioButton rbStripScheduleOff = ViewBindings.findChildViewById(rootView, id);
            if (rbStripScheduleOff == null) {
                break missingId;
            }

            id = R.id.rbStripScheduleOn;
            RadioButton rbStripScheduleOn = ViewBindings.findChildViewById(rootView, id);
            if (rbStripScheduleOn == null) {
                break missingId;
            }

            id = R.id.repeat;
            RadioButton repeat = ViewBindings.findChildViewById(rootView, id);
            if (repeat == null) {
                break missingId;
            }

            // The root of the included layout is fetched as a plain View, since only its presence
            // is checked here; the typed lookups for its contents are left to the nested binding
            // created next.
            id = R.id.repeat_layout;
            View repeatLayout = ViewBindings.findChildViewById(rootView, id);
            if (repeatLayout == null) {
                break missingId;
            }
            // The nested binding is created before the remaining lookups, so any failure inside it
            // surfaces before views such as rgStripScheduleOnOff are checked; the constructor then
            // receives this binding, not the raw view.
            IncludeRepeatLayoutBinding binding_repeatLayout = IncludeRepeatLayoutBinding.bind(repeatLayout);

            id = R.id.rgStripScheduleOnOff;
            RadioGroup rgStripScheduleOnOff = ViewBindings.findChildViewById(rootView, id);
            if (rgStripScheduleOnOff == null) {
                break missingId;
            }

            id = R.id.rlColorChoose;
            RelativeLayout rlColorChoose = ViewBindings.findChildViewById(rootView, id);
            if (rlColorChoose == null) {
                break missingId;
            }

            id = R.id.rlCustomChoose;
            RelativeLayout rlCustomChoose = ViewBindings.findChildViewById(rootView, id);
            if (rlCustomChoose == null) {
                break missingId;
            }

            id = R.id.rlFadeRate;
            RelativeLayout rlFadeRate = ViewBindings.findChildViewById(rootView, id);
            if (rlFadeRate == null) {
                break missingId;
            }

            id = R.id.rlLightChoose;
            RelativeLayout rlLightChoose = ViewBindings.findChildViewById(rootView, id);
            if (rlLightChoose == null) {
                break missingId;
            }

            id = R.id.rlPreviousOnState;
            RelativeLayout rlPreviousOnState = ViewBindings.findChildViewById(rootView, id);
            if (rlPreviousOnState == null) {
                break missingId;
            }

            id = R.id.rlSceneChoose;
            RelativeLayout rlSceneChoose = ViewBindings.findChildViewById(rootView, id);
            if (rlSceneChoose == null) {
                break missingId;
            }

            id = R.id.scheduleType;
            RadioGroup scheduleType = ViewBindings.findChildViewById(rootView, id);
            if (scheduleType == null) {
                break missingId;
            }

            id = R.id.stripSaveSchedule;
            AppCompatTextView stripSaveSchedule = ViewBindings.findChildViewById(rootView, id);
            if (stripSaveSchedule == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // Unlike the other lookups, this ID comes from a different module's R class, so the
            // toolbar in this layout must carry that module's ID for the lookup to find it.
            id = com.tuya.ota.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCustom;
            TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
            if (tvCustom == null) {
                break missingId;
            }

            id = R.id.tvCustomModeTitle;
            TextView tvCustomModeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomModeTitle == null) {
                break missingId;
            }

            id = R.id.tvLightShow;
            TextView tvLightShow = ViewBindings.findChildViewById(rootView, id);
            if (tvLightShow == null) {
                break missingId;
            }

            id = R.id.tvLightTitle;
            TextView tvLightTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLightTitle == null) {
                break missingId;
            }

            id = R.id.tvPreviousOnState;
            TextView tvPreviousOnState = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviousOnState == null) {
                break missingId;
            }

            id = R.id.tvSceneName;
            TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
            if (tvSceneName == null) {
                break missingId;
            }

            id = R.id.tvScheduleColor;
            TextView tvScheduleColor = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleColor == null) {
                break missingId;
            }

            id = R.id.tvScheduleScene;
            TextView tvScheduleScene = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleScene == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means every local holds a
            // non-null view of the declared type, which is what the non-null annotations on the
            // fields promise.
            id = R.id.tvStripFadeRate;
            TextViewSettingItemView tvStripFadeRate = ViewBindings.findChildViewById(rootView, id);
            if (tvStripFadeRate == null) {
                break missingId;
            }

            // The cast to RelativeLayout comes only after all lookups succeed, so a root of
            // another type that still contains every ID fails here with ClassCastException rather
            // than with the missing-view message.
            return new ActivityStripScheduleDetailBinding((RelativeLayout) rootView, appbar,
                    bulbAcitonsButtonLl, bulbToolbarTitle, clRepeatDay, clScheduleBody,
                    cvScheduleColor, datePick, ivColorArrow, ivColorChoose, ivCustomChoose,
                    ivLightArrow, ivPreviousChoose, ivSceneArrow, ivSceneChoose, ivStripMenuBack,
                    llPicker, llScheduleColor, onlyOnce, pickerHour, pickerMinutes, pickerTimeMode,
                    rbStripScheduleOff, rbStripScheduleOn, repeat, binding_repeatLayout,
                    rgStripScheduleOnOff, rlColorChoose, rlCustomChoose, rlFadeRate, rlLightChoose,
                    rlPreviousOnState, rlSceneChoose, scheduleType, stripSaveSchedule, textView3,
                    textView5, toolbar, tvCustom, tvCustomModeTitle, tvLightShow, tvLightTitle,
                    tvPreviousOnState, tvSceneName, tvScheduleColor, tvScheduleScene,
                    tvStripFadeRate);
        }
        // Reached only through a break; id still holds the constant of the failed lookup, which
        // getResourceName turns into a package:type/entry name for the message, and
        // getResourceName throws Resources.NotFoundException instead if rootView's resources do
        // not know that ID.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no try block;
        // catching it is the only way to carry on when a layout lacks one of these IDs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
