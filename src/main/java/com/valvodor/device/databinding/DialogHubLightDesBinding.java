/*
 * Turns the dialog_hub_light_des layout into typed view references, with a ConstraintLayout as the
 * root. The two inflate overloads create the view tree and pass its root to bind. bind checks
 * thirteen ids in a fixed order, from auto_tv to state_on_iv, and fails on the first one it cannot
 * find, reporting that id. When all thirteen are found, it passes them with the cast root to a
 * private constructor. The fields are final, so a binding's views are set once and are never null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogHubLightDesBinding implements ViewBinding {
  /**
   * getRoot hands out this view; bind obtains it by casting the given root, so the layout must
   * have a ConstraintLayout as its outer element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView autoTv;

  @NonNull
  public final AppCompatImageView cancelIv;

  @NonNull
  public final AppCompatTextView desAutoIv;

  @NonNull
  public final AppCompatTextView desOffIv;

  @NonNull
  public final AppCompatTextView desOnIv;

  /**
   * A Guideline is a View, so it is located and required just like the visible widgets; a layout
   * without guideline3 fails to bind.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView hubIv;

  @NonNull
  public final AppCompatTextView hubSwitchDesTv;

  @NonNull
  public final AppCompatTextView offTv;

  @NonNull
  public final AppCompatTextView onTv;

  @NonNull
  public final AppCompatTextView stateAutoIv;

  @NonNull
  public final AppCompatTextView stateOffIv;

  @NonNull
  public final AppCompatTextView stateOnIv;

  /**
   * This constructor can only be called from bind, and every argument reaching it has passed a
   * null check there, so it only copies the references.
   */
  private DialogHubLightDesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView autoTv, @NonNull AppCompatImageView cancelIv,
      @NonNull AppCompatTextView desAutoIv, @NonNull AppCompatTextView desOffIv,
      @NonNull AppCompatTextView desOnIv, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView hubIv, @NonNull AppCompatTextView hubSwitchDesTv,
      @NonNull AppCompatTextView offTv, @NonNull AppCompatTextView onTv,
      @NonNull AppCompatTextView stateAutoIv, @NonNull AppCompatTextView stateOffIv,
      @NonNull AppCompatTextView stateOnIv) {
    this.rootView = rootView;
    this.autoTv = autoTv;
    this.cancelIv = cancelIv;
    this.desAutoIv = desAutoIv;
    this.desOffIv = desOffIv;
    this.desOnIv = desOnIv;
    this.guideline3 = guideline3;
    this.hubIv = hubIv;
    this.hubSwitchDesTv = hubSwitchDesTv;
    this.offTv = offTv;
    this.onTv = onTv;
    this.stateAutoIv = stateAutoIv;
    this.stateOffIv = stateOffIv;
    this.stateOnIv = stateOnIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHubLightDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHubLightDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false, so the inflater can build layout params
    // from the parent without adding the view. The explicit addView afterwards does the attaching,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hub_light_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHubLightDesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the view that failed. For
      // example, if auto_tv and cancel_iv are found but des_auto_iv is not, the exception names
      // des_auto_iv and the remaining ten lookups are skipped.
      id = R.id.auto_tv;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // fails with ClassCastException at this assignment, not with the missing-view message.
      AppCompatTextView autoTv = ViewBindings.findChildViewById(rootView, id);
      if (autoTv == null) {
        break missingId;
      }

      id = R.id.cancel_iv;
      AppCompatImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.des_auto_iv;
      AppCompatTextView desAutoIv = ViewBindings.findChildViewById(rootView, id);
      if (desAutoIv == null) {
        break missingId;
      }

      id = R.id.des_off_iv;
      AppCompatTextView desOffIv = ViewBindings.findChildViewById(rootView, id);
      if (desOffIv == null) {
        break missingId;
      }

      id = R.id.des_on_iv;
      AppCompatTextView desOnIv = ViewBindings.findChildViewById(rootView, id);
      if (desOnIv == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.hub_iv;
      AppCompatImageView hubIv = ViewBindings.findChildViewById(rootView, id);
      if (hubIv == null) {
        break missingId;
      }

      id = R.id.hub_switch_des_tv;
      AppCompatTextView hubSwitchDesTv = ViewBindings.findChildViewById(rootView, id);
      if (hubSwitchDesTv == null) {
        break missingId;
      }

      id = R.id.off_tv;
      AppCompatTextView offTv = ViewBindings.findChildViewById(rootView, id);
      if (offTv == null) {
        break missingId;
      }

      id = R.id.on_tv;
      AppCompatTextView onTv = ViewBindings.findChildViewById(rootView, id);
      if (onTv == null) {
        break missingId;
      }

      id = R.id.state_auto_iv;
      AppCompatTextView stateAutoIv = ViewBindings.findChildViewById(rootView, id);
      if (stateAutoIv == null) {
        break missingId;
      }

      id = R.id.state_off_iv;
      AppCompatTextView stateOffIv = ViewBindings.findChildViewById(rootView, id);
      if (stateOffIv == null) {
        break missingId;
      }

      id = R.id.state_on_iv;
      AppCompatTextView stateOnIv = ViewBindings.findChildViewById(rootView, id);
      if (stateOnIv == null) {
        break missingId;
      }

      // This is reached only after all thirteen checks pass; the root cast throws
      // ClassCastException if the layout's outer view is not a ConstraintLayout.
      return new DialogHubLightDesBinding((ConstraintLayout) rootView, autoTv, cancelIv, desAutoIv,
          desOffIv, desOnIv, guideline3, hubIv, hubSwitchDesTv, offTv, onTv, stateAutoIv,
          stateOffIv, stateOnIv);
    }
    // The numeric id is turned into its package:type/entry name so the exception names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
