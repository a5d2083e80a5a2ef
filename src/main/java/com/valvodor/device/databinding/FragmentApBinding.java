/*
 * Gives typed access to the fragment_ap layout, whose root is a NestedScrollView, through ten
 * final fields for its child views. The inflate overloads create the tree and hand its root to
 * bind. bind finds each child by id in a fixed order and either returns a complete instance or
 * throws on the first missing id. The fields textApMute and textApPower hold AppCompatImageView
 * instances despite their prefix.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentApBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is not looked up, only cast from the
   * bound root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textApAuto;

  @NonNull
  public final AppCompatTextView textApComfort;

  @NonNull
  public final AppCompatTextView textApIon;

  @NonNull
  public final AppCompatTextView textApMode;

  /**
   * An image view, not a text view; if the view with this id were another type, the assignment in
   * bind would throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView textApMute;

  @NonNull
  public final AppCompatImageView textApPower;

  @NonNull
  public final AppCompatTextView textApSchedule;

  @NonNull
  public final AppCompatTextView textApSpeed;

  private FragmentApBinding(@NonNull NestedScrollView rootView, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textApAuto,
      @NonNull AppCompatTextView textApComfort, @NonNull AppCompatTextView textApIon,
      @NonNull AppCompatTextView textApMode, @NonNull AppCompatImageView textApMute,
      @NonNull AppCompatImageView textApPower, @NonNull AppCompatTextView textApSchedule,
      @NonNull AppCompatTextView textApSpeed) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.textApAuto = textApAuto;
    this.textApComfort = textApComfort;
    this.textApIon = textApIon;
    this.textApMode = textApMode;
    this.textApMute = textApMute;
    this.textApPower = textApPower;
    this.textApSchedule = textApSchedule;
    this.textApSpeed = textApSpeed;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that neither gives the root a parent for layout params nor attaches it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, if requested, happens through
    // addView below.
    View root = inflater.inflate(R.layout.fragment_ap, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so callers must
    // pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: it returns only when all ten children exist, and the error message names the first
   * id that was missing.
   */
  @NonNull
  public static FragmentApBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block jumps past the return to the error path, leaving id set to
    // the lookup that failed.
    missingId: {
      // The guideline id is taken from a library R class rather than the app's R class used for
      // the other lookups.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_ap_auto;
      AppCompatTextView textApAuto = ViewBindings.findChildViewById(rootView, id);
      if (textApAuto == null) {
        break missingId;
      }

      id = R.id.text_ap_comfort;
      AppCompatTextView textApComfort = ViewBindings.findChildViewById(rootView, id);
      if (textApComfort == null) {
        break missingId;
      }

      id = R.id.text_ap_ion;
      AppCompatTextView textApIon = ViewBindings.findChildViewById(rootView, id);
      if (textApIon == null) {
        break missingId;
      }

      id = R.id.text_ap_mode;
      AppCompatTextView textApMode = ViewBindings.findChildViewById(rootView, id);
      if (textApMode == null) {
        break missingId;
      }

      id = R.id.text_ap_mute;
      AppCompatImageView textApMute = ViewBindings.findChildViewById(rootView, id);
      if (textApMute == null) {
        break missingId;
      }

      id = R.id.text_ap_power;
      AppCompatImageView textApPower = ViewBindings.findChildViewById(rootView, id);
      if (textApPower == null) {
        break missingId;
      }

      id = R.id.text_ap_schedule;
      AppCompatTextView textApSchedule = ViewBindings.findChildViewById(rootView, id);
      if (textApSchedule == null) {
        break missingId;
      }

      id = R.id.text_ap_speed;
      AppCompatTextView textApSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textApSpeed == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a NestedScrollView.
      return new FragmentApBinding((NestedScrollView) rootView, guideline, recyclerView, textApAuto,
          textApComfort, textApIon, textApMode, textApMute, textApPower, textApSchedule,
          textApSpeed);
    }
    // For example, if text_ap_speed is missing, id still holds R.id.text_ap_speed, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
