/*
 * Binds the light_add_color_seekbar layout, exposing eleven of its child views and one nested
 * binding as typed final fields. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks each child up by ID, binds the included coarseLayout through
 * LightColorSeekbarBinding, and constructs the instance only after every lookup succeeds. A
 * missing child makes bind throw instead, so a returned binding never holds a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.colorpickerview.ColorPickerView;
import com.valvodor.device.impl.striplight.view.AllColorBarView;
import com.valvodor.device.impl.striplight.view.AllColorBarViewForScenePro;

public final class LightAddColorSeekbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AllColorBarView acbvBaoHe;

    @NonNull
    public final AllColorBarViewForScenePro acbvBaoHePro;

    @NonNull
    public final LinearLayoutCompat baoheLL;

    @NonNull
    public final AllColorBarView cbvColorPick;

    /**
     * This is a binding, not a view: it wraps the layout found under R.id.coarseLayout, and its
     * colorPro, pickerIv and scene3Layout are reached through it.
     */
    @NonNull
    public final LightColorSeekbarBinding coarseLayout;

    @NonNull
    public final ColorPickerView cpvColorPicker;

    @NonNull
    public final LinearLayoutCompat fineLayout;

    @NonNull
    public final ImageView ivColorPicker;

    @NonNull
    public final ImageView ivLightBaoHe;

    @NonNull
    public final ImageView ivLightStripBrightness;

    @NonNull
    public final LinearLayoutCompat seekBarLL;

    @NonNull
    public final TextView tvLikeTitle;

    private LightAddColorSeekbarBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AllColorBarView acbvBaoHe,
            @NonNull AllColorBarViewForScenePro acbvBaoHePro,
            @NonNull LinearLayoutCompat baoheLL,
            @NonNull AllColorBarView cbvColorPick,
            @NonNull LightColorSeekbarBinding coarseLayout,
            @NonNull ColorPickerView cpvColorPicker,
            @NonNull LinearLayoutCompat fineLayout,
            @NonNull ImageView ivColorPicker,
            @NonNull ImageView ivLightBaoHe,
            @NonNull ImageView ivLightStripBrightness,
            @NonNull LinearLayoutCompat seekBarLL,
            @NonNull TextView tvLikeTitle) {
        this.rootView = rootView;
        this.acbvBaoHe = acbvBaoHe;
        this.acbvBaoHePro = acbvBaoHePro;
        this.baoheLL = baoheLL;
        this.cbvColorPick = cbvColorPick;
        this.coarseLayout = coarseLayout;
        this.cpvColorPicker = cpvColorPicker;
        this.fineLayout = fineLayout;
        this.ivColorPicker = ivColorPicker;
        this.ivLightBaoHe = ivLightBaoHe;
        this.ivLightStripBrightness = ivLightStripBrightness;
        this.seekBarLL = seekBarLL;
        this.tvLikeTitle = tvLikeTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LightAddColorSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightAddColorSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params for the
        // root. Attaching is done by hand below, which needs a non-null parent when attachToParent
        // is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.light_add_color_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a lookup fails the root is already attached to parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static LightAddColorSeekbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id before searching, so a break leaves id naming the absent view. Lookups
        // run in field order and only the first missing one is reported. If cbvColorPick were
        // absent, three lookups would succeed, the fourth would break with id = R.id.cbvColorPick,
        // and the message would name that entry.
        missingId: {
            id = R.id.acbvBaoHe;
            // findChildViewById searches below the root, not the root itself. The result type is
            // inferred from the variable, so a view of another class under this ID throws
            // ClassCastException instead of yielding null.
            AllColorBarView acbvBaoHe = ViewBindings.findChildViewById(rootView, id);
            if (acbvBaoHe == null) {
                break missingId;
            }

            id = R.id.acbvBaoHePro;
            AllColorBarViewForScenePro acbvBaoHePro = ViewBindings.findChildViewById(rootView, id);
            if (acbvBaoHePro == null) {
                break missingId;
            }

            id = R.id.baoheLL;
            LinearLayoutCompat baoheLL = ViewBindings.findChildViewById(rootView, id);
            if (baoheLL == null) {
                break missingId;
            }

            id = R.id.cbvColorPick;
            AllColorBarView cbvColorPick = ViewBindings.findChildViewById(rootView, id);
            if (cbvColorPick == null) {
                break missingId;
            }

            id = R.id.coarseLayout;
            View coarseLayout = ViewBindings.findChildViewById(rootView, id);
            if (coarseLayout == null) {
                break missingId;
            }
            // The nested bind may throw for its own missing views and casts the included root to
            // ConstraintLayout, all before cpvColorPicker and the later views are looked up.
            LightColorSeekbarBinding binding$coarseLayout = LightColorSeekbarBinding.bind(coarseLayout);

            id = R.id.cpvColorPicker;
            ColorPickerView cpvColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (cpvColorPicker == null) {
                break missingId;
            }

            id = R.id.fineLayout;
            LinearLayoutCompat fineLayout = ViewBindings.findChildViewById(rootView, id);
            if (fineLayout == null) {
                break missingId;
            }

            id = R.id.ivColorPicker;
            ImageView ivColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (ivColorPicker == null) {
                break missingId;
            }

            id = R.id.ivLightBaoHe;
            ImageView ivLightBaoHe = ViewBindings.findChildViewById(rootView, id);
            if (ivLightBaoHe == null) {
                break missingId;
            }

            id = R.id.ivLightStripBrightness;
            ImageView ivLightStripBrightness = ViewBindings.findChildViewById(rootView, id);
            if (ivLightStripBrightness == null) {
                break missingId;
            }

            id = R.id.seekBarLL;
            LinearLayoutCompat seekBarLL = ViewBindings.findChildViewById(rootView, id);
            if (seekBarLL == null) {
                break missingId;
            }

            id = R.id.tvLikeTitle;
            TextView tvLikeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeTitle == null) {
                break missingId;
            }

            return new LightAddColorSeekbarBinding((LinearLayoutCompat) rootView, acbvBaoHe,
                    acbvBaoHePro, baoheLL, cbvColorPick, binding$coarseLayout, cpvColorPicker,
                    fineLayout, ivColorPicker, ivLightBaoHe, ivLightStripBrightness, seekBarLL,
                    tvLikeTitle);
        }
        // Only a break reaches here. getResourceName turns the numeric ID into its
        // package:type/entry name, so the message ends in id/ plus the entry rather than a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
