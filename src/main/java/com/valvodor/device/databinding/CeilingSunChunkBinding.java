/*
 * Wraps the ceiling_sun_chunk layout, whose root is a LinearLayoutCompat, and exposes ten required
 * children plus the root itself. The included cwChunk section is exposed as its own
 * CeilingCwChunkBinding. bind resolves the children by id in a fixed order. Some ids come from
 * other modules' R classes. The nested section is bound as soon as its container is found, before
 * the later lookups. Any missing view makes bind throw with that view's resource name, so a
 * returned binding always has all its references set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CeilingSunChunkBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView arrowIv;

    /**
     * This field holds a nested binding rather than a plain view, so callers reach the included
     * section's children through it.
     */
    @NonNull
    public final CeilingCwChunkBinding cwChunk;

    @NonNull
    public final View line;

    @NonNull
    public final View line3;

    @NonNull
    public final ConstraintLayout moreLayout;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final ImageView sceneAdd;

    @NonNull
    public final TextView sceneDes;

    @NonNull
    public final TextView sceneText;

    /**
     * This field refers to the same object as the private root; the root view itself carries this
     * id, so no lookup is needed.
     */
    @NonNull
    public final LinearLayoutCompat sunLayout;

    private CeilingSunChunkBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView arrowIv, @NonNull CeilingCwChunkBinding cwChunk, @NonNull View line,
            @NonNull View line3, @NonNull ConstraintLayout moreLayout, @NonNull TextView moreText,
            @NonNull RecyclerView recyclerview, @NonNull ImageView sceneAdd,
            @NonNull TextView sceneDes, @NonNull TextView sceneText,
            @NonNull LinearLayoutCompat sunLayout) {
        // The constructor only stores references; bind has already checked every one of them.
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.cwChunk = cwChunk;
        this.line = line;
        this.line3 = line3;
        this.moreLayout = moreLayout;
        this.moreText = moreText;
        this.recyclerview = recyclerview;
        this.sceneAdd = sceneAdd;
        this.sceneDes = sceneDes;
        this.sceneText = sceneText;
        this.sunLayout = sunLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static CeilingSunChunkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CeilingSunChunkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because addView below is called on
        // it.
        View root = inflater.inflate(R.layout.ceiling_sun_chunk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CeilingSunChunkBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // The first null lookup breaks out with id still set to that view's id, so the error below
        // names it. For example, if moreLayout is missing, id is R.id.moreLayout and moreText
        // onward are skipped.
        missingId: {
            id = R.id.arrowIv;
            ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.cwChunk;
            // The container of the included layout is fetched as a plain View, because its own
            // binding class types its contents.
            View cwChunk = ViewBindings.findChildViewById(rootView, id);
            if (cwChunk == null) {
                break missingId;
            }
            // The nested bind runs before line, line3 and the rest are looked up; if it throws,
            // those lookups never happen and its exception propagates instead of this method's.
            CeilingCwChunkBinding binding_cwChunk = CeilingCwChunkBinding.bind(cwChunk);

            // The two divider ids come from another module's R class rather than the app's own R.
            id = com.tuya.ota.R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = com.tuya.ota.R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.moreLayout;
            ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.moreText;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            // This id also comes from a different module's R class; the view found under it must
            // be a RecyclerView or the typed assignment fails.
            id = com.qihoo.sweeper_map.R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.sceneAdd;
            ImageView sceneAdd = ViewBindings.findChildViewById(rootView, id);
            if (sceneAdd == null) {
                break missingId;
            }

            id = R.id.sceneDes;
            TextView sceneDes = ViewBindings.findChildViewById(rootView, id);
            if (sceneDes == null) {
                break missingId;
            }

            id = R.id.sceneText;
            TextView sceneText = ViewBindings.findChildViewById(rootView, id);
            if (sceneText == null) {
                break missingId;
            }

            // The root is reused as sunLayout, so the root must be a LinearLayoutCompat or this
            // cast throws.
            LinearLayoutCompat sunLayout = (LinearLayoutCompat) rootView;

            // rootView and sunLayout are passed as the same object, so getRoot and the public
            // field return one view.
            return new CeilingSunChunkBinding((LinearLayoutCompat) rootView, arrowIv,
                    binding_cwChunk, line, line3, moreLayout, moreText, recyclerview, sceneAdd,
                    sceneDes, sceneText, sunLayout);
        }
        // This line is reached only through a break; the numeric id is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
