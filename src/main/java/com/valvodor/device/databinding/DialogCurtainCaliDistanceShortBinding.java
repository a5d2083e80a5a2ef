/*
 * Binds dialog_curtain_cali_distance_short to four TextView fields under a FrameLayout root.
 * inflate creates the tree and hands it to bind. bind looks up each child in a fixed order, stops
 * at the first absent one and throws naming it. Otherwise it casts the root and builds the
 * binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogCurtainCaliDistanceShortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBto;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView sureBto;

  @NonNull
  public final TextView titleText;

  private DialogCurtainCaliDistanceShortBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelBto, @NonNull TextView desText, @NonNull TextView sureBto,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelBto = cancelBto;
    this.desText = desText;
    this.sureBto = sureBto;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurtainCaliDistanceShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurtainCaliDistanceShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false, so a given parent is used only for layout parameters. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_curtain_cali_distance_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurtainCaliDistanceShortBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancelBto, desText, sureBto, titleText. Each step stores its id
    // before searching, so the code after this block reports whichever lookup failed; if sureBto
    // is absent, the message names sureBto and titleText is never looked up.
    missingId: {
      id = R.id.cancelBto;
      TextView cancelBto = ViewBindings.findChildViewById(rootView, id);
      if (cancelBto == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.sureBto;
      TextView sureBto = ViewBindings.findChildViewById(rootView, id);
      if (sureBto == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view error.
      return new DialogCurtainCaliDistanceShortBinding((FrameLayout) rootView, cancelBto, desText,
          sureBto, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
