/*
 * Binds the activity_scene_bot_and_plug_action layout to typed references: a top bar, three
 * buttons and a status text. Inflating creates the view tree and then delegates to bind, which
 * looks up the five required children in field order. The private constructor runs only once all
 * five are found, so each public field of a returned binding is non-null. Otherwise a
 * NullPointerException names the first id that could not be found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySceneBotAndPlugActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final AppCompatButton offBto;

  @NonNull
  public final AppCompatButton onBto;

  @NonNull
  public final AppCompatButton onOrOffBto;

  @NonNull
  public final TextView woButtonStatus;

  private ActivitySceneBotAndPlugActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull AppCompatButton offBto,
      @NonNull AppCompatButton onBto, @NonNull AppCompatButton onOrOffBto,
      @NonNull TextView woButtonStatus) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.offBto = offBto;
    this.onBto = onBto;
    this.onOrOffBto = onOrOffBto;
    this.woButtonStatus = woButtonStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneBotAndPlugActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneBotAndPlugActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attaching happens only through addView
    // below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_bot_and_plug_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneBotAndPlugActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. For example, with
    // offBto absent, id holds R.id.offBto, and onBto and the later views are never searched.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.offBto;
      AppCompatButton offBto = ViewBindings.findChildViewById(rootView, id);
      if (offBto == null) {
        break missingId;
      }

      id = R.id.onBto;
      AppCompatButton onBto = ViewBindings.findChildViewById(rootView, id);
      if (onBto == null) {
        break missingId;
      }

      id = R.id.onOrOffBto;
      AppCompatButton onOrOffBto = ViewBindings.findChildViewById(rootView, id);
      if (onOrOffBto == null) {
        break missingId;
      }

      // The layout id uses underscores while the field uses camel case; only the resource id
      // matters for the lookup.
      id = R.id.wo_button_status;
      TextView woButtonStatus = ViewBindings.findChildViewById(rootView, id);
      if (woButtonStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has a different type fails
      // here with a ClassCastException.
      return new ActivitySceneBotAndPlugActionBinding((ConstraintLayout) rootView, appbar, offBto,
          onBto, onOrOffBto, woButtonStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
