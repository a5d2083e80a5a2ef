/*
 * Holds typed references to three constraint-layout containers and three text views under one
 * constraint-layout root. Callers inflate the layout through either inflate method or pass an
 * existing root to bind, and both paths end in bind. bind looks up the six children by id in a
 * fixed order, all containers first and then all texts, and builds the instance only when every
 * lookup succeeds. A missing child ends in a NullPointerException carrying that child's resource
 * name, and every field is final once the private constructor sets it.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * View Binding
 * <p>Layout: R.layout.sb_pull_down_menu_three</p>
 */
@SuppressWarnings("all")
public final class SbPullDownMenuThreeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, unlike a binding whose container field is the root itself, so it
   * is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout clMenuThree1;

  @NonNull
  public final ConstraintLayout clMenuThree2;

  @NonNull
  public final ConstraintLayout clMenuThree3;

  @NonNull
  public final TextView tvMenuThree1;

  @NonNull
  public final TextView tvMenuThree2;

  @NonNull
  public final TextView tvMenuThree3;

  private SbPullDownMenuThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenuThree1, @NonNull ConstraintLayout clMenuThree2,
      @NonNull ConstraintLayout clMenuThree3, @NonNull TextView tvMenuThree1,
      @NonNull TextView tvMenuThree2, @NonNull TextView tvMenuThree3) {
    this.rootView = rootView;
    this.clMenuThree1 = clMenuThree1;
    this.clMenuThree2 = clMenuThree2;
    this.clMenuThree3 = clMenuThree3;
    this.tvMenuThree1 = tvMenuThree1;
    this.tvMenuThree2 = tvMenuThree2;
    this.tvMenuThree3 = tvMenuThree3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbPullDownMenuThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbPullDownMenuThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still lets parent provide layout params; attachment is done by addView
    // only when attachToParent is true, and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.sb_pull_down_menu_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbPullDownMenuThreeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the exception below names the first absent view; if
    // clMenuThree2 and tvMenuThree1 are both missing, the message names clMenuThree2 because
    // containers are checked first.
    missingId: {
      id = R.id.clMenuThree1;
      ConstraintLayout clMenuThree1 = ViewBindings.findChildViewById(rootView, id);
      if (clMenuThree1 == null) {
        break missingId;
      }

      id = R.id.clMenuThree2;
      ConstraintLayout clMenuThree2 = ViewBindings.findChildViewById(rootView, id);
      if (clMenuThree2 == null) {
        break missingId;
      }

      id = R.id.clMenuThree3;
      ConstraintLayout clMenuThree3 = ViewBindings.findChildViewById(rootView, id);
      if (clMenuThree3 == null) {
        break missingId;
      }

      id = R.id.tvMenuThree1;
      TextView tvMenuThree1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuThree1 == null) {
        break missingId;
      }

      id = R.id.tvMenuThree2;
      TextView tvMenuThree2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuThree2 == null) {
        break missingId;
      }

      id = R.id.tvMenuThree3;
      TextView tvMenuThree3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuThree3 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, and only then is the root cast.
      return new SbPullDownMenuThreeBinding((ConstraintLayout) rootView, clMenuThree1, clMenuThree2,
          clMenuThree3, tvMenuThree1, tvMenuThree2, tvMenuThree3);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
