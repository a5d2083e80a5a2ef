/*
 * Binds the dialog content inflated from scene_nickname_edit_dialog: a CardView root holding a
 * text input, two CardView buttons, and two FlexboxLayout groups, each with its own text label.
 * inflate builds the view and passes it to bind, which resolves each child by id in a fixed order.
 * The first lookup that returns null aborts with a NullPointerException naming that id, so a
 * returned binding never holds a null view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.flexbox.FlexboxLayout;

public final class SceneNicknameEditDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cancelBto and saveBto are CardView instances found by id, not Button widgets.
   */
  @NonNull
  public final CardView cancelBto;

  @NonNull
  public final AppCompatEditText nameEdit;

  /**
   * FlexboxLayout comes from the Google flexbox library, so that library must be on the classpath
   * for this binding to load.
   */
  @NonNull
  public final FlexboxLayout roomFlexBoxLayout;

  @NonNull
  public final AppCompatTextView roomTv;

  @NonNull
  public final CardView saveBto;

  @NonNull
  public final FlexboxLayout typeFlexBoxLayout;

  @NonNull
  public final AppCompatTextView typeTv;

  private SceneNicknameEditDialogBinding(@NonNull CardView rootView, @NonNull CardView cancelBto,
      @NonNull AppCompatEditText nameEdit, @NonNull FlexboxLayout roomFlexBoxLayout,
      @NonNull AppCompatTextView roomTv, @NonNull CardView saveBto,
      @NonNull FlexboxLayout typeFlexBoxLayout, @NonNull AppCompatTextView typeTv) {
    this.rootView = rootView;
    this.cancelBto = cancelBto;
    this.nameEdit = nameEdit;
    this.roomFlexBoxLayout = roomFlexBoxLayout;
    this.roomTv = roomTv;
    this.saveBto = saveBto;
    this.typeFlexBoxLayout = typeFlexBoxLayout;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneNicknameEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneNicknameEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means parent only supplies layout params; when attachToParent is true, addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.scene_nickname_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneNicknameEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break out of this block leaves id set to the view that
    // was missing.
    missingId: {
      id = R.id.cancelBto;
      CardView cancelBto = ViewBindings.findChildViewById(rootView, id);
      if (cancelBto == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      AppCompatEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      // The ids for these four views are snake_case while their fields are camelCase, so a failure
      // message shows the snake_case name, e.g. room_flex_box_layout.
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

      id = R.id.saveBto;
      CardView saveBto = ViewBindings.findChildViewById(rootView, id);
      if (saveBto == null) {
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

      // The root is cast only after every child is found; a root that is not a CardView then fails
      // with ClassCastException.
      return new SceneNicknameEditDialogBinding((CardView) rootView, cancelBto, nameEdit,
          roomFlexBoxLayout, roomTv, saveBto, typeFlexBoxLayout, typeTv);
    }
    // Reached only through a break; getResourceName turns the missing id into readable text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
