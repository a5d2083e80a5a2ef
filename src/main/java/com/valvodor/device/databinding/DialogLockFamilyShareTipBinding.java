/*
 * Gives typed access to the dialog_lock_family_share_tip layout, whose root is a CardView holding
 * an acknowledge text button, close and picture images, a LinearLayout and three text views.
 * inflate builds the tree, and bind resolves all seven children by id before the private
 * constructor keeps them. Field names are camel case while some resource ids use underscores; for
 * example, btnIKnow is found through btn_i_know.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogLockFamilyShareTipBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnIKnow;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final LinearLayout llyAbout;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvTitle;

    private DialogLockFamilyShareTipBinding(@NonNull CardView rootView, @NonNull TextView btnIKnow,
            @NonNull ImageView ivClose, @NonNull ImageView ivPic, @NonNull LinearLayout llyAbout,
            @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnIKnow = btnIKnow;
        this.ivClose = ivClose;
        this.ivPic = ivPic;
        this.llyAbout = llyAbout;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLockFamilyShareTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLockFamilyShareTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given. Since the inflater never attaches, the
        // binding's root is the CardView itself.
        View root = inflater.inflate(R.layout.dialog_lock_family_share_tip, parent, false);
        // A null parent combined with attachToParent true ends in a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLockFamilyShareTipBinding bind(@NonNull View rootView) {
        int id;
        // The seven checks share one id variable. Each assignment comes before its lookup, so on a
        // break id names the view that was missing, not the last one found.
        missingId: {
            id = R.id.btn_i_know;
            TextView btnIKnow = ViewBindings.findChildViewById(rootView, id);
            if (btnIKnow == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivPic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.llyAbout;
            LinearLayout llyAbout = ViewBindings.findChildViewById(rootView, id);
            if (llyAbout == null) {
                break missingId;
            }

            id = R.id.tvContent1;
            TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tvContent2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to CardView, so a layout whose root is another type fails here even
            // after all children were found.
            return new DialogLockFamilyShareTipBinding((CardView) rootView, btnIKnow, ivClose, ivPic,
                    llyAbout, tvContent1, tvContent2, tvTitle);
        }
        // If only llyAbout is absent, the first three lookups succeed and the fourth breaks. The
        // message then carries the resource name for R.id.llyAbout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
