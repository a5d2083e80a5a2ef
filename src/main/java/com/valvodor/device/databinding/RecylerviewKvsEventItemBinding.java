/*
 * Holds direct references to the child views of one list row so callers can read and set them
 * without repeated lookups. inflate builds the row from its layout resource, optionally adds it to
 * a parent, and hands the root to bind. bind finds each required child by id in a fixed order and
 * either constructs the binding or throws, naming the first id it could not find. The constructor
 * is private, so every instance comes through bind with all ten children found.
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

public final class RecylerviewKvsEventItemBinding implements ViewBinding {
    /**
     * Top-level view of the row, kept private and reachable only through getRoot.
     */
    @NonNull private final LinearLayoutCompat rootView;

    @NonNull public final ConstraintLayout clEventItem;

    @NonNull public final ImageView ivEventPic;

    @NonNull public final ImageView ivEventTypeIcon;

    @NonNull public final TextView tvEventContent;

    @NonNull public final TextView tvEventDate;

    @NonNull public final TextView tvEventTime;

    @NonNull public final View vDivideLine;

    @NonNull public final View vItemBottomBg;

    @NonNull public final View vItemLastBg;

    @NonNull public final View vItemTopBg;

    /**
     * Only stores the references; all lookup and checking has already happened in bind.
     */
    private RecylerviewKvsEventItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ConstraintLayout clEventItem, @NonNull ImageView ivEventPic,
            @NonNull ImageView ivEventTypeIcon, @NonNull TextView tvEventContent,
            @NonNull TextView tvEventDate, @NonNull TextView tvEventTime,
            @NonNull View vDivideLine, @NonNull View vItemBottomBg, @NonNull View vItemLastBg,
            @NonNull View vItemTopBg) {
        this.rootView = rootView;
        this.clEventItem = clEventItem;
        this.ivEventPic = ivEventPic;
        this.ivEventTypeIcon = ivEventTypeIcon;
        this.tvEventContent = tvEventContent;
        this.tvEventDate = tvEventDate;
        this.tvEventTime = tvEventTime;
        this.vDivideLine = vDivideLine;
        this.vItemBottomBg = vItemBottomBg;
        this.vItemLastBg = vItemLastBg;
        this.vItemTopBg = vItemTopBg;
    }

    /**
     * Returns the same root instance that bind received, typed as the layout's top-level class.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Form with no parent, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static RecylerviewKvsEventItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecylerviewKvsEventItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent is still passed so the root's
        // layout params are created for that container type. Because of this, the inflater returns
        // the row root rather than the parent.
        View root = inflater.inflate(R.layout.recylerview_kvs_event_item, parent, false);
        if (attachToParent) {
            // Attachment is done here by hand, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecylerviewKvsEventItemBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched for. It is set before each search, so when a break
        // leaves the block it names exactly the child that was missing.
        int id;
        // Labeled block used as a jump target: any missing child breaks out to the error path
        // below, skipping the remaining lookups and the constructor.
        missingId:
        {
            id = R.id.clEventItem;
            // The result is typed by the assignment target. A view with this id but of an
            // incompatible class fails with a ClassCastException instead of reaching the null
            // check.
            ConstraintLayout clEventItem = ViewBindings.findChildViewById(rootView, id);
            if (clEventItem == null) {
                break missingId;
            }

            id = R.id.ivEventPic;
            ImageView ivEventPic = ViewBindings.findChildViewById(rootView, id);
            if (ivEventPic == null) {
                break missingId;
            }

            id = R.id.ivEventTypeIcon;
            ImageView ivEventTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEventTypeIcon == null) {
                break missingId;
            }

            id = R.id.tvEventContent;
            TextView tvEventContent = ViewBindings.findChildViewById(rootView, id);
            if (tvEventContent == null) {
                break missingId;
            }

            id = R.id.tvEventDate;
            TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEventDate == null) {
                break missingId;
            }

            id = R.id.tvEventTime;
            TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEventTime == null) {
                break missingId;
            }

            id = R.id.vDivideLine;
            View vDivideLine = ViewBindings.findChildViewById(rootView, id);
            if (vDivideLine == null) {
                break missingId;
            }

            id = R.id.vItemBottomBg;
            View vItemBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (vItemBottomBg == null) {
                break missingId;
            }

            id = R.id.vItemLastBg;
            View vItemLastBg = ViewBindings.findChildViewById(rootView, id);
            if (vItemLastBg == null) {
                break missingId;
            }

            id = R.id.vItemTopBg;
            View vItemTopBg = ViewBindings.findChildViewById(rootView, id);
            if (vItemTopBg == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The root cast throws ClassCastException
            // if the layout's top-level view is not a LinearLayoutCompat.
            return new RecylerviewKvsEventItemBinding((LinearLayoutCompat) rootView, clEventItem,
                    ivEventPic, ivEventTypeIcon, tvEventContent, tvEventDate, tvEventTime,
                    vDivideLine, vItemBottomBg, vItemLastBg, vItemTopBg);
        }
        // Turns the numeric id into its full resource name. For example, when the date text view
        // is absent, id still holds R.id.tvEventDate and the message ends with a name of the form
        // package:id/tvEventDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
