/*
 * Binds the family_member_item layout: a ConstraintLayout root holding two AppCompatImageViews and
 * two text views. inflate reads the layout and hands its root to bind. bind finds the four
 * children by id in a fixed order, then builds the binding; the first child not found makes bind
 * throw instead. rootCardView is not looked up at all, because it is the root itself, so it and
 * getRoot return the same object.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FamilyMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatTextView memberNameTv;

  @NonNull
  public final TextView memberRoleTv;

  /**
   * Same object as rootView; bind sets it from the root rather than by an id search.
   */
  @NonNull
  public final ConstraintLayout rootCardView;

  private FamilyMemberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull AppCompatImageView iconIv,
      @NonNull AppCompatTextView memberNameTv, @NonNull TextView memberRoleTv,
      @NonNull ConstraintLayout rootCardView) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
    this.memberNameTv = memberNameTv;
    this.memberRoleTv = memberRoleTv;
    this.rootCardView = rootCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only lends layout params. The addView below does
    // the attaching and throws NullPointerException when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.family_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      // Assigning the found view to AppCompatImageView throws ClassCastException if the view with
      // this id is of another class; the same holds for each typed lookup below.
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.member_name_tv;
      AppCompatTextView memberNameTv = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTv == null) {
        break missingId;
      }

      id = R.id.member_role_tv;
      TextView memberRoleTv = ViewBindings.findChildViewById(rootView, id);
      if (memberRoleTv == null) {
        break missingId;
      }

      // No lookup is needed because the layout's root fills this role. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootCardView = (ConstraintLayout) rootView;

      return new FamilyMemberItemBinding((ConstraintLayout) rootView, arrowIv, iconIv,
          memberNameTv, memberRoleTv, rootCardView);
    }
    // Only reached via break, with id left at the lookup that failed. If the first three children
    // were found but member_role_tv was not, the message names member_role_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
