/*
 * Gives typed access to the user screen layout, rooted at a ConstraintLayout, through twenty-one
 * references. These cover a ScrollView, several SBTableView rows, image and text views, an
 * AppCompatCheckBox, a QMUIAlphaImageButton and a QMUIButton. Both inflate overloads build
 * R.layout.fragment_user and pass its root to bind. bind looks up every ID in the order the fields
 * are declared and calls the private constructor only after all succeed. Instances therefore exist
 * only fully populated, and since the fields are final, each binding keeps the same views for its
 * lifetime.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.milebex.ui.list.SBTableView;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton btnMore;

  /**
   * AppCompatCheckBox is a CompoundButton, so its checked state is read and changed through the
   * standard CompoundButton methods.
   */
  @NonNull
  public final AppCompatCheckBox cbSubEmail;

  @NonNull
  public final ConstraintLayout clSubEmail;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final SBTableView familyItem;

  @NonNull
  public final FrameLayout feedbackLayout;

  /**
   * Typed as a plain View, so only View members such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View feedbackRedPoint;

  @NonNull
  public final SBTableView feedbackSetting;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLoginTag;

  @NonNull
  public final SBTableView iveAccount;

  @NonNull
  public final SBTableView legalInfoSetting;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final SBTableView notificationPreference;

  @NonNull
  public final SBTableView preferenceSetting;

  @NonNull
  public final SBTableView sivFirmwareFix;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final QMUIButton tvSignOut;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so bind is the only way to create an instance. bind calls it only after every lookup
   * has returned a non-null view.
   */
  private FragmentUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton btnMore, @NonNull AppCompatCheckBox cbSubEmail,
      @NonNull ConstraintLayout clSubEmail, @NonNull ConstraintLayout clUserInfo,
      @NonNull SBTableView familyItem, @NonNull FrameLayout feedbackLayout,
      @NonNull View feedbackRedPoint, @NonNull SBTableView feedbackSetting,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivLoginTag, @NonNull SBTableView iveAccount,
      @NonNull SBTableView legalInfoSetting, @NonNull LinearLayout llFunction,
      @NonNull SBTableView notificationPreference, @NonNull SBTableView preferenceSetting,
      @NonNull SBTableView sivFirmwareFix, @NonNull ScrollView svContent,
      @NonNull TextView tvConfirm, @NonNull QMUIButton tvSignOut, @NonNull TextView tvUserName,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.cbSubEmail = cbSubEmail;
    this.clSubEmail = clSubEmail;
    this.clUserInfo = clUserInfo;
    this.familyItem = familyItem;
    this.feedbackLayout = feedbackLayout;
    this.feedbackRedPoint = feedbackRedPoint;
    this.feedbackSetting = feedbackSetting;
    this.ivAvatar = ivAvatar;
    this.ivLoginTag = ivLoginTag;
    this.iveAccount = iveAccount;
    this.legalInfoSetting = legalInfoSetting;
    this.llFunction = llFunction;
    this.notificationPreference = notificationPreference;
    this.preferenceSetting = preferenceSetting;
    this.sivFirmwareFix = sivFirmwareFix;
    this.svContent = svContent;
    this.tvConfirm = tvConfirm;
    this.tvSignOut = tvSignOut;
    this.tvUserName = tvUserName;
    this.tvVersionName = tvVersionName;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from a parent; they are
    // applied only once the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. The root is attached by the explicit addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // For instance, if the layout lacks feedback_setting, id is R.id.feedback_setting at the
    // break. ivAvatar and every later lookup are skipped, so when several views are missing, only
    // the first in this order is reported.
    missingId: {
      id = R.id.btnMore;
      // findChildViewById returns a generic view cast to the local's type. If the view under an ID
      // has a different class, that cast fails with ClassCastException rather than the missing-ID
      // error below.
      QMUIAlphaImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cbSubEmail;
      AppCompatCheckBox cbSubEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbSubEmail == null) {
        break missingId;
      }

      id = R.id.clSubEmail;
      ConstraintLayout clSubEmail = ViewBindings.findChildViewById(rootView, id);
      if (clSubEmail == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.familyItem;
      SBTableView familyItem = ViewBindings.findChildViewById(rootView, id);
      if (familyItem == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      FrameLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedbackRedPoint;
      View feedbackRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRedPoint == null) {
        break missingId;
      }

      id = R.id.feedback_setting;
      SBTableView feedbackSetting = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSetting == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLoginTag;
      ImageView ivLoginTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginTag == null) {
        break missingId;
      }

      id = R.id.iveAccount;
      SBTableView iveAccount = ViewBindings.findChildViewById(rootView, id);
      if (iveAccount == null) {
        break missingId;
      }

      id = R.id.legal_info_setting;
      SBTableView legalInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (legalInfoSetting == null) {
        break missingId;
      }

      id = R.id.llFunction;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.notification_preference;
      SBTableView notificationPreference = ViewBindings.findChildViewById(rootView, id);
      if (notificationPreference == null) {
        break missingId;
      }

      id = R.id.preference_setting;
      SBTableView preferenceSetting = ViewBindings.findChildViewById(rootView, id);
      if (preferenceSetting == null) {
        break missingId;
      }

      id = R.id.sivFirmwareFix;
      SBTableView sivFirmwareFix = ViewBindings.findChildViewById(rootView, id);
      if (sivFirmwareFix == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSignOut;
      QMUIButton tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many share the types
      // SBTableView, TextView or ConstraintLayout, so swapping two would still compile but bind
      // the wrong views.
      return new FragmentUserBinding((ConstraintLayout) rootView, btnMore, cbSubEmail, clSubEmail,
          clUserInfo, familyItem, feedbackLayout, feedbackRedPoint, feedbackSetting, ivAvatar,
          ivLoginTag, iveAccount, legalInfoSetting, llFunction, notificationPreference,
          preferenceSetting, sivFirmwareFix, svContent, tvConfirm, tvSignOut, tvUserName,
          tvVersionName);
    }
    // Only reached via a break; getResourceName gives the name in Android's package:type/entry
    // form, which the message below includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
