/*
 * Holds typed references to the views of the activity_night_theme layout. These are a
 * ConstraintLayout Group, a manual-options container with its title, and three ItemViewEvo rows
 * for automatic, night and normal. Either inflate overload inflates the layout and passes the root
 * to bind. bind finds all six ids in field order and builds the binding only if none is missing. A
 * missing view makes bind throw a NullPointerException that names it, so no partial binding is
 * ever returned.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityNightThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it refers to other views by id, and setting its
   * visibility applies to all of them.
   */
  @NonNull
  public final Group gpManual;

  @NonNull
  public final LinearLayoutCompat llManual;

  @NonNull
  public final ItemViewEvo sivAutomatic;

  @NonNull
  public final TextView sivManualTitle;

  @NonNull
  public final ItemViewEvo sivNight;

  @NonNull
  public final ItemViewEvo sivNormal;

  private ActivityNightThemeBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpManual,
      @NonNull LinearLayoutCompat llManual, @NonNull ItemViewEvo sivAutomatic,
      @NonNull TextView sivManualTitle, @NonNull ItemViewEvo sivNight,
      @NonNull ItemViewEvo sivNormal) {
    this.rootView = rootView;
    this.gpManual = gpManual;
    this.llManual = llManual;
    this.sivAutomatic = sivAutomatic;
    this.sivManualTitle = sivManualTitle;
    this.sivNight = sivNight;
    this.sivNormal = sivNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind; the later addView runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_night_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the order gpManual, llManual, sivAutomatic, sivManualTitle, sivNight,
    // sivNormal. If sivNight and sivNormal are both absent, the thrown message names sivNight.
    missingId: {
      id = R.id.gpManual;
      Group gpManual = ViewBindings.findChildViewById(rootView, id);
      if (gpManual == null) {
        break missingId;
      }

      id = R.id.llManual;
      LinearLayoutCompat llManual = ViewBindings.findChildViewById(rootView, id);
      if (llManual == null) {
        break missingId;
      }

      id = R.id.sivAutomatic;
      ItemViewEvo sivAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (sivAutomatic == null) {
        break missingId;
      }

      id = R.id.sivManualTitle;
      TextView sivManualTitle = ViewBindings.findChildViewById(rootView, id);
      if (sivManualTitle == null) {
        break missingId;
      }

      id = R.id.sivNight;
      ItemViewEvo sivNight = ViewBindings.findChildViewById(rootView, id);
      if (sivNight == null) {
        break missingId;
      }

      id = R.id.sivNormal;
      ItemViewEvo sivNormal = ViewBindings.findChildViewById(rootView, id);
      if (sivNormal == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; a root of any other type ends in
      // ClassCastException rather than the missing-view error.
      return new ActivityNightThemeBinding((ConstraintLayout) rootView, gpManual, llManual,
          sivAutomatic, sivManualTitle, sivNight, sivNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
