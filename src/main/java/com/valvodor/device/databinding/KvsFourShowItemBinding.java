/*
 * Holds typed references to one KvsBigShowView, four KvsSmallShowView instances and six plain View
 * children of the kvs_four_show_item layout, whose root must be a ConstraintLayout. Either inflate
 * method builds that layout and passes its root to bind. bind looks up all eleven children by ID
 * in a fixed order and creates the binding only when every one is found. Otherwise it throws,
 * naming the first ID it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.kvs.view.KvsBigShowView;
import com.valvodor.device.impl.kvs.view.KvsSmallShowView;

public final class KvsFourShowItemBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, which returns this same object
   * on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KvsBigShowView vBigKvs;

  /**
   * These six are plain Views with no narrower type, so callers get only the View API on them
   * without a cast.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vLine6;

  @NonNull
  public final KvsSmallShowView vSmallCamera1;

  @NonNull
  public final KvsSmallShowView vSmallCamera2;

  @NonNull
  public final KvsSmallShowView vSmallCamera3;

  @NonNull
  public final KvsSmallShowView vSmallCamera4;

  /**
   * Private, so bind is the only path that builds an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private KvsFourShowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull KvsBigShowView vBigKvs, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5, @NonNull View vLine6,
      @NonNull KvsSmallShowView vSmallCamera1, @NonNull KvsSmallShowView vSmallCamera2,
      @NonNull KvsSmallShowView vSmallCamera3, @NonNull KvsSmallShowView vSmallCamera4) {
    this.rootView = rootView;
    this.vBigKvs = vBigKvs;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vSmallCamera1 = vSmallCamera1;
    this.vSmallCamera2 = vSmallCamera2;
    this.vSmallCamera3 = vSmallCamera3;
    this.vSmallCamera4 = vSmallCamera4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KvsFourShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KvsFourShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent,
    // while a non-null parent still supplies layout params. Attaching is then done by hand, so
    // passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.kvs_four_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KvsFourShowItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when the labeled block is left by break, it still
    // holds the ID of the first view that was not found.
    missingId: {
      id = R.id.vBigKvs;
      KvsBigShowView vBigKvs = ViewBindings.findChildViewById(rootView, id);
      if (vBigKvs == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.vLine5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.vLine6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      id = R.id.vSmallCamera1;
      KvsSmallShowView vSmallCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (vSmallCamera1 == null) {
        break missingId;
      }

      id = R.id.vSmallCamera2;
      KvsSmallShowView vSmallCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (vSmallCamera2 == null) {
        break missingId;
      }

      id = R.id.vSmallCamera3;
      KvsSmallShowView vSmallCamera3 = ViewBindings.findChildViewById(rootView, id);
      if (vSmallCamera3 == null) {
        break missingId;
      }

      id = R.id.vSmallCamera4;
      KvsSmallShowView vSmallCamera4 = ViewBindings.findChildViewById(rootView, id);
      if (vSmallCamera4 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new KvsFourShowItemBinding((ConstraintLayout) rootView, vBigKvs, vLine1, vLine2,
          vLine3, vLine4, vLine5, vLine6, vSmallCamera1, vSmallCamera2, vSmallCamera3,
          vSmallCamera4);
    }
    // getResourceName turns the ID into its package:type/entry form. For example, if only vLine3
    // is absent, the first three lookups pass, id holds R.id.vLine3, and the message ends in
    // id/vLine3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
