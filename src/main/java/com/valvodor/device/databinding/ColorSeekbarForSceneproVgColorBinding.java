/*
 * Wraps the color_seekbar_for_scenepro_vg_color layout under a RelativeLayout root. It binds an
 * AllColorBarViewForScenePro bar with a CircleImageViewForSetColor on each side. This is the same
 * child layout as the other scene-pro seekbar binding, except that the bar is a different class.
 * bind looks up the three views by id in order and returns the binding only when all exist.
 * Otherwise it throws a NullPointerException naming the first missing view.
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

import com.valvodor.device.impl.striplight.view.AllColorBarViewForScenePro;
import com.valvodor.device.impl.striplight.view.CircleImageViewForSetColor;

public final class ColorSeekbarForSceneproVgColorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The id in the layout must belong to an AllColorBarViewForScenePro, or the typed lookup in
     * bind fails with a cast error.
     */
    @NonNull
    public final AllColorBarViewForScenePro acbvBaoHePro;

    @NonNull
    public final CircleImageViewForSetColor leftIv;

    @NonNull
    public final CircleImageViewForSetColor rightIv;

    /**
     * The constructor only stores references and is reached only after bind's null checks.
     */
    private ColorSeekbarForSceneproVgColorBinding(@NonNull RelativeLayout rootView,
            @NonNull AllColorBarViewForScenePro acbvBaoHePro,
            @NonNull CircleImageViewForSetColor leftIv,
            @NonNull CircleImageViewForSetColor rightIv) {
        this.rootView = rootView;
        this.acbvBaoHePro = acbvBaoHePro;
        this.leftIv = leftIv;
        this.rightIv = rightIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorSeekbarForSceneproVgColorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorSeekbarForSceneproVgColorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done manually below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.color_seekbar_for_scenepro_vg_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorSeekbarForSceneproVgColorBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // Each step sets id before searching, so a break carries the missing view's id. For
        // example, if acbvBaoHePro exists but rightIv does not, the block exits with id equal to
        // R.id.rightIv.
        missingId: {
            id = R.id.acbvBaoHePro;
            AllColorBarViewForScenePro acbvBaoHePro = ViewBindings.findChildViewById(rootView, id);
            if (acbvBaoHePro == null) {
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

            // The root cast requires a RelativeLayout root even when every child was found.
            return new ColorSeekbarForSceneproVgColorBinding((RelativeLayout) rootView,
                    acbvBaoHePro, leftIv, rightIv);
        }
        // This line is reached only through a break; the id becomes its resource name in the
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
