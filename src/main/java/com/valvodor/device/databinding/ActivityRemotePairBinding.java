/*
 * Wraps the activity_remote_pair layout so its LinearLayout root and six required children are
 * reachable as typed fields. inflate builds the view tree and passes it to bind, and bind can also
 * be called on a tree built elsewhere; only bind calls the private constructor. Every field is set
 * once, after all lookups have succeeded, so a built binding holds no null view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityRemotePairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBackTip;

  @NonNull
  public final AppCompatTextView tvTitleShow;

  /**
   * Holds a nested binding rather than a raw view, so the children of that included part are
   * reached through its own fields, which bind fills by delegating below.
   */
  @NonNull
  public final ViewQuestTopPartBinding vPairQuestPart;

  private ActivityRemotePairBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivMenuBack,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvBackTip,
      @NonNull AppCompatTextView tvTitleShow, @NonNull ViewQuestTopPartBinding vPairQuestPart) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivMenuBack = ivMenuBack;
    this.toolbar = toolbar;
    this.tvBackTip = tvBackTip;
    this.tvTitleShow = tvTitleShow;
    this.vPairQuestPart = vPairQuestPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemotePairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemotePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be generated from it, while false keeps
    // inflate returning the root itself; attaching happens below, and with attachToParent true a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_remote_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemotePairBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This id and the toolbar id come from a separate R class; the lookup succeeds only if that
      // integer equals the id the layout gives the view.
      id = com.tuya.ota.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBackTip;
      AppCompatTextView tvBackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTip == null) {
        break missingId;
      }

      id = R.id.tvTitleShow;
      AppCompatTextView tvTitleShow = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleShow == null) {
        break missingId;
      }

      id = R.id.vPairQuestPart;
      View vPairQuestPart = ViewBindings.findChildViewById(rootView, id);
      if (vPairQuestPart == null) {
        break missingId;
      }
      ViewQuestTopPartBinding binding_vPairQuestPart = ViewQuestTopPartBinding.bind(vPairQuestPart);

      return new ActivityRemotePairBinding((LinearLayout) rootView, fragmentContainer, ivMenuBack,
          toolbar, tvBackTip, tvTitleShow, binding_vPairQuestPart);
    }
    // Reached only through a break, so id still holds the failed lookup; if toolbar and tvBackTip
    // are both absent, toolbar is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
