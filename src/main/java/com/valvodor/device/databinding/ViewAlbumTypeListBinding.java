/*
 * Binds the album type menu layout: a radio group and three radio buttons under a ConstraintLayout
 * root. Either inflate overload builds the tree and hands its root to bind. bind casts the root,
 * finds each child by id, and then builds the binding or throws an exception naming the first
 * missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewAlbumTypeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenuContent;

  @NonNull
  public final RadioButton rbAllType;

  @NonNull
  public final RadioButton rbPicType;

  @NonNull
  public final RadioButton rbVideoType;

  @NonNull
  public final RadioGroup rgMenuType;

  private ViewAlbumTypeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenuContent, @NonNull RadioButton rbAllType,
      @NonNull RadioButton rbPicType, @NonNull RadioButton rbVideoType,
      @NonNull RadioGroup rgMenuType) {
    this.rootView = rootView;
    this.clMenuContent = clMenuContent;
    this.rbAllType = rbAllType;
    this.rbPicType = rbPicType;
    this.rbVideoType = rbVideoType;
    this.rgMenuType = rgMenuType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_album_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumTypeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clMenuContent is the root itself rather than a looked-up child, so it and getRoot() return
      // the same object. The cast runs before any lookup, so a root of another type fails with
      // ClassCastException before any id check.
      ConstraintLayout clMenuContent = (ConstraintLayout) rootView;

      // If rbPicType is absent, for example, id holds R.id.rbPicType at the break, so the message
      // names it and rbVideoType and rgMenuType are never checked.
      id = R.id.rbAllType;
      RadioButton rbAllType = ViewBindings.findChildViewById(rootView, id);
      if (rbAllType == null) {
        break missingId;
      }

      id = R.id.rbPicType;
      RadioButton rbPicType = ViewBindings.findChildViewById(rootView, id);
      if (rbPicType == null) {
        break missingId;
      }

      id = R.id.rbVideoType;
      RadioButton rbVideoType = ViewBindings.findChildViewById(rootView, id);
      if (rbVideoType == null) {
        break missingId;
      }

      id = R.id.rgMenuType;
      RadioGroup rgMenuType = ViewBindings.findChildViewById(rootView, id);
      if (rgMenuType == null) {
        break missingId;
      }

      return new ViewAlbumTypeListBinding((ConstraintLayout) rootView, clMenuContent, rbAllType,
          rbPicType, rbVideoType, rgMenuType);
    }
    // Only a break reaches this line, since a successful bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
