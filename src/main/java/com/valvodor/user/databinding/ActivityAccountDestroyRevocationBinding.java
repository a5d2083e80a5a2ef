/*
 * Binds the activity_account_destroy_revocation layout: inflate builds the tree and bind finds six
 * required children beneath a ConstraintLayout root. Four of the looked-up ids, contentLayout,
 * destroyBto, imageBg and topbar, carry the same names as in the init screen's binding, while
 * revocationDes1 and revocationTitle are specific to this layout. Any absent child stops bind with
 * a NullPointerException naming it, so a constructed binding never has null fields.
 */
package com.valvodor.user.databinding;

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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAccountDestroyRevocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView destroyBto;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final TextView revocationDes1;

  @NonNull
  public final TextView revocationTitle;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityAccountDestroyRevocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView destroyBto,
      @NonNull ImageView imageBg, @NonNull TextView revocationDes1,
      @NonNull TextView revocationTitle, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.destroyBto = destroyBto;
    this.imageBg = imageBg;
    this.revocationDes1 = revocationDes1;
    this.revocationTitle = revocationTitle;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDestroyRevocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDestroyRevocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; inflation never attaches it.
    View root = inflater.inflate(R.layout.activity_account_destroy_revocation, parent, false);
    if (attachToParent) {
      // Attaching manually after inflation keeps one code path for both flag values, but needs a
      // non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDestroyRevocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if revocationTitle is absent, the first four lookups succeed, id is left at
    // R.id.revocationTitle, and the thrown message gives that resource name.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.destroyBto;
      TextView destroyBto = ViewBindings.findChildViewById(rootView, id);
      if (destroyBto == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.revocationDes1;
      TextView revocationDes1 = ViewBindings.findChildViewById(rootView, id);
      if (revocationDes1 == null) {
        break missingId;
      }

      id = R.id.revocationTitle;
      TextView revocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (revocationTitle == null) {
        break missingId;
      }

      id = R.id.topbar;
      // The result is assigned as QMUITopBarLayout, so a different view class under the topbar id
      // fails with ClassCastException here instead of reaching the missing-view path.
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityAccountDestroyRevocationBinding((ConstraintLayout) rootView, contentLayout,
          destroyBto, imageBg, revocationDes1, revocationTitle, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
