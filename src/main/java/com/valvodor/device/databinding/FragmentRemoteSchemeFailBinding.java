/*
 * Binds the fragment_remote_scheme_fail layout to typed references to one image view, four text
 * views and its ConstraintLayout root. The inflate overloads feed into bind, which checks each
 * child in turn before building the object. If any child is absent, no binding is returned; bind
 * throws a NullPointerException naming that child's resource id.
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

public final class FragmentRemoteSchemeFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCustom;

  @NonNull
  public final AppCompatTextView tvFailText;

  @NonNull
  public final AppCompatTextView tvFailTip;

  @NonNull
  public final AppCompatTextView tvManualMatch;

  /**
   * This constructor is private, so instances come only from bind. It stores references without
   * checking them, because bind has already rejected nulls.
   */
  private FragmentRemoteSchemeFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvCustom,
      @NonNull AppCompatTextView tvFailText, @NonNull AppCompatTextView tvFailTip,
      @NonNull AppCompatTextView tvManualMatch) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCustom = tvCustom;
    this.tvFailText = tvFailText;
    this.tvFailTip = tvFailTip;
    this.tvManualMatch = tvManualMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSchemeFailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload forwards a null parent and false, so the result is detached and the root has
    // no layout params from a container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSchemeFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It passes false to the inflater so the returned view is the layout root, not the parent;
    // attachment, when requested, happens on the following lines.
    View root = inflater.inflate(R.layout.fragment_remote_scheme_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSchemeFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the labeled block by break is the only way to reach the throw below. A normal pass
    // through it ends in the return.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        // For example, if tvCustom were also missing, it would not be reported: this break leaves
        // id equal to R.id.ivIcon.
        break missingId;
      }

      id = R.id.tvCustom;
      AppCompatTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvFailText;
      AppCompatTextView tvFailText = ViewBindings.findChildViewById(rootView, id);
      if (tvFailText == null) {
        break missingId;
      }

      id = R.id.tvFailTip;
      AppCompatTextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      id = R.id.tvManualMatch;
      AppCompatTextView tvManualMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvManualMatch == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so passing any other root type throws
      // ClassCastException here, after the five lookups succeed.
      return new FragmentRemoteSchemeFailBinding((ConstraintLayout) rootView, ivIcon, tvCustom,
          tvFailText, tvFailTip, tvManualMatch);
    }
    // getResourceName gives the full resource name for the failed id, so the exception message
    // points at the entry in the layout, not at a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
