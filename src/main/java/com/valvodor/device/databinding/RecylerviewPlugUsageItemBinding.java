/*
 * Binds a card-shaped usage row holding an arrow image and three text views, grouped under an
 * inner ConstraintLayout. inflate creates the card and hands it to bind, which finds the five
 * children by id in order and throws naming the first missing one. The card itself is exposed only
 * through getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecylerviewPlugUsageItemBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    @NonNull public final AppCompatImageView arrowIv;

    @NonNull public final AppCompatTextView monthTv;

    /**
     * Unlike the root-based field in the mode row, this is an inner view found under R.id.root_ll.
     * getRoot() and rootLl are different objects.
     */
    @NonNull public final ConstraintLayout rootLl;

    @NonNull public final AppCompatTextView usageTv;

    @NonNull public final AppCompatTextView yearTv;

    private RecylerviewPlugUsageItemBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView arrowIv, @NonNull AppCompatTextView monthTv,
            @NonNull ConstraintLayout rootLl, @NonNull AppCompatTextView usageTv,
            @NonNull AppCompatTextView yearTv) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.monthTv = monthTv;
        this.rootLl = rootLl;
        this.usageTv = usageTv;
        this.yearTv = yearTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecylerviewPlugUsageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecylerviewPlugUsageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The card is returned unattached, and addView
        // attaches it only when asked.
        View root = inflater.inflate(R.layout.recylerview_plug_usage_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecylerviewPlugUsageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each id is set before its search. For example, if month_tv is absent, arrow_iv was
            // already found and id holds R.id.month_tv. The remaining lookups for root_ll,
            // usage_tv and year_tv are then skipped.
            id = R.id.arrow_iv;
            AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.month_tv;
            AppCompatTextView monthTv = ViewBindings.findChildViewById(rootView, id);
            if (monthTv == null) {
                break missingId;
            }

            id = R.id.root_ll;
            ConstraintLayout rootLl = ViewBindings.findChildViewById(rootView, id);
            if (rootLl == null) {
                break missingId;
            }

            id = R.id.usage_tv;
            AppCompatTextView usageTv = ViewBindings.findChildViewById(rootView, id);
            if (usageTv == null) {
                break missingId;
            }

            id = R.id.year_tv;
            AppCompatTextView yearTv = ViewBindings.findChildViewById(rootView, id);
            if (yearTv == null) {
                break missingId;
            }

            // The card cast runs only after all five lookups succeed; a root of another class
            // throws ClassCastException here.
            return new RecylerviewPlugUsageItemBinding((CardView) rootView, arrowIv, monthTv,
                    rootLl, usageTv, yearTv);
        }
        // Converts the stored id to its resource name for the message below. getResourceName
        // throws its own exception if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
