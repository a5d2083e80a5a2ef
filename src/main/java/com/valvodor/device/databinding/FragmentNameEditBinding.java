/*
 * Gives typed access to the views of an inflated layout rooted at a ConstraintLayout: an
 * AppCompatEditText, three FlexboxLayout containers and several AppCompatTextViews. inflate builds
 * the tree and delegates to bind. bind resolves each child by ID in declaration order and throws
 * on the first one it cannot find. The resulting fields are final and non-null, so code holding
 * the binding can read them without null checks.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.flexbox.FlexboxLayout;

public final class FragmentNameEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final FlexboxLayout indexFlexBoxLayout;

  @NonNull
  public final AppCompatTextView indexTv;

  @NonNull
  public final FlexboxLayout roomFlexBoxLayout;

  @NonNull
  public final AppCompatTextView roomTv;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  @NonNull
  public final AppCompatTextView tvNameCancle;

  @NonNull
  public final AppCompatTextView tvNameOk;

  @NonNull
  public final AppCompatTextView tvNameTitle;

  @NonNull
  public final FlexboxLayout typeFlexBoxLayout;

  /**
   * Private, so bind's lookups cannot be skipped; argument order follows the order of the lookups
   * in bind.
   */
  private FragmentNameEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etName, @NonNull FlexboxLayout indexFlexBoxLayout,
      @NonNull AppCompatTextView indexTv, @NonNull FlexboxLayout roomFlexBoxLayout,
      @NonNull AppCompatTextView roomTv, @NonNull AppCompatTextView tvDeviceType,
      @NonNull AppCompatTextView tvNameCancle, @NonNull AppCompatTextView tvNameOk,
      @NonNull AppCompatTextView tvNameTitle, @NonNull FlexboxLayout typeFlexBoxLayout) {
    this.rootView = rootView;
    this.etName = etName;
    this.indexFlexBoxLayout = indexFlexBoxLayout;
    this.indexTv = indexTv;
    this.roomFlexBoxLayout = roomFlexBoxLayout;
    this.roomTv = roomTv;
    this.tvDeviceType = tvDeviceType;
    this.tvNameCancle = tvNameCancle;
    this.tvNameOk = tvNameOk;
    this.tvNameTitle = tvNameTitle;
    this.typeFlexBoxLayout = typeFlexBoxLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachRoot false makes inflate return the layout root itself; a non-null
    // parent still shapes the root's layout params before the optional addView.
    View root = inflater.inflate(R.layout.fragment_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameEditBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is reassigned before each search, so on a break it names the failing view. For example,
    // if etName is found but room_tv is not, id holds R.id.room_tv on exit, and the later views
    // are never looked up.
    missingId: {
      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The lookup uses the layout's ID name index_flex_box_layout, while the field is camelCase;
      // renaming the ID in the layout requires the matching change here.
      id = R.id.index_flex_box_layout;
      FlexboxLayout indexFlexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexFlexBoxLayout == null) {
        break missingId;
      }

      id = R.id.index_tv;
      AppCompatTextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.room_flex_box_layout;
      FlexboxLayout roomFlexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomFlexBoxLayout == null) {
        break missingId;
      }

      id = R.id.room_tv;
      AppCompatTextView roomTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTv == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      AppCompatTextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvNameCancle;
      AppCompatTextView tvNameCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCancle == null) {
        break missingId;
      }

      id = R.id.tvNameOk;
      AppCompatTextView tvNameOk = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOk == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      AppCompatTextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.type_flex_box_layout;
      FlexboxLayout typeFlexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeFlexBoxLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentNameEditBinding((ConstraintLayout) rootView, etName, indexFlexBoxLayout,
          indexTv, roomFlexBoxLayout, roomTv, tvDeviceType, tvNameCancle, tvNameOk, tvNameTitle,
          typeFlexBoxLayout);
    }
    // Converts the ID into its resource name, in the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
