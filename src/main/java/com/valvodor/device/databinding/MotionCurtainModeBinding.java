/*
 * Wraps the motion_curtain_mode layout so callers reach its views through typed fields instead of
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or hands an already inflated root straight to bind. bind resolves ten
 * required children in a fixed order and takes the root RelativeLayout itself as rlRemoteMenu.
 * Only then does it build the instance through the private constructor; if any child is absent it
 * throws rather than returning a partial binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Holds one final reference per bound view; rootView and rlRemoteMenu point to the same
 * RelativeLayout object.
 */
public final class MotionCurtainModeBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which is what the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox cbCurtainPerMode;

  @NonNull
  public final CheckBox cbCurtainSlientMode;

  @NonNull
  public final ImageView ivCurtainPerMode;

  @NonNull
  public final ImageView ivCurtainSlientMode;

  @NonNull
  public final RelativeLayout rlCurtainPerMode;

  @NonNull
  public final RelativeLayout rlCurtainSilentMode;

  @NonNull
  public final RelativeLayout rlRemoteMenu;

  @NonNull
  public final AppCompatTextView tvCurtainPerMode;

  @NonNull
  public final AppCompatTextView tvCurtainSlientMode;

  @NonNull
  public final AppCompatTextView tvMotionHome;

  private MotionCurtainModeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull CheckBox cbCurtainPerMode, @NonNull CheckBox cbCurtainSlientMode,
      @NonNull ImageView ivCurtainPerMode, @NonNull ImageView ivCurtainSlientMode,
      @NonNull RelativeLayout rlCurtainPerMode, @NonNull RelativeLayout rlCurtainSilentMode,
      @NonNull RelativeLayout rlRemoteMenu, @NonNull AppCompatTextView tvCurtainPerMode,
      @NonNull AppCompatTextView tvCurtainSlientMode, @NonNull AppCompatTextView tvMotionHome) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbCurtainPerMode = cbCurtainPerMode;
    this.cbCurtainSlientMode = cbCurtainSlientMode;
    this.ivCurtainPerMode = ivCurtainPerMode;
    this.ivCurtainSlientMode = ivCurtainSlientMode;
    this.rlCurtainPerMode = rlCurtainPerMode;
    this.rlCurtainSilentMode = rlCurtainSilentMode;
    this.rlRemoteMenu = rlRemoteMenu;
    this.tvCurtainPerMode = tvCurtainPerMode;
    this.tvCurtainSlientMode = tvCurtainSlientMode;
    this.tvMotionHome = tvMotionHome;
  }

  /**
   * Returns the exact view that bind received, typed as the layout's root class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionCurtainModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing for the inflater to build layout parameters from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionCurtainModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout parameters.
    // attachToRoot is always false here; attaching happens explicitly below, so bind sees the same
    // view either way.
    View root = inflater.inflate(R.layout.motion_curtain_mode, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it. The
    // root is attached before its children are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionCurtainModeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return. Control then falls through to
    // the throw with id still holding the ID that was not found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cbCurtainPerMode;
      CheckBox cbCurtainPerMode = ViewBindings.findChildViewById(rootView, id);
      if (cbCurtainPerMode == null) {
        break missingId;
      }

      id = R.id.cbCurtainSlientMode;
      CheckBox cbCurtainSlientMode = ViewBindings.findChildViewById(rootView, id);
      if (cbCurtainSlientMode == null) {
        break missingId;
      }

      id = R.id.ivCurtainPerMode;
      ImageView ivCurtainPerMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainPerMode == null) {
        break missingId;
      }

      id = R.id.ivCurtainSlientMode;
      ImageView ivCurtainSlientMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainSlientMode == null) {
        break missingId;
      }

      id = R.id.rlCurtainPerMode;
      RelativeLayout rlCurtainPerMode = ViewBindings.findChildViewById(rootView, id);
      if (rlCurtainPerMode == null) {
        break missingId;
      }

      id = R.id.rlCurtainSilentMode;
      RelativeLayout rlCurtainSilentMode = ViewBindings.findChildViewById(rootView, id);
      if (rlCurtainSilentMode == null) {
        break missingId;
      }

      // This view is the layout root itself, so it comes from casting rootView rather than from a
      // child lookup. id is left unchanged.
      RelativeLayout rlRemoteMenu = (RelativeLayout) rootView;

      id = R.id.tvCurtainPerMode;
      AppCompatTextView tvCurtainPerMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurtainPerMode == null) {
        break missingId;
      }

      id = R.id.tvCurtainSlientMode;
      AppCompatTextView tvCurtainSlientMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCurtainSlientMode == null) {
        break missingId;
      }

      id = R.id.tvMotionHome;
      AppCompatTextView tvMotionHome = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionHome == null) {
        break missingId;
      }

      // Reached only when all ten child lookups succeeded. The cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new MotionCurtainModeBinding((RelativeLayout) rootView, cardView, cbCurtainPerMode,
          cbCurtainSlientMode, ivCurtainPerMode, ivCurtainSlientMode, rlCurtainPerMode,
          rlCurtainSilentMode, rlRemoteMenu, tvCurtainPerMode, tvCurtainSlientMode, tvMotionHome);
    }
    // getResourceName yields the full package:type/entry name. For example, if tvMotionHome is
    // absent, id still holds R.id.tvMotionHome and the message ends in id/tvMotionHome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
