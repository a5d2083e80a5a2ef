/*
 * Gives typed access to the activity_add_outdoor_sensor layout: two text views, a logo image and a
 * second text view under a LinearLayout root. inflate creates the view tree and bind maps four
 * children to fields. Construction only completes when all four are found. A missing child raises
 * a NullPointerException naming its ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityAddOutdoorSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addSuit;

  /**
   * A TextView in this layout, not a button widget, although it is named like one.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView text2Tv;

  private ActivityAddOutdoorSensorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addSuit, @NonNull TextView btnNext, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView text2Tv) {
    this.rootView = rootView;
    this.addSuit = addSuit;
    this.btnNext = btnNext;
    this.ivLogo = ivLogo;
    this.text2Tv = text2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOutdoorSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOutdoorSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The flag below decides whether the root is added
    // to parent afterwards.
    View root = inflater.inflate(R.layout.activity_add_outdoor_sensor, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOutdoorSensorBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control breaks to the throw after this block with id still set to the
    // failing ID.
    missingId: {
      // The first missing view in this order is the one reported. If addSuit and text2_tv are both
      // absent, the message names addSuit.
      id = R.id.addSuit;
      TextView addSuit = ViewBindings.findChildViewById(rootView, id);
      if (addSuit == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The ID text2_tv maps to the field text2Tv.
      id = R.id.text2_tv;
      AppCompatTextView text2Tv = ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      // Only reached with all four views found. The cast then requires a LinearLayout root.
      return new ActivityAddOutdoorSensorBinding((LinearLayout) rootView, addSuit, btnNext, ivLogo,
          text2Tv);
    }
    // Produces a readable resource name from the int ID that failed, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
