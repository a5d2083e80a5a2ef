/*
 * Holds typed references to the views of the fragment_light layout, whose root is a
 * NestedScrollView holding seventeen views: image views, text views, a guideline, a spacer and a
 * RecyclerView. Callers get an instance from inflate, which inflates the layout and passes its
 * root to bind, or they call bind on a view that is already inflated. bind looks up each child id
 * in a fixed order. It either builds the binding from all seventeen views or throws on the first
 * id it cannot find, so a returned instance never has a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and set once, so each reference stays tied to the view found when bind ran.
 */
public final class FragmentLightBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as NestedScrollView rather
     * than as a plain View.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatImageView brightnessAddIv;

    @NonNull
    public final AppCompatImageView brightnessSubIv;

    @NonNull
    public final AppCompatTextView brightnessTv;

    @NonNull
    public final AppCompatImageView colorTemperatureAddIv;

    @NonNull
    public final AppCompatImageView colorTemperatureSubIv;

    @NonNull
    public final AppCompatTextView colorTemperatureTv;

    /**
     * Unlike the other fields, this one is resolved through an id from a separate R class, not the
     * app's own (see the lookup in bind).
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView lightIcon;

    @NonNull
    public final AppCompatTextView lightOffTv;

    @NonNull
    public final AppCompatTextView lightOnTv;

    @NonNull
    public final Space marginSpacer;

    @NonNull
    public final AppCompatTextView modeTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView settingTv;

    @NonNull
    public final AppCompatImageView timerAddIv;

    @NonNull
    public final AppCompatImageView timerSubIv;

    @NonNull
    public final AppCompatTextView timerTv;

    /**
     * Only stores views that bind has already found. It checks nothing itself, so the non-null
     * promise on each field depends on bind rejecting any missing view first.
     */
    private FragmentLightBinding(@NonNull NestedScrollView rootView,
                                 @NonNull AppCompatImageView brightnessAddIv,
                                 @NonNull AppCompatImageView brightnessSubIv,
                                 @NonNull AppCompatTextView brightnessTv,
                                 @NonNull AppCompatImageView colorTemperatureAddIv,
                                 @NonNull AppCompatImageView colorTemperatureSubIv,
                                 @NonNull AppCompatTextView colorTemperatureTv,
                                 @NonNull Guideline guideline,
                                 @NonNull AppCompatImageView lightIcon,
                                 @NonNull AppCompatTextView lightOffTv,
                                 @NonNull AppCompatTextView lightOnTv,
                                 @NonNull Space marginSpacer,
                                 @NonNull AppCompatTextView modeTv,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull AppCompatTextView settingTv,
                                 @NonNull AppCompatImageView timerAddIv,
                                 @NonNull AppCompatImageView timerSubIv,
                                 @NonNull AppCompatTextView timerTv) {
        this.rootView = rootView;
        this.brightnessAddIv = brightnessAddIv;
        this.brightnessSubIv = brightnessSubIv;
        this.brightnessTv = brightnessTv;
        this.colorTemperatureAddIv = colorTemperatureAddIv;
        this.colorTemperatureSubIv = colorTemperatureSubIv;
        this.colorTemperatureTv = colorTemperatureTv;
        this.guideline = guideline;
        this.lightIcon = lightIcon;
        this.lightOffTv = lightOffTv;
        this.lightOnTv = lightOnTv;
        this.marginSpacer = marginSpacer;
        this.modeTv = modeTv;
        this.recyclerView = recyclerView;
        this.settingTv = settingTv;
        this.timerAddIv = timerAddIv;
        this.timerSubIv = timerSubIv;
        this.timerTv = timerTv;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached, and layout parameters declared on the
     * layout's root element have no container to resolve against.
     */
    @NonNull
    public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it
     * directly.
     */
    @NonNull
    public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout
        // parameters for the root from the parent without attaching it. Attaching here would make
        // inflate return the parent instead of the layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_light, parent, false);
        // Attaching only after inflation keeps root pointing at the layout's own top view,
        // whichever way attachToParent is set.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a NestedScrollView: the lookups do not check this, but the cast at the end
     * throws ClassCastException after every lookup has succeeded.
     */
    @NonNull
    public static FragmentLightBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this labelled block, which skips the constructor and leaves
        // id holding the missing view's id; no later id is checked. For example, if light_icon is
        // absent, the first seven lookups succeed, the eighth returns null, and the exception
        // names light_icon.
        missingId: {
            id = R.id.brightness_add_iv;
            AppCompatImageView brightnessAddIv = ViewBindings.findChildViewById(rootView, id);
            if (brightnessAddIv == null) {
                break missingId;
            }

            id = R.id.brightness_sub_iv;
            AppCompatImageView brightnessSubIv = ViewBindings.findChildViewById(rootView, id);
            if (brightnessSubIv == null) {
                break missingId;
            }

            id = R.id.brightness_tv;
            AppCompatTextView brightnessTv = ViewBindings.findChildViewById(rootView, id);
            if (brightnessTv == null) {
                break missingId;
            }

            id = R.id.color_temperature_add_iv;
            AppCompatImageView colorTemperatureAddIv = ViewBindings.findChildViewById(rootView, id);
            if (colorTemperatureAddIv == null) {
                break missingId;
            }

            id = R.id.color_temperature_sub_iv;
            AppCompatImageView colorTemperatureSubIv = ViewBindings.findChildViewById(rootView, id);
            if (colorTemperatureSubIv == null) {
                break missingId;
            }

            id = R.id.color_temperature_tv;
            AppCompatTextView colorTemperatureTv = ViewBindings.findChildViewById(rootView, id);
            if (colorTemperatureTv == null) {
                break missingId;
            }

            // This id belongs to another library's R class, so the layout must give its guideline
            // that exact id, or this lookup fails.
            id = com.tuya.sdk.scene.R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.light_icon;
            AppCompatImageView lightIcon = ViewBindings.findChildViewById(rootView, id);
            if (lightIcon == null) {
                break missingId;
            }

            id = R.id.light_off_tv;
            AppCompatTextView lightOffTv = ViewBindings.findChildViewById(rootView, id);
            if (lightOffTv == null) {
                break missingId;
            }

            id = R.id.light_on_tv;
            AppCompatTextView lightOnTv = ViewBindings.findChildViewById(rootView, id);
            if (lightOnTv == null) {
                break missingId;
            }

            id = R.id.marginSpacer;
            Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
            if (marginSpacer == null) {
                break missingId;
            }

            id = R.id.mode_tv;
            AppCompatTextView modeTv = ViewBindings.findChildViewById(rootView, id);
            if (modeTv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.setting_tv;
            AppCompatTextView settingTv = ViewBindings.findChildViewById(rootView, id);
            if (settingTv == null) {
                break missingId;
            }

            id = R.id.timer_add_iv;
            AppCompatImageView timerAddIv = ViewBindings.findChildViewById(rootView, id);
            if (timerAddIv == null) {
                break missingId;
            }

            id = R.id.timer_sub_iv;
            AppCompatImageView timerSubIv = ViewBindings.findChildViewById(rootView, id);
            if (timerSubIv == null) {
                break missingId;
            }

            id = R.id.timer_tv;
            AppCompatTextView timerTv = ViewBindings.findChildViewById(rootView, id);
            if (timerTv == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned views. Each typed local was checked
            // by an implicit cast when it was assigned, so a view of the wrong class would already
            // have thrown.
            return new FragmentLightBinding((NestedScrollView) rootView, brightnessAddIv,
                    brightnessSubIv, brightnessTv, colorTemperatureAddIv, colorTemperatureSubIv,
                    colorTemperatureTv, guideline, lightIcon, lightOffTv, lightOnTv, marginSpacer,
                    modeTv, recyclerView, settingTv, timerAddIv, timerSubIv, timerTv);
        }
        // getResourceName gives the id's full package:type/entry name, so the message shows
        // exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure happens at bind time, not later as a null field dereference in whatever code
        // uses the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
