/*
 * Gives callers typed access to the icon and name views of the item_scenes_more layout, so they
 * need not look them up again. Both inflate overloads build the view tree and then pass it to
 * bind, which is the only place the fields are resolved. bind can also be called directly on a
 * tree inflated elsewhere. A binding never changes once built, and building it fails with an
 * exception that names the first missing id rather than leaving a field null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Layout bindings for {@code item_scenes_more.xml}.
 */
public final class ItemScenesMoreBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivIcon;

    public final TextView tvName;

    private ItemScenesMoreBinding(LinearLayout rootView, ImageView ivIcon,
        TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is never attached and gets no layout params from a
     * container.
     */
    public static ItemScenesMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemScenesMoreBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false here, so when attachToParent is true the parent must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.item_scenes_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemScenesMoreBinding bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first view
        // not found; ivIcon is checked before tvName.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout; any other root type
            // throws ClassCastException.
            return new ItemScenesMoreBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
