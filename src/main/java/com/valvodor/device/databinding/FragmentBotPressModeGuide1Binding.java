/*
 * Gives typed access to the fragment_bot_press_mode_guide1 layout, a ScrollView holding two image
 * views and three text views. The inflate overloads create the tree and pass it to bind. bind
 * finds all five children by id and returns the instance, or throws on the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentBotPressModeGuide1Binding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and filled by casting the view given to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivPressStep11;

  @NonNull
  public final ImageView ivPressStep12;

  @NonNull
  public final TextView tvPressStep1;

  @NonNull
  public final TextView tvPressStep11;

  @NonNull
  public final TextView tvTest;

  private FragmentBotPressModeGuide1Binding(@NonNull ScrollView rootView,
      @NonNull ImageView ivPressStep11, @NonNull ImageView ivPressStep12,
      @NonNull TextView tvPressStep1, @NonNull TextView tvPressStep11, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.ivPressStep11 = ivPressStep11;
    this.ivPressStep12 = ivPressStep12;
    this.tvPressStep1 = tvPressStep1;
    this.tvPressStep11 = tvPressStep11;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBotPressModeGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBotPressModeGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bot_press_mode_guide1, parent, false);
    // Attaching manually means a null parent with attachToParent true ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBotPressModeGuide1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks the ids in the order ivPressStep11, ivPressStep12, tvPressStep1, tvPressStep11,
    // tvTest. A break leaves id set to the first one not found.
    missingId: {
      id = R.id.ivPressStep11;
      ImageView ivPressStep11 = ViewBindings.findChildViewById(rootView, id);
      if (ivPressStep11 == null) {
        break missingId;
      }

      id = R.id.ivPressStep12;
      ImageView ivPressStep12 = ViewBindings.findChildViewById(rootView, id);
      if (ivPressStep12 == null) {
        break missingId;
      }

      id = R.id.tvPressStep1;
      TextView tvPressStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPressStep1 == null) {
        break missingId;
      }

      id = R.id.tvPressStep11;
      TextView tvPressStep11 = ViewBindings.findChildViewById(rootView, id);
      if (tvPressStep11 == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ScrollView.
      return new FragmentBotPressModeGuide1Binding((ScrollView) rootView, ivPressStep11,
          ivPressStep12, tvPressStep1, tvPressStep11, tvTest);
    }
    // For example, if tvTest is the only view absent, the first four checks pass, and the message
    // carries the resource name for R.id.tvTest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
