/*
 * Turns the dialog_hub_faq_content layout into a set of typed view references. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up seven
 * child views by id in a fixed order and stops at the first one it cannot find. When all seven are
 * present, it builds the binding with the root cast to LinearLayout. The constructor is private
 * and every field is final, so each binding holds a complete set of non-null views that never
 * change.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class DialogHubFaqContentBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind fills it by casting the inflated or supplied view, so the
   * layout's outer element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final TextView hubFaq;

  @NonNull
  public final ConstraintLayout hubFaqRl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * This constructor is reachable only from bind, which has already null-checked every argument,
   * so it simply stores the views.
   */
  private DialogHubFaqContentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView arrowIv, @NonNull TextView hubFaq,
      @NonNull ConstraintLayout hubFaqRl, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.arrowIv = arrowIv;
    this.hubFaq = hubFaq;
    this.hubFaqRl = hubFaqRl;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHubFaqContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHubFaqContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only so it can build layout params for the root, and it is
    // told not to attach. Attaching happens separately below, which is why attachToParent set to
    // true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_hub_faq_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHubFaqContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable holds the id that
      // failed. For example, if appbar is found but arrow_iv is not, the exception names arrow_iv,
      // and the later views are never searched.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.hub_faq;
      TextView hubFaq = ViewBindings.findChildViewById(rootView, id);
      if (hubFaq == null) {
        break missingId;
      }

      id = R.id.hub_faq_rl;
      ConstraintLayout hubFaqRl = ViewBindings.findChildViewById(rootView, id);
      if (hubFaqRl == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = com.tuya.sdk.log.R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This line runs only when all seven lookups returned a view; the cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogHubFaqContentBinding((LinearLayout) rootView, appbar, arrowIv, hubFaq,
          hubFaqRl, toolbar, toolbarBack, toolbarTitle);
    }
    // getResourceName expands the numeric id into its full package:type/entry name, so the message
    // reads as a resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
