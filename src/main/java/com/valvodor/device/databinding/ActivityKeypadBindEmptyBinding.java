/*
 * Binds the activity_keypad_bind_empty layout, rooted in a ConstraintLayout, to an ImageButton and
 * an ImageView. bind finds addKeyPad and then imageView by id, and returns a binding only when
 * both are present. Otherwise it throws with the name of the first missing id. Both inflate
 * overloads inflate unattached, optionally add the view to the parent, and then call bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadBindEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an ImageButton in the layout; another view class under this id fails the cast when
   * bind assigns it.
   */
  @NonNull
  public final ImageButton addKeyPad;

  @NonNull
  public final ImageView imageView;

  private ActivityKeypadBindEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addKeyPad, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.addKeyPad = addKeyPad;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadBindEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, because parent is used
   * without a check.
   */
  @NonNull
  public static ActivityKeypadBindEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keypad_bind_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadBindEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If addKeyPad is absent, the break happens before imageView is looked up, so only addKeyPad
    // is reported.
    missingId: {
      id = R.id.addKeyPad;
      ImageButton addKeyPad = ViewBindings.findChildViewById(rootView, id);
      if (addKeyPad == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException.
      return new ActivityKeypadBindEmptyBinding((ConstraintLayout) rootView, addKeyPad, imageView);
    }
    // Resolves the stored id to its resource name so the error message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
