/*
 * Wraps item_unified_guide_page, whose root is a NestedScrollView containing a LinearLayout
 * reached as llContent. Either inflate method builds the tree and calls bind. bind finds llContent
 * or throws a NullPointerException that names it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * View binding for {@code item_unified_guide_page.xml}.
 */
public final class ItemUnifiedGuidePageBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final LinearLayout llContent;

    /**
     * The constructor is private, so the only way to get an instance is through bind after
     * llContent has been found.
     */
    private ItemUnifiedGuidePageBinding(NestedScrollView rootView, LinearLayout llContent) {
        this.rootView = rootView;
        this.llContent = llContent;
    }

    /** Returns this layout's root {@link NestedScrollView}. */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ItemUnifiedGuidePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation, so parent may be null only when attachToParent
     * is false.
     */
    public static ItemUnifiedGuidePageBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_unified_guide_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUnifiedGuidePageBinding bind(View rootView) {
        int id;
        // With a single lookup, any failure in this block names llContent.
        missingId: {
            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // The root must be the NestedScrollView itself; calling bind with another root type
            // fails with ClassCastException.
            return new ItemUnifiedGuidePageBinding((NestedScrollView) rootView, llContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
