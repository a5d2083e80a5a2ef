/*
 * Holds a constraint-layout root, the same root again as a container field, and one text view.
 * Callers inflate the layout or pass an existing root to bind, and both paths end there. bind
 * casts the root once, looks up the single text view by id, and throws a NullPointerException
 * naming that id when it is absent.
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
 * <p>Layout: R.layout.sb_pull_down_menu_one</p>
 */
@SuppressWarnings("all")
public final class SbPullDownMenuOneBinding implements ViewBinding {
  /**
   * Same object as clMenuOne, since bind passes the one cast root to both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id but taken from the root, so it is never null when bind succeeds.
   */
  @NonNull
  public final ConstraintLayout clMenuOne;

  @NonNull
  public final TextView tvMenuOne;

  private SbPullDownMenuOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenuOne, @NonNull TextView tvMenuOne) {
    this.rootView = rootView;
    this.clMenuOne = clMenuOne;
    this.tvMenuOne = tvMenuOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbPullDownMenuOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbPullDownMenuOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent's layout params; attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sb_pull_down_menu_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbPullDownMenuOneBinding bind(@NonNull View rootView) {
    // The root layout itself is the clMenuOne view
    ConstraintLayout clMenuOne = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before tvMenuOne is checked.
    int id;
    missingId: {
      id = R.id.tvMenuOne;
      TextView tvMenuOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuOne == null) {
        break missingId;
      }

      return new SbPullDownMenuOneBinding((ConstraintLayout) rootView, clMenuOne, tvMenuOne);
    }
    // With a single lookup, a failure here can only name tvMenuOne.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
