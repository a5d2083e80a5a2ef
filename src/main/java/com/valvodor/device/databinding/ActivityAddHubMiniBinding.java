/*
 * Inflates or binds the activity_add_hub_mini layout and exposes its required views as final
 * fields, failing fast if any of them is absent. Both inflate overloads end in bind, which looks
 * up each view by id in a fixed order. The included next-button view is wrapped in its own
 * ViewNextButtonBinding, and the results go to the private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddHubMiniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHubMiniLogo;

  @NonNull
  public final AppCompatTextView text2Tv;

  @NonNull
  public final QMUITopBarLayout topbarAddHubMini;

  @NonNull
  public final ViewNextButtonBinding vNextButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityAddHubMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHubMiniLogo, @NonNull AppCompatTextView text2Tv,
      @NonNull QMUITopBarLayout topbarAddHubMini, @NonNull ViewNextButtonBinding vNextButton) {
    this.rootView = rootView;
    this.ivHubMiniLogo = ivHubMiniLogo;
    this.text2Tv = text2Tv;
    this.topbarAddHubMini = topbarAddHubMini;
    this.vNextButton = vNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHubMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHubMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Parent can still supply layout params. When attachToParent is true, parent must
    // not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_add_hub_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHubMiniBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the right view.
      // Views found before a miss are simply dropped.
      id = R.id.ivHubMiniLogo;
      AppCompatImageView ivHubMiniLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHubMiniLogo == null) {
        break missingId;
      }

      id = R.id.text2_tv;
      AppCompatTextView text2Tv = ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      id = R.id.topbarAddHubMini;
      QMUITopBarLayout topbarAddHubMini = ViewBindings.findChildViewById(rootView, id);
      if (topbarAddHubMini == null) {
        break missingId;
      }

      id = R.id.vNextButton;
      View vNextButton = ViewBindings.findChildViewById(rootView, id);
      if (vNextButton == null) {
        break missingId;
      }
      // The include is first found as a plain View and then bound by ViewNextButtonBinding, so its
      // own children are checked there and any failure surfaces from that call.
      ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException.
      return new ActivityAddHubMiniBinding((ConstraintLayout) rootView, ivHubMiniLogo, text2Tv,
          topbarAddHubMini, binding_vNextButton);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
