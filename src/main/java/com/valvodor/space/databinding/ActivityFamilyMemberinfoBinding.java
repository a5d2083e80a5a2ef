/*
 * Holds typed references to the views of the activity_family_memberinfo layout, so callers reach
 * them without repeated lookups. You get an instance from inflate, which builds the layout and
 * then binds it, or from bind on a view tree inflated elsewhere. Both paths end in bind, which
 * resolves the eight child ids in a fixed order and throws on the first one absent. The fields are
 * final and set once in the private constructor, so a binding keeps pointing at the tree it was
 * built from.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * this class.
 */
public final class ActivityFamilyMemberinfoBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only by getRoot, which narrows the return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBaseInfo;

  @NonNull
  public final ConstraintLayout clFamilyRole;

  @NonNull
  public final LinearLayout reInvateLl;

  @NonNull
  public final AppCompatTextView revokeInvateTv;

  @NonNull
  public final AppCompatTextView sivEmail;

  @NonNull
  public final SettingItemView sivFamilyRole;

  @NonNull
  public final SettingItemView sivRemark;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityFamilyMemberinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBaseInfo, @NonNull ConstraintLayout clFamilyRole,
      @NonNull LinearLayout reInvateLl, @NonNull AppCompatTextView revokeInvateTv,
      @NonNull AppCompatTextView sivEmail, @NonNull SettingItemView sivFamilyRole,
      @NonNull SettingItemView sivRemark, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.clBaseInfo = clBaseInfo;
    this.clFamilyRole = clFamilyRole;
    this.reInvateLl = reInvateLl;
    this.revokeInvateTv = revokeInvateTv;
    this.sivEmail = sivEmail;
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
  public static ActivityFamilyMemberinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere and the caller must
    // add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here because with true LayoutInflater returns parent instead of the layout's
    // root, and bind would then search the wrong view; the parent is still passed so its layout
    // params apply to the root.
    View root = inflater.inflate(R.layout.activity_family_memberinfo, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMemberinfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Each step sets id before searching, so after a break id names the view that was not found;
    // for example, if clBaseInfo and clFamilyRole resolve but re_invate_ll does not, the message
    // names re_invate_ll and no later view is checked.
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

      id = R.id.re_invate_ll;
      LinearLayout reInvateLl = ViewBindings.findChildViewById(rootView, id);
      if (reInvateLl == null) {
        break missingId;
      }

      id = R.id.revoke_invate_tv;
      AppCompatTextView revokeInvateTv = ViewBindings.findChildViewById(rootView, id);
      if (revokeInvateTv == null) {
        break missingId;
      }

      id = R.id.sivEmail;
      AppCompatTextView sivEmail = ViewBindings.findChildViewById(rootView, id);
      if (sivEmail == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFamilyMemberinfoBinding((ConstraintLayout) rootView, clBaseInfo,
          clFamilyRole, reInvateLl, revokeInvateTv, sivEmail, sivFamilyRole, sivRemark, topbar);
    }
    // Reached only through a break; getResourceName turns the int id into its readable
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
