/*
 * Binds the sb_slider_tab_view layout, which is inflated straight into a required parent. That
 * parent then serves as the binding's root, and the SegmentTabLayout is found beneath it.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.flyco.tablayout.SegmentTabLayout;

public final class SbSliderTabViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SegmentTabLayout stlTabMenu;

    private SbSliderTabViewBinding(@NonNull View rootView,
        @NonNull SegmentTabLayout stlTabMenu) {
        this.rootView = rootView;
        this.stlTabMenu = stlTabMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SbSliderTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This check enforces the @NonNull contract at run time, because the layout has no other
        // place to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, and bind then receives parent.
        // As a result, getRoot returns the caller's own ViewGroup rather than a new view.
        inflater.inflate(R.layout.sb_slider_tab_view, parent);
        return bind(parent);
    }

    @NonNull
    public static SbSliderTabViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        missingId: {
            id = R.id.stlTabMenu;
            SegmentTabLayout stlTabMenu = ViewBindings.findChildViewById(rootView, id);
            if (stlTabMenu == null) {
                break missingId;
            }

            // No cast is made, so a root of any View type is accepted.
            return new SbSliderTabViewBinding(rootView, stlTabMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
