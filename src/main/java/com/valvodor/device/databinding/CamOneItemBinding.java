/*
 * Binds the cam_one_item layout, whose ConstraintLayout root holds a TuyaCameraView, a
 * ZoomableFrameLayout, a CustomSurfaceViewRender and overlay views, to typed fields. inflate
 * builds the tree and calls bind, which checks each child in a fixed order and builds the holder
 * once all exist. One child is not kept as a raw view: the view under vCamLoadTip is passed to
 * CamSmallLoadingTipViewBinding.bind, and that nested binding is stored instead. The root appears
 * twice, as the private rootView and as the public clCamOneItem.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender;
import com.valvodor.device.impl.kvs.ui.widget.ZoomableFrameLayout;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

/**
 * The constructor is private, so bind is the only source of instances, and each field is final and
 * set once.
 */
public final class CamOneItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is the root view itself, so changing it affects the whole item, exactly as
     * operating on getRoot() would.
     */
    @NonNull
    public final ConstraintLayout clCamOneItem;

    @NonNull
    public final ConstraintLayout clVideoPart;

    @NonNull
    public final ZoomableFrameLayout flKvsShow;

    @NonNull
    public final AppCompatImageView ivAddCamera;

    @NonNull
    public final AppCompatImageView ivDeleteCamera;

    @NonNull
    public final AppCompatImageView ivRedCircle;

    @NonNull
    public final TuyaCameraView tcvSmallCamera;

    @NonNull
    public final TextView tvPlayStateTip;

    @NonNull
    public final TextView tvVideoTime;

    /**
     * This field holds the binding built from the included view with id vCamLoadTip, not the view
     * itself, so its parts are reached through that binding's fields.
     */
    @NonNull
    public final CamSmallLoadingTipViewBinding vCamLoadTip;

    @NonNull
    public final View vCamOneBg;

    @NonNull
    public final View vCamShowMask;

    @NonNull
    public final CustomSurfaceViewRender vKvsShow;

    /**
     * The constructor runs no checks. It trusts bind to pass non-null views in matching parameter
     * order.
     */
    private CamOneItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCamOneItem, @NonNull ConstraintLayout clVideoPart,
            @NonNull ZoomableFrameLayout flKvsShow, @NonNull AppCompatImageView ivAddCamera,
            @NonNull AppCompatImageView ivDeleteCamera, @NonNull AppCompatImageView ivRedCircle,
            @NonNull TuyaCameraView tcvSmallCamera, @NonNull TextView tvPlayStateTip,
            @NonNull TextView tvVideoTime,
            @NonNull CamSmallLoadingTipViewBinding vCamLoadTip, @NonNull View vCamOneBg,
            @NonNull View vCamShowMask, @NonNull CustomSurfaceViewRender vKvsShow) {
        this.rootView = rootView;
        this.clCamOneItem = clCamOneItem;
        this.clVideoPart = clVideoPart;
        this.flKvsShow = flKvsShow;
        this.ivAddCamera = ivAddCamera;
        this.ivDeleteCamera = ivDeleteCamera;
        this.ivRedCircle = ivRedCircle;
        this.tcvSmallCamera = tcvSmallCamera;
        this.tvPlayStateTip = tvPlayStateTip;
        this.tvVideoTime = tvVideoTime;
        this.vCamLoadTip = vCamLoadTip;
        this.vCamOneBg = vCamOneBg;
        this.vCamShowMask = vCamShowMask;
        this.vKvsShow = vKvsShow;
    }

    /**
     * The root is returned as ConstraintLayout, so callers can work with constraints on it without
     * a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CamOneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call so the returned view is this item's root.
     * The parent only supplies layout params, and attaching happens through addView if requested.
     */
    @NonNull
    public static CamOneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cam_one_item, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CamOneItemBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its resource id in "id".
        int id;
        // Example: if ivRedCircle is missing, clVideoPart, flKvsShow, ivAddCamera and
        // ivDeleteCamera are found, id ends as R.id.ivRedCircle, and no later lookup or nested
        // bind runs.
        missingId: {
            // No lookup is done for the root. The cast reuses rootView and throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout clCamOneItem = (ConstraintLayout) rootView;

            id = R.id.clVideoPart;
            ConstraintLayout clVideoPart = ViewBindings.findChildViewById(rootView, id);
            if (clVideoPart == null) {
                break missingId;
            }

            id = R.id.flKvsShow;
            ZoomableFrameLayout flKvsShow = ViewBindings.findChildViewById(rootView, id);
            if (flKvsShow == null) {
                break missingId;
            }

            id = R.id.ivAddCamera;
            AppCompatImageView ivAddCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivAddCamera == null) {
                break missingId;
            }

            id = R.id.ivDeleteCamera;
            AppCompatImageView ivDeleteCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteCamera == null) {
                break missingId;
            }

            id = R.id.ivRedCircle;
            AppCompatImageView ivRedCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivRedCircle == null) {
                break missingId;
            }

            id = R.id.tcvSmallCamera;
            TuyaCameraView tcvSmallCamera = ViewBindings.findChildViewById(rootView, id);
            if (tcvSmallCamera == null) {
                break missingId;
            }

            id = R.id.tvPlayStateTip;
            TextView tvPlayStateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayStateTip == null) {
                break missingId;
            }

            id = R.id.tvVideoTime;
            TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTime == null) {
                break missingId;
            }

            id = R.id.vCamLoadTip;
            View vCamLoadTip = ViewBindings.findChildViewById(rootView, id);
            if (vCamLoadTip == null) {
                break missingId;
            }
            // The nested bind runs before vCamOneBg is searched for, so a problem inside the
            // included layout surfaces first. Any exception it throws is not caught here and
            // leaves this method directly.
            CamSmallLoadingTipViewBinding binding_vCamLoadTip = CamSmallLoadingTipViewBinding.bind(vCamLoadTip);

            id = R.id.vCamOneBg;
            View vCamOneBg = ViewBindings.findChildViewById(rootView, id);
            if (vCamOneBg == null) {
                break missingId;
            }

            id = R.id.vCamShowMask;
            View vCamShowMask = ViewBindings.findChildViewById(rootView, id);
            if (vCamShowMask == null) {
                break missingId;
            }

            id = R.id.vKvsShow;
            CustomSurfaceViewRender vKvsShow = ViewBindings.findChildViewById(rootView, id);
            if (vKvsShow == null) {
                break missingId;
            }

            // Reached only when every lookup and the nested bind succeeded. The root is cast again
            // for the private field, so rootView and clCamOneItem hold the same object.
            return new CamOneItemBinding((ConstraintLayout) rootView, clCamOneItem, clVideoPart,
                    flKvsShow, ivAddCamera, ivDeleteCamera, ivRedCircle, tcvSmallCamera,
                    tvPlayStateTip, tvVideoTime, binding_vCamLoadTip, vCamOneBg, vCamShowMask,
                    vKvsShow);
        }
        // The id is converted to its package:id/name form for the message. Failures from the
        // nested binding never reach this line, because they are thrown from within the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
