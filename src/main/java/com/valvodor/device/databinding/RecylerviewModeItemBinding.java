/*
 * Binds a list row whose root LinearLayout also serves as the rootLl field, plus a divider and a
 * text view. inflate creates the row and passes the root to bind, which looks up the two children
 * and throws naming the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecylerviewModeItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final View divider;

    /**
     * The same object that getRoot returns; bind takes it from the root itself rather than
     * searching for it.
     */
    @NonNull public final LinearLayout rootLl;

    @NonNull public final AppCompatTextView textItemName;

    private RecylerviewModeItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull LinearLayout rootLl, @NonNull AppCompatTextView textItemName) {
        this.rootView = rootView;
        this.divider = divider;
        this.rootLl = rootLl;
        this.textItemName = textItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecylerviewModeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecylerviewModeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment, when asked for, is done by
        // addView before binding.
        View root = inflater.inflate(R.layout.recylerview_mode_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecylerviewModeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This id comes from another module's R class rather than the app's own, so the
            // divider in this row must carry that module's id.
            id = com.tuya.ota.R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // This cast runs only after the divider was found. A root that is not a LinearLayout
            // then throws ClassCastException instead of the missing-id error.
            LinearLayout rootLl = (LinearLayout) rootView;

            id = R.id.text_item_name;
            AppCompatTextView textItemName = ViewBindings.findChildViewById(rootView, id);
            if (textItemName == null) {
                break missingId;
            }

            return new RecylerviewModeItemBinding((LinearLayout) rootView, divider, rootLl,
                    textItemName);
        }
        // The name reported is the id set last before the break, for example the text_item_name
        // entry when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
