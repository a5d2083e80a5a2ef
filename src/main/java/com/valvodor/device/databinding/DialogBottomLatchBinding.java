/*
 * Gives typed access to the views of R.layout.dialog_bottom_latch through one object, so callers
 * read final fields instead of looking views up each time. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. So every instance holds all nine child views
 * plus the ConstraintLayout root. bind looks each child up by ID in a fixed order and throws on
 * the first one that is absent. A layout edit that drops or renames an ID therefore fails when the
 * binding is made, not later when the field is used.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;

public final class DialogBottomLatchBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it as ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final QMUIButton btnConfirm;

    @NonNull
    public final ConstraintLayout clWithLatch;

    @NonNull
    public final ConstraintLayout clWithOutLatch;

    @NonNull
    public final ImageView ivWithLatch;

    @NonNull
    public final ImageView ivWithOutLatch;

    @NonNull
    public final TextView tvNeedKey;

    @NonNull
    public final TextView tvNotNeedKey;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    private DialogBottomLatchBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton btnConfirm,
            @NonNull ConstraintLayout clWithLatch, @NonNull ConstraintLayout clWithOutLatch,
            @NonNull ImageView ivWithLatch, @NonNull ImageView ivWithOutLatch, @NonNull TextView tvNeedKey,
            @NonNull TextView tvNotNeedKey, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clWithLatch = clWithLatch;
        this.clWithOutLatch = clWithOutLatch;
        this.ivWithLatch = ivWithLatch;
        this.ivWithOutLatch = ivWithOutLatch;
        this.tvNeedKey = tvNeedKey;
        this.tvNotNeedKey = tvNotNeedKey;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
     * container; use the three-argument form when the view will sit inside a known parent.
     */
    @NonNull
    public static DialogBottomLatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomLatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attachToRoot, so parent only supplies LayoutParams here; the
        // explicit addView below does the attaching, and parent must be non-null when
        // attachToParent is true or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_bottom_latch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of dialog_bottom_latch: on success it is cast to ConstraintLayout,
     * and a root of any other type throws ClassCastException.
     */
    @NonNull
    public static DialogBottomLatchBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still holds the ID that failed; lookups
        // run in field order and only the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.btnConfirm;
            QMUIButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.clWithLatch;
            ConstraintLayout clWithLatch = ViewBindings.findChildViewById(rootView, id);
            if (clWithLatch == null) {
                break missingId;
            }

            id = R.id.clWithOutLatch;
            ConstraintLayout clWithOutLatch = ViewBindings.findChildViewById(rootView, id);
            if (clWithOutLatch == null) {
                break missingId;
            }

            id = R.id.ivWithLatch;
            ImageView ivWithLatch = ViewBindings.findChildViewById(rootView, id);
            if (ivWithLatch == null) {
                break missingId;
            }

            id = R.id.ivWithOutLatch;
            ImageView ivWithOutLatch = ViewBindings.findChildViewById(rootView, id);
            if (ivWithOutLatch == null) {
                break missingId;
            }

            id = R.id.tvNeedKey;
            TextView tvNeedKey = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedKey == null) {
                break missingId;
            }

            id = R.id.tvNotNeedKey;
            TextView tvNotNeedKey = ViewBindings.findChildViewById(rootView, id);
            if (tvNotNeedKey == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views.
            return new DialogBottomLatchBinding((ConstraintLayout) rootView, btnConfirm, clWithLatch, clWithOutLatch,
                    ivWithLatch, ivWithOutLatch, tvNeedKey, tvNotNeedKey, tvTitle, viewLine);
        }
        // Turns the numeric ID into its full resource name, in the form package:id/btnConfirm, for
        // the message; an ID absent from the resource table makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
