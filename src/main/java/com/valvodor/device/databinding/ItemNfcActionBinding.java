/*
 * Binds the NFC action list item, whose root is a LinearLayout, to its two TextViews. inflate
 * builds the hierarchy and passes the root to bind. bind looks up tvActionDesc and then
 * tvActionName, and returns a binding only when both are found; otherwise it throws with the
 * missing view's resource name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemNfcActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvActionDesc;

    @NonNull
    public final TextView tvActionName;

    /**
     * Called only from bind, after both children have been found.
     */
    private ItemNfcActionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActionDesc,
            @NonNull TextView tvActionName) {
        this.rootView = rootView;
        this.tvActionDesc = tvActionDesc;
        this.tvActionName = tvActionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNfcActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNfcActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the layout's own view rather than the parent;
        // attaching, if requested, happens on the next lines.
        View root = inflater.inflate(R.layout.item_nfc_action, parent, false);
        // Passing true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNfcActionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be named in the exception.
        int id;
        // If tvActionDesc is missing, the block is left at once, tvActionName is never searched,
        // and id still names tvActionDesc.
        missingId: {
            id = R.id.tvActionDesc;
            TextView tvActionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDesc == null) {
                break missingId;
            }

            id = R.id.tvActionName;
            TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
            if (tvActionName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemNfcActionBinding((LinearLayout) rootView, tvActionDesc, tvActionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
