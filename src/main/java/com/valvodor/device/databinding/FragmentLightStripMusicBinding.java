/*
 * Holds typed references to two views of the fragment_light_strip_music layout, under a
 * ConstraintLayout root: a plain View and a CustomScrollViewPager. inflate inflates the layout
 * without attaching it, attaches the root if asked, then calls bind. bind checks both ids in order
 * and either returns a complete binding or throws for the first one it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CustomScrollViewPager;

/**
 * Created only through bind, so both fields always refer to views that were present when binding
 * ran.
 */
public final class FragmentLightStripMusicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any widget class at this id passes the lookup.
     */
    @NonNull
    public final View vMusicTurnOff;

    @NonNull
    public final CustomScrollViewPager vpExchangeColor;

    private FragmentLightStripMusicBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull View vMusicTurnOff,
                                           @NonNull CustomScrollViewPager vpExchangeColor) {
        this.rootView = rootView;
        this.vMusicTurnOff = vMusicTurnOff;
        this.vpExchangeColor = vpExchangeColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLightStripMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because the root is added to it directly.
     */
    @NonNull
    public static FragmentLightStripMusicBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // parent is given only for layout parameters; attaching is left to the next step, so root
        // remains the layout's top view.
        View root = inflater.inflate(R.layout.fragment_light_strip_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLightStripMusicBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // On a null lookup, control leaves this block with id naming the missing view. If
        // vMusicTurnOff is absent, the pager lookup never runs.
        missingId: {
            id = R.id.vMusicTurnOff;
            View vMusicTurnOff = ViewBindings.findChildViewById(rootView, id);
            if (vMusicTurnOff == null) {
                break missingId;
            }

            id = R.id.vpExchangeColor;
            // The generic lookup casts to the local's type, so a view at this id that is not a
            // CustomScrollViewPager throws ClassCastException here instead of breaking out.
            CustomScrollViewPager vpExchangeColor = ViewBindings.findChildViewById(rootView, id);
            if (vpExchangeColor == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other class fails here even
            // though both lookups succeeded.
            return new FragmentLightStripMusicBinding((ConstraintLayout) rootView, vMusicTurnOff,
                    vpExchangeColor);
        }
        // The full resource name of the failed id is used so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
