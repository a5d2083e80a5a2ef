/*
 * Binds the light_color_seekbar layout, whose root is a ConstraintLayout that is also exposed as
 * scene3Layout. bind looks up colorPro and pickerIv by ID and throws naming the first one absent.
 * LightAddColorSeekbarBinding reuses bind on its included coarseLayout view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.AllColorBarViewForScenePro;

public final class LightColorSeekbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AllColorBarViewForScenePro colorPro;

    @NonNull
    public final ImageView pickerIv;

    /**
     * Same object as the root returned by getRoot. It is never looked up, so it cannot be reported
     * missing.
     */
    @NonNull
    public final ConstraintLayout scene3Layout;

    private LightColorSeekbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull AllColorBarViewForScenePro colorPro, @NonNull ImageView pickerIv,
            @NonNull ConstraintLayout scene3Layout) {
        this.rootView = rootView;
        this.colorPro = colorPro;
        this.pickerIv = pickerIv;
        this.scene3Layout = scene3Layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LightColorSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightColorSeekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so addView below is the only attaching step. A null parent
        // with attachToParent true throws a NullPointerException there.
        View root = inflater.inflate(R.layout.light_color_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LightColorSeekbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Only two children are searched. If colorPro is missing, pickerIv is never looked up and
        // the message names colorPro.
        missingId: {
            id = R.id.colorPro;
            AllColorBarViewForScenePro colorPro = ViewBindings.findChildViewById(rootView, id);
            if (colorPro == null) {
                break missingId;
            }

            id = R.id.pickerIv;
            ImageView pickerIv = ViewBindings.findChildViewById(rootView, id);
            if (pickerIv == null) {
                break missingId;
            }

            // The root doubles as scene3Layout. This cast, like the one below, throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout scene3Layout = (ConstraintLayout) rootView;

            return new LightColorSeekbarBinding((ConstraintLayout) rootView, colorPro, pickerIv,
                    scene3Layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
