/*
 * Binds a row holding a name label, a SwitchCompat toggle and a divider, all under a
 * ConstraintLayout. Callers get a holder either by inflating through one of the inflate overloads
 * or by passing an existing root to bind. Either way, bind resolves the three children by id in a
 * fixed order and throws naming the first id it cannot find, so a returned holder always has every
 * field set. Reading or changing the switch state is left to whoever holds the binding.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HomeMoreVisibleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SwitchCompat switchBto;

  @NonNull
  public final View viewLine;

  private HomeMoreVisibleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull SwitchCompat switchBto, @NonNull View viewLine) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.switchBto = switchBto;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreVisibleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreVisibleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params without adding it, so addView below is the only place the view joins the parent.
    View root = inflater.inflate(R.layout.home_more_visible_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreVisibleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each successful lookup falls through to the next; any null skips straight past the
    // constructor call to the exception.
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.switchBto;
      // The found view is assigned to a SwitchCompat variable, so a view with this id of an
      // unrelated type would fail with ClassCastException rather than the missing-view message.
      SwitchCompat switchBto = ViewBindings.findChildViewById(rootView, id);
      if (switchBto == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout.
      return new HomeMoreVisibleItemBinding((ConstraintLayout) rootView, nameText, switchBto,
          viewLine);
    }
    // The resource name keeps the message readable; for example, a missing switch produces a
    // message ending in id/switchBto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
