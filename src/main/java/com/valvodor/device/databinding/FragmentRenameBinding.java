/*
 * Ties the fragment_rename layout to typed fields for its eight required children: one edit field,
 * four text views and three FlexboxLayouts. inflate creates the tree and bind resolves each child
 * by id in a fixed order, throwing on the first one absent. The root is a NestedScrollView, so the
 * whole form scrolls as one unit.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.flexbox.FlexboxLayout;

public final class FragmentRenameBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is NestedScrollView rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlexboxLayout indexFlexBoxLayout;

  @NonNull
  public final AppCompatTextView indexTv;

  @NonNull
  public final AppCompatTextView nameErrorTv;

  /**
   * The only editable view in this binding. The text views beside it are plain AppCompatTextView
   * instances.
   */
  @NonNull
  public final AppCompatEditText nameEt;

  @NonNull
  public final FlexboxLayout roomFlexBoxLayout;

  @NonNull
  public final AppCompatTextView roomTv;

  @NonNull
  public final FlexboxLayout typeFlexBoxLayout;

  @NonNull
  public final AppCompatTextView typeTv;

  /**
   * Private, so a binding can be created only through bind, after every child reference was found
   * to be non-null.
   */
  private FragmentRenameBinding(@NonNull NestedScrollView rootView,
      @NonNull FlexboxLayout indexFlexBoxLayout, @NonNull AppCompatTextView indexTv,
      @NonNull AppCompatTextView nameErrorTv, @NonNull AppCompatEditText nameEt,
      @NonNull FlexboxLayout roomFlexBoxLayout, @NonNull AppCompatTextView roomTv,
      @NonNull FlexboxLayout typeFlexBoxLayout, @NonNull AppCompatTextView typeTv) {
    this.rootView = rootView;
    this.indexFlexBoxLayout = indexFlexBoxLayout;
    this.indexTv = indexTv;
    this.nameErrorTv = nameErrorTv;
    this.nameEt = nameEt;
    this.roomFlexBoxLayout = roomFlexBoxLayout;
    this.roomTv = roomTv;
    this.typeFlexBoxLayout = typeFlexBoxLayout;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree whose root has no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The false flag keeps the inflated root as the return
    // value, and bind needs that root to find the children.
    View root = inflater.inflate(R.layout.fragment_rename, parent, false);
    // Attaching is a separate step, and it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // The lookups run top to bottom, so the first missing id wins. If name_et and room_tv were
    // both absent, id would equal R.id.name_et at the break and only that name would be reported.
    missingId: {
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

      id = R.id.name_error_tv;
      AppCompatTextView nameErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorTv == null) {
        break missingId;
      }

      id = R.id.name_et;
      AppCompatEditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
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

      id = R.id.type_flex_box_layout;
      FlexboxLayout typeFlexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeFlexBoxLayout == null) {
        break missingId;
      }

      id = R.id.type_tv;
      AppCompatTextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast fails with ClassCastException
      // unless the root is a NestedScrollView.
      return new FragmentRenameBinding((NestedScrollView) rootView, indexFlexBoxLayout, indexTv,
          nameErrorTv, nameEt, roomFlexBoxLayout, roomTv, typeFlexBoxLayout, typeTv);
    }
    // The numeric id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
