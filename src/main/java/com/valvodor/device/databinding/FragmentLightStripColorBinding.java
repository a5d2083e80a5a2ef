/*
 * Holds typed references to three views of the fragment_light_strip_color layout, which has a
 * ConstraintLayout root: an OverScrollLayout, a RecyclerView and a view typed only as View.
 * inflate inflates the layout and passes its root to bind. bind resolves the three ids in order
 * and either returns a complete binding or throws, naming the first id that is missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.OverScrollLayout;

/**
 * Only bind can create an instance, so every field refers to a view that was present when binding
 * ran.
 */
public final class FragmentLightStripColorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OverScrollLayout osLayColorPart;

    @NonNull
    public final RecyclerView rvColorSceneList;

    /**
     * Typed as plain View, so the widget at this id may be of any class without breaking the
     * lookup.
     */
    @NonNull
    public final View vColorTurnOff;

    private FragmentLightStripColorBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull OverScrollLayout osLayColorPart,
                                           @NonNull RecyclerView rvColorSceneList,
                                           @NonNull View vColorTurnOff) {
        this.rootView = rootView;
        this.osLayColorPart = osLayColorPart;
        this.rvColorSceneList = rvColorSceneList;
        this.vColorTurnOff = vColorTurnOff;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLightStripColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null.
     */
    @NonNull
    public static FragmentLightStripColorBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // attachToRoot stays false so that root is the layout's own top view, which is what bind
        // expects; attaching, if requested, happens next.
        View root = inflater.inflate(R.layout.fragment_light_strip_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLightStripColorBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The first null lookup exits this block with id still set to that view's id. For example,
        // if rvColorSceneList is missing, the exception names it and vColorTurnOff is never looked
        // up.
        missingId: {
            id = R.id.osLayColorPart;
            OverScrollLayout osLayColorPart = ViewBindings.findChildViewById(rootView, id);
            if (osLayColorPart == null) {
                break missingId;
            }

            id = R.id.rvColorSceneList;
            RecyclerView rvColorSceneList = ViewBindings.findChildViewById(rootView, id);
            if (rvColorSceneList == null) {
                break missingId;
            }

            id = R.id.vColorTurnOff;
            View vColorTurnOff = ViewBindings.findChildViewById(rootView, id);
            if (vColorTurnOff == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout,
            // even though all three lookups succeeded.
            return new FragmentLightStripColorBinding((ConstraintLayout) rootView, osLayColorPart,
                    rvColorSceneList, vColorTurnOff);
        }
        // The full resource name of the failed id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
