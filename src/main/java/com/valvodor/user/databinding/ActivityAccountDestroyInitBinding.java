/*
 * Binds the activity_account_destroy_init layout: inflate builds it and bind resolves six required
 * children under a ConstraintLayout root, one of them a QMUITopBarLayout. Lookups run one after
 * another and stop at the first absent id, which is then reported by resource name in a
 * NullPointerException. The fields are final and set only through the private constructor, so a
 * returned binding holds every view.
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

public final class ActivityAccountDestroyInitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView destroyBto;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final TextView noticeDes1;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityAccountDestroyInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView destroyBto,
      @NonNull ImageView imageBg, @NonNull TextView noticeDes1, @NonNull TextView noticeText,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.destroyBto = destroyBto;
    this.imageBg = imageBg;
    this.noticeDes1 = noticeDes1;
    this.noticeText = noticeText;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDestroyInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDestroyInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attaching waits for the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_account_destroy_init, parent, false);
    // This branch dereferences parent, so a true flag with a null parent cannot work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDestroyInitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if noticeDes1 is missing, contentLayout, destroyBto and imageBg are found, id holds
    // R.id.noticeDes1 at the break, and that name appears in the exception.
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

      id = R.id.noticeDes1;
      TextView noticeDes1 = ViewBindings.findChildViewById(rootView, id);
      if (noticeDes1 == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.topbar;
      // findChildViewById returns its result through a generic type, so a view of another class
      // under this id throws ClassCastException at this assignment rather than yielding null.
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root cast happens last, after all six children were found, and fails if the layout
      // root is not a ConstraintLayout.
      return new ActivityAccountDestroyInitBinding((ConstraintLayout) rootView, contentLayout,
          destroyBto, imageBg, noticeDes1, noticeText, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
