/*
 * Binds the blind_tilt_select_percentage layout: two TextViews, a divider View and an
 * AppCompatSeekBar under a ConstraintLayout root. inflate creates the tree and calls bind, which
 * finds each child by id in order and either returns the holder or throws naming the first missing
 * id. Two of the four ids come from com.tuya.ota.R rather than the app's own R class.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class BlindTiltSelectPercentageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionContent;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final View divider;

  /**
   * Found through an id declared in com.tuya.ota.R, so the lookup succeeds only if the view in
   * this layout carries that same id value.
   */
  @NonNull
  public final AppCompatSeekBar seekbar;

  private BlindTiltSelectPercentageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionContent, @NonNull TextView actionTitle, @NonNull View divider,
      @NonNull AppCompatSeekBar seekbar) {
    this.rootView = rootView;
    this.actionContent = actionContent;
    this.actionTitle = actionTitle;
    this.divider = divider;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindTiltSelectPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlindTiltSelectPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blind_tilt_select_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindTiltSelectPercentageBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.actionContent;
      TextView actionContent = ViewBindings.findChildViewById(rootView, id);
      if (actionContent == null) {
        break missingId;
      }

      id = R.id.actionTitle;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // This id and the seekbar id below are read from com.tuya.ota.R while the two text ids come
      // from the app's R. A mismatch with the layout shows up as the missing-view error.
      id = com.tuya.ota.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new BlindTiltSelectPercentageBinding((ConstraintLayout) rootView, actionContent,
          actionTitle, divider, seekbar);
    }
    // id still holds the failed lookup's id, whichever R class it was read from, and it is turned
    // into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
