/*
 * Gives typed access to the activity_lock_set_pin_code layout: four KeyListenEditText code fields,
 * two CardViews, a LinearLayout, the top bar and three TextViews. inflate builds the tree and
 * passes its root to bind. bind looks up all eleven children in declaration order. The first
 * missing id aborts with a NullPointerException naming it; otherwise every reference is stored in
 * a new instance that does no further work.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.KeyListenEditText;

public final class ActivityLockSetPinCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed LinearLayout here. Because findChildViewById returns a generic type, the view under
     * this id in the layout must really be a LinearLayout, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout clShowCode;

    @NonNull
    public final CardView cvDone;

    @NonNull
    public final CardView cvSetPinCode;

    /**
     * The four code fields are separate views, each bound by its own id. All four must be present
     * in the layout, in addition to cvDone, cvSetPinCode and the three text views.
     */
    @NonNull
    public final KeyListenEditText etCode1;

    @NonNull
    public final KeyListenEditText etCode2;

    @NonNull
    public final KeyListenEditText etCode3;

    @NonNull
    public final KeyListenEditText etCode4;

    @NonNull
    public final QMUITopBarLayout topbar;

    @NonNull
    public final TextView tvPinCode;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleShow;

    /**
     * Private, so every instance comes from bind with all eleven lookups already checked.
     */
    private ActivityLockSetPinCodeBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull LinearLayout clShowCode, @NonNull CardView cvDone,
                                          @NonNull CardView cvSetPinCode, @NonNull KeyListenEditText etCode1,
                                          @NonNull KeyListenEditText etCode2, @NonNull KeyListenEditText etCode3,
                                          @NonNull KeyListenEditText etCode4, @NonNull QMUITopBarLayout topbar,
                                          @NonNull TextView tvPinCode, @NonNull TextView tvTitle,
                                          @NonNull TextView tvTitleShow) {
        this.rootView = rootView;
        this.clShowCode = clShowCode;
        this.cvDone = cvDone;
        this.cvSetPinCode = cvSetPinCode;
        this.etCode1 = etCode1;
        this.etCode2 = etCode2;
        this.etCode3 = etCode3;
        this.etCode4 = etCode4;
        this.topbar = topbar;
        this.tvPinCode = tvPinCode;
        this.tvTitle = tvTitle;
        this.tvTitleShow = tvTitleShow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the inflated root detached and without parent layout params.
     */
    @NonNull
    public static ActivityLockSetPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLockSetPinCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout's own root as the view handed to bind. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_lock_set_pin_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, since it is cast when the binding is built. The lookups
     * follow a fixed order: if etCode3 is missing, clShowCode through etCode2 are found, the
     * search stops at etCode3, and etCode4, topbar and the text views are never checked.
     */
    @NonNull
    public static ActivityLockSetPinCodeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.clShowCode;
            LinearLayout clShowCode = ViewBindings.findChildViewById(rootView, id);
            if (clShowCode == null) {
                break missingId;
            }

            id = R.id.cvDone;
            CardView cvDone = ViewBindings.findChildViewById(rootView, id);
            if (cvDone == null) {
                break missingId;
            }

            id = R.id.cvSetPinCode;
            CardView cvSetPinCode = ViewBindings.findChildViewById(rootView, id);
            if (cvSetPinCode == null) {
                break missingId;
            }

            id = R.id.etCode1;
            // A null result from findChildViewById means no child carries this id. It is tested
            // here so the error can name etCode1 instead of failing later on first use.
            KeyListenEditText etCode1 = ViewBindings.findChildViewById(rootView, id);
            if (etCode1 == null) {
                break missingId;
            }

            id = R.id.etCode2;
            KeyListenEditText etCode2 = ViewBindings.findChildViewById(rootView, id);
            if (etCode2 == null) {
                break missingId;
            }

            id = R.id.etCode3;
            KeyListenEditText etCode3 = ViewBindings.findChildViewById(rootView, id);
            if (etCode3 == null) {
                break missingId;
            }

            id = R.id.etCode4;
            KeyListenEditText etCode4 = ViewBindings.findChildViewById(rootView, id);
            if (etCode4 == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
                break missingId;
            }

            id = R.id.tvPinCode;
            TextView tvPinCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPinCode == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleShow;
            TextView tvTitleShow = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleShow == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. Arguments follow the constructor's
            // parameter order, so adding a view means changing both together.
            return new ActivityLockSetPinCodeBinding((ConstraintLayout) rootView, clShowCode, cvDone,
                    cvSetPinCode, etCode1, etCode2, etCode3, etCode4, topbar, tvPinCode, tvTitle,
                    tvTitleShow);
        }
        // The id left from the failed step becomes a "package:id/entry" name, for example one
        // ending in ":id/tvTitleShow" when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
