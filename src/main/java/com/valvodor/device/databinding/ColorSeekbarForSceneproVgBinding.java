/*
 * Wraps the color_seekbar_for_scenepro_vg layout under a RelativeLayout root. It binds three
 * required custom views: a ColorSeekBarV2 and two CircleImageViewForSetColor images, one on each
 * side. The inflate overloads build the hierarchy and pass it to bind. bind resolves each child by
 * id in order and either returns the full binding or throws on the first missing one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.CircleImageViewForSetColor;
import com.valvodor.device.impl.striplight.view.ColorSeekBarV2;

public final class ColorSeekbarForSceneproVgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ColorSeekBarV2 cwSeekBarV2;

    /**
     * leftIv and rightIv share a class, so only their ids tell them apart.
     */
    @NonNull
    public final CircleImageViewForSetColor leftIv;

    @NonNull
    public final CircleImageViewForSetColor rightIv;

    /**
     * The constructor is private; bind is the only caller and has checked all three views.
     */
    private ColorSeekbarForSceneproVgBinding(@NonNull RelativeLayout rootView,
            @NonNull ColorSeekBarV2 cwSeekBarV2, @NonNull CircleImageViewForSetColor leftIv,
            @NonNull CircleImageViewForSetColor rightIv) {
        this.rootView = rootView;
        this.cwSeekBarV2 = cwSeekBarV2;
        this.leftIv = leftIv;
        this.rightIv = rightIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorSeekbarForSceneproVgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorSeekbarForSceneproVgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached below, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.color_seekbar_for_scenepro_vg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorSeekbarForSceneproVgBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // id always names the view being searched, so a break reports the first absent child. For
        // example, if cwSeekBarV2 is present but leftIv is missing, id is R.id.leftIv and rightIv
        // is never looked up.
        missingId: {
            id = R.id.cwSeekBarV2;
            // The lookup result is typed by the variable, so a view of another class under this id
            // throws ClassCastException instead of producing null.
            ColorSeekBarV2 cwSeekBarV2 = ViewBindings.findChildViewById(rootView, id);
            if (cwSeekBarV2 == null) {
                break missingId;
            }

            id = R.id.leftIv;
            CircleImageViewForSetColor leftIv = ViewBindings.findChildViewById(rootView, id);
            if (leftIv == null) {
                break missingId;
            }

            id = R.id.rightIv;
            CircleImageViewForSetColor rightIv = ViewBindings.findChildViewById(rootView, id);
            if (rightIv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws.
            return new ColorSeekbarForSceneproVgBinding((RelativeLayout) rootView, cwSeekBarV2,
                    leftIv, rightIv);
        }
        // The failing id is converted to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
