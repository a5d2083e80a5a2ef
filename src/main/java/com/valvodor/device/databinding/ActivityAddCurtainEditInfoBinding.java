/*
 * Binds the curtain edit-info layout, with name and room rows, to typed references. Both inflate
 * overloads build the tree from activity_add_curtain_edit_info and pass it to bind. bind checks
 * eight required children in declaration order and keeps them in final fields. getRoot returns the
 * ConstraintLayout given to bind, and the first absent child ends binding with a
 * NullPointerException naming its resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The Class ActivityAddCurtainEditInfoBinding.
 *
 * ViewBinding class for activity_add_curtain_edit_info.xml
 *
 */
public final class ActivityAddCurtainEditInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final AppCompatEditText etDeviceName;

  /**
   * Typed AppCompatTextView rather than an edit text, and bind looks it up with that type, so it
   * cannot be used as the editable field etDeviceName is.
   */
  @NonNull
  public final AppCompatTextView etRooName;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivSelectRoom;

  /**
   * The two LinearLayout fields are container rows found by id, separate from the root, which
   * stays in rootView.
   */
  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llDeviceRoom;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private; instances exist only once bind has found all eight children.
   */
  private ActivityAddCurtainEditInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull AppCompatEditText etDeviceName,
      @NonNull AppCompatTextView etRooName, @NonNull ImageView ivDeviceLogo,
      @NonNull ImageView ivSelectRoom, @NonNull LinearLayout llDeviceName,
      @NonNull LinearLayout llDeviceRoom, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etDeviceName = etDeviceName;
    this.etRooName = etRooName;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivSelectRoom = ivSelectRoom;
    this.llDeviceName = llDeviceName;
    this.llDeviceRoom = llDeviceRoom;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCurtainEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching; the caller places
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCurtainEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_curtain_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCurtainEditInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Each lookup first records its id, so the code after the block can name the missing child,
      // for example R.id.btnNext.
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etDeviceName;
      AppCompatEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.etRooName;
      // The assignment to a typed local checks the class, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException rather than being skipped.
      AppCompatTextView etRooName = ViewBindings.findChildViewById(rootView, id);
      if (etRooName == null) {
        break missingId;
      }

      id = R.id.ivDeviceLogo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.ivSelectRoom;
      ImageView ivSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRoom == null) {
        break missingId;
      }

      id = R.id.llDeviceName;
      LinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.llDeviceRoom;
      LinearLayout llDeviceRoom = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceRoom == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a ConstraintLayout makes
      // this cast throw.
      return new ActivityAddCurtainEditInfoBinding((ConstraintLayout) rootView, btnNext,
          etDeviceName, etRooName, ivDeviceLogo, ivSelectRoom, llDeviceName, llDeviceRoom,
          topbar);
    }
    // getResourceName converts the stored id into package:type/entry form, so a missing
    // ivSelectRoom gives a message ending in id/ivSelectRoom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
