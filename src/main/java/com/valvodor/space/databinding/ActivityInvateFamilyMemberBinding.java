/*
 * Binds the activity_invate_family_member layout, exposing its two section containers, the next_tv
 * text view, two SettingItemView rows and the top bar as typed final fields. inflate builds the
 * view tree and hands it to bind, and bind can also be called directly on a tree created
 * elsewhere. bind looks up the six ids in a fixed order: either all of them resolve and a binding
 * is built, or it throws naming the first id that is missing.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

public final class ActivityInvateFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBaseInfo;

  @NonNull
  public final ConstraintLayout clFamilyRole;

  @NonNull
  public final AppCompatTextView nextTv;

  @NonNull
  public final SettingItemView sivFamilyRole;

  @NonNull
  public final SettingItemView sivRemark;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so that every instance passes through bind's null checks before its fields are set.
   */
  private ActivityInvateFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseInfo, @NonNull ConstraintLayout clFamilyRole,
      @NonNull AppCompatTextView nextTv, @NonNull SettingItemView sivFamilyRole,
      @NonNull SettingItemView sivRemark, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.clBaseInfo = clBaseInfo;
    this.clFamilyRole = clFamilyRole;
    this.nextTv = nextTv;
    this.sivFamilyRole = sivFamilyRole;
    this.sivRemark = sivRemark;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvateFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the caller is responsible for attaching
    // getRoot() to something.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvateFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the call returns the layout's own root
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_invate_family_member, parent, false);
    // The parent gets the root only when asked; a true flag with a null parent fails in addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvateFamilyMemberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Worked case: if every view except topbar resolves, id holds R.id.topbar when the break
    // fires, and that is the name reported below.
    missingId: {
      id = R.id.clBaseInfo;
      ConstraintLayout clBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (clBaseInfo == null) {
        break missingId;
      }

      id = R.id.clFamilyRole;
      ConstraintLayout clFamilyRole = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyRole == null) {
        break missingId;
      }

      id = R.id.next_tv;
      AppCompatTextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.sivFamilyRole;
      SettingItemView sivFamilyRole = ViewBindings.findChildViewById(rootView, id);
      if (sivFamilyRole == null) {
        break missingId;
      }

      id = R.id.sivRemark;
      SettingItemView sivRemark = ViewBindings.findChildViewById(rootView, id);
      if (sivRemark == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; if it is not, the cast throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityInvateFamilyMemberBinding((ConstraintLayout) rootView, clBaseInfo,
          clFamilyRole, nextTv, sivFamilyRole, sivRemark, topbar);
    }
    // Converts the failing id to its resource name so the message shows a readable entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
