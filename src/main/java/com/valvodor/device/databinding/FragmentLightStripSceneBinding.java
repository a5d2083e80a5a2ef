/*
 * Holds typed references to three views of the fragment_light_strip_scene layout, under a
 * ConstraintLayout root: an OverScrollLayout, a RecyclerViewEmptySupport and a plain View. inflate
 * inflates the layout, optionally attaches it to a parent, and hands the root to bind. bind
 * resolves the ids in a fixed order and either returns a binding with no null field or throws,
 * naming the first missing id.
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

import com.valvodor.common.ui.RecyclerViewEmptySupport;
import com.valvodor.common.widget.OverScrollLayout;

/**
 * The private constructor means instances come only from bind, after all three views have been
 * found.
 */
public final class FragmentLightStripSceneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OverScrollLayout osLayScenePart;

    /**
     * The lookup casts to this class, so the layout must place a RecyclerViewEmptySupport at this
     * id; a plain RecyclerView there would throw ClassCastException during bind.
     */
    @NonNull
    public final RecyclerViewEmptySupport rvSceneList;

    /**
     * Typed as plain View, so any widget at this id is accepted.
     */
    @NonNull
    public final View vSceneTurnOff;

    private FragmentLightStripSceneBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull OverScrollLayout osLayScenePart,
                                           @NonNull RecyclerViewEmptySupport rvSceneList,
                                           @NonNull View vSceneTurnOff) {
        this.rootView = rootView;
        this.osLayScenePart = osLayScenePart;
        this.rvSceneList = rvSceneList;
        this.vSceneTurnOff = vSceneTurnOff;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLightStripSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static FragmentLightStripSceneBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's top view, whatever parent
        // is passed, which bind depends on.
        View root = inflater.inflate(R.layout.fragment_light_strip_scene, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLightStripSceneBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A null lookup jumps past the return, keeping the failed id. For example, a missing
        // rvSceneList stops the checks before vSceneTurnOff is looked up, and the exception names
        // rvSceneList.
        missingId: {
            id = R.id.osLayScenePart;
            OverScrollLayout osLayScenePart = ViewBindings.findChildViewById(rootView, id);
            if (osLayScenePart == null) {
                break missingId;
            }

            id = R.id.rvSceneList;
            RecyclerViewEmptySupport rvSceneList = ViewBindings.findChildViewById(rootView, id);
            if (rvSceneList == null) {
                break missingId;
            }

            id = R.id.vSceneTurnOff;
            View vSceneTurnOff = ViewBindings.findChildViewById(rootView, id);
            if (vSceneTurnOff == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; another root class throws
            // ClassCastException here.
            return new FragmentLightStripSceneBinding((ConstraintLayout) rootView, osLayScenePart,
                    rvSceneList, vSceneTurnOff);
        }
        // The failed id is turned into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
