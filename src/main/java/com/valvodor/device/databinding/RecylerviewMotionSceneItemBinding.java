/*
 * Binds a card-shaped row with an icon, a relative layout and two text views. inflate builds the
 * row and passes it to bind, which first casts the root to CardView. It then looks up the four
 * children by id and throws with the resource name of the first missing one. The root is kept
 * twice, as rootView and cvMotionActionItem, and both point to the same card.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecylerviewMotionSceneItemBinding implements ViewBinding {
    @NonNull private final CardView rootView;

    /**
     * The same object that getRoot returns; bind takes it from the root rather than searching for
     * it.
     */
    @NonNull public final CardView cvMotionActionItem;

    @NonNull public final ImageView ivActionIcon;

    @NonNull public final RelativeLayout rlActionShow;

    @NonNull public final AppCompatTextView tvActionName;

    @NonNull public final AppCompatTextView tvActionRoom;

    private RecylerviewMotionSceneItemBinding(@NonNull CardView rootView,
            @NonNull CardView cvMotionActionItem,
            @NonNull ImageView ivActionIcon, @NonNull RelativeLayout rlActionShow,
            @NonNull AppCompatTextView tvActionName, @NonNull AppCompatTextView tvActionRoom) {
        this.rootView = rootView;
        this.cvMotionActionItem = cvMotionActionItem;
        this.ivActionIcon = ivActionIcon;
        this.rlActionShow = rlActionShow;
        this.tvActionName = tvActionName;
        this.tvActionRoom = tvActionRoom;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecylerviewMotionSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecylerviewMotionSceneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the card itself; addView below attaches it only
        // when asked.
        View root = inflater.inflate(R.layout.recylerview_motion_scene_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecylerviewMotionSceneItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a CardView fails with
            // ClassCastException even when every child is present. The line sits inside the block
            // but never breaks out of it.
            CardView cvMotionActionItem = (CardView) rootView;

            // Each id is set before its search, so a break leaves id naming the child that failed.
            id = R.id.ivActionIcon;
            ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivActionIcon == null) {
                break missingId;
            }

            id = R.id.rlActionShow;
            RelativeLayout rlActionShow = ViewBindings.findChildViewById(rootView, id);
            if (rlActionShow == null) {
                break missingId;
            }

            id = R.id.tvActionName;
            AppCompatTextView tvActionName = ViewBindings.findChildViewById(rootView, id);
            if (tvActionName == null) {
                break missingId;
            }

            id = R.id.tvActionRoom;
            AppCompatTextView tvActionRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvActionRoom == null) {
                break missingId;
            }

            // The first two arguments are the same card. This second cast cannot fail, because the
            // same cast already succeeded above.
            return new RecylerviewMotionSceneItemBinding((CardView) rootView, cvMotionActionItem,
                    ivActionIcon, rlActionShow, tvActionName, tvActionRoom);
        }
        // For example, a row without tvActionRoom reaches here after the first three lookups, with
        // id still holding R.id.tvActionRoom.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
