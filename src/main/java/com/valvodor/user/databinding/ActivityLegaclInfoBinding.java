/*
 * Binds the activity_legacl_info layout to fields for a linear info list, three SettingItemView
 * rows and a top bar, with a ConstraintLayout root. Calls flow from either inflate overload into
 * bind. bind looks up the five ids in order and constructs the binding only after all are found,
 * so callers never see a partly filled instance.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

public final class ActivityLegaclInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast by callers; bind casts the passed view to
   * this type and fails with ClassCastException if it is anything else.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout infoList;

  @NonNull
  public final SettingItemView privacyPolicy;

  @NonNull
  public final SettingItemView safetyInformation;

  @NonNull
  public final SettingItemView termsOfUse;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityLegaclInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout infoList, @NonNull SettingItemView privacyPolicy,
      @NonNull SettingItemView safetyInformation, @NonNull SettingItemView termsOfUse,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.infoList = infoList;
    this.privacyPolicy = privacyPolicy;
    this.safetyInformation = safetyInformation;
    this.termsOfUse = termsOfUse;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegaclInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegaclInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand. Inflating with attachToRoot true
    // would return parent instead of the new root, and bind must receive the new root.
    View root = inflater.inflate(R.layout.activity_legacl_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegaclInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource ids use underscores while the fields use camel case. Lookup goes by id, so
      // renaming a field alone does not change which view it receives.
      id = R.id.info_list;
      LinearLayout infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      SettingItemView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.safety_information;
      SettingItemView safetyInformation = ViewBindings.findChildViewById(rootView, id);
      if (safetyInformation == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      SettingItemView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivityLegaclInfoBinding((ConstraintLayout) rootView, infoList, privacyPolicy,
          safetyInformation, termsOfUse, topbar);
    }
    // getResourceName turns the failing int id into its full name, such as
    // package:id/terms_of_use, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
