/*
 * Wraps the ceiling_pop_remote_guide layout, whose root must be a ConstraintLayout, and holds five
 * required children. One of them is the custom CeilingMoveView. Inflation always flows into bind,
 * which resolves the children one after another by id. bind either returns a fully populated
 * binding or throws a NullPointerException naming the first id that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.ceilinglight.view.CeilingMoveView;

public final class CeilingPopRemoteGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat commonLayout;

    @NonNull
    public final TextView okBto;

    /**
     * This field is typed as the app's own CeilingMoveView, so the view with this id in the layout
     * must be that class for the generic lookup to assign it without a cast error.
     */
    @NonNull
    public final CeilingMoveView remoteLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView triangleIcon;

    /**
     * The constructor only stores references; bind has already checked every view before calling
     * it.
     */
    private CeilingPopRemoteGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat commonLayout, @NonNull TextView okBto,
            @NonNull CeilingMoveView remoteLayout, @NonNull TextView titleText,
            @NonNull ImageView triangleIcon) {
        this.rootView = rootView;
        this.commonLayout = commonLayout;
        this.okBto = okBto;
        this.remoteLayout = remoteLayout;
        this.titleText = titleText;
        this.triangleIcon = triangleIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CeilingPopRemoteGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CeilingPopRemoteGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps a single attachment
        // path for both overloads; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ceiling_pop_remote_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CeilingPopRemoteGuideBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // The labeled block works as an early exit: the first null lookup jumps past the return
        // with id holding that view's id. For example, if okBto is missing, id is R.id.okBto and
        // remoteLayout, titleText and triangleIcon are never searched.
        missingId: {
            id = R.id.commonLayout;
            LinearLayoutCompat commonLayout = ViewBindings.findChildViewById(rootView, id);
            if (commonLayout == null) {
                break missingId;
            }

            id = R.id.okBto;
            TextView okBto = ViewBindings.findChildViewById(rootView, id);
            if (okBto == null) {
                break missingId;
            }

            id = R.id.remoteLayout;
            // The result type is inferred from the variable, so a view of another class under this
            // id fails with ClassCastException rather than returning null.
            CeilingMoveView remoteLayout = ViewBindings.findChildViewById(rootView, id);
            if (remoteLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.triangleIcon;
            ImageView triangleIcon = ViewBindings.findChildViewById(rootView, id);
            if (triangleIcon == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root.
            return new CeilingPopRemoteGuideBinding((ConstraintLayout) rootView, commonLayout,
                    okBto, remoteLayout, titleText, triangleIcon);
        }
        // This point is only reachable via a break; it converts id to its resource name so the
        // exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
