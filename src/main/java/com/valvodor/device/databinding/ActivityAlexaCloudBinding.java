/*
 * Binds the activity_alexa_cloud layout, whose root is a ConstraintLayout, to typed fields for its
 * action row, link status texts, state image and top bar. inflate builds the tree and hands it to
 * bind. bind finds each of the eight children by id in a fixed order and constructs the binding
 * only after every one is found. The first id not found stops the search and is named, by resource
 * name, in the NullPointerException thrown at the end.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAlexaCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionLy;

  @NonNull
  public final TextView cloudActionTv;

  @NonNull
  public final TextView cloudLinkDisconnectTips;

  @NonNull
  public final TextView cloudLinkTips;

  @NonNull
  public final TextView cloudLinked;

  @NonNull
  public final ImageView cloudStateIv;

  @NonNull
  public final TextView replaceLink;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityAlexaCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionLy, @NonNull TextView cloudActionTv,
      @NonNull TextView cloudLinkDisconnectTips, @NonNull TextView cloudLinkTips,
      @NonNull TextView cloudLinked, @NonNull ImageView cloudStateIv, @NonNull TextView replaceLink,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.actionLy = actionLy;
    this.cloudActionTv = cloudActionTv;
    this.cloudLinkDisconnectTips = cloudLinkDisconnectTips;
    this.cloudLinkTips = cloudLinkTips;
    this.cloudLinked = cloudLinked;
    this.cloudStateIv = cloudStateIv;
    this.replaceLink = replaceLink;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlexaCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, leaving the caller to decide where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlexaCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so attachment happens once, through the
    // addView below. A true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_alexa_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlexaCloudBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: actionLy is checked
      // first and topbar last.
      id = R.id.actionLy;
      LinearLayout actionLy = ViewBindings.findChildViewById(rootView, id);
      if (actionLy == null) {
        break missingId;
      }

      id = R.id.cloudActionTv;
      TextView cloudActionTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudActionTv == null) {
        break missingId;
      }

      id = R.id.cloudLinkDisconnectTips;
      TextView cloudLinkDisconnectTips = ViewBindings.findChildViewById(rootView, id);
      if (cloudLinkDisconnectTips == null) {
        break missingId;
      }

      id = R.id.cloudLinkTips;
      TextView cloudLinkTips = ViewBindings.findChildViewById(rootView, id);
      if (cloudLinkTips == null) {
        break missingId;
      }

      id = R.id.cloudLinked;
      TextView cloudLinked = ViewBindings.findChildViewById(rootView, id);
      if (cloudLinked == null) {
        break missingId;
      }

      id = R.id.cloudStateIv;
      ImageView cloudStateIv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStateIv == null) {
        break missingId;
      }

      id = R.id.replaceLink;
      TextView replaceLink = ViewBindings.findChildViewById(rootView, id);
      if (replaceLink == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups pass. Any other root
      // type throws ClassCastException instead of the missing-view exception.
      return new ActivityAlexaCloudBinding((ConstraintLayout) rootView, actionLy, cloudActionTv,
          cloudLinkDisconnectTips, cloudLinkTips, cloudLinked, cloudStateIv, replaceLink, topbar);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the message.
    // For a missing cloudLinked, id holds R.id.cloudLinked and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
