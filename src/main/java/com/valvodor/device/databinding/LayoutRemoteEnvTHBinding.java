/*
 * Gives typed access to the views of the environment layout: a Temp pair and a Humi pair, each
 * made of a Text and a Value text view, plus the lines lineEnvTop and lineEnvMiddle. inflate
 * passes the inflated root to bind, which resolves all six children by ID and constructs the
 * binding only when every one is present; otherwise it throws, naming the first missing ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutRemoteEnvTHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on these line views without a cast.
   */
  @NonNull
  public final View lineEnvMiddle;

  @NonNull
  public final View lineEnvTop;

  @NonNull
  public final AppCompatTextView tvHumiText;

  @NonNull
  public final AppCompatTextView tvHumiValue;

  @NonNull
  public final AppCompatTextView tvTempText;

  @NonNull
  public final AppCompatTextView tvTempValue;

  /**
   * Private, so a binding exists only after bind has found all six children; the constructor just
   * stores the references.
   */
  private LayoutRemoteEnvTHBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineEnvMiddle, @NonNull View lineEnvTop, @NonNull AppCompatTextView tvHumiText,
      @NonNull AppCompatTextView tvHumiValue, @NonNull AppCompatTextView tvTempText,
      @NonNull AppCompatTextView tvTempValue) {
    this.rootView = rootView;
    this.lineEnvMiddle = lineEnvMiddle;
    this.lineEnvTop = lineEnvTop;
    this.tvHumiText = tvHumiText;
    this.tvHumiValue = tvHumiValue;
    this.tvTempText = tvTempText;
    this.tvTempValue = tvTempValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteEnvTHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteEnvTHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by addView only when requested, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_remote_env_t_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteEnvTHBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first null. id then holds that view's ID: if
    // lineEnvMiddle and lineEnvTop are found but tvHumiText is not, the message names
    // R.id.tvHumiText.
    int id;
    missingId: {
      id = R.id.lineEnvMiddle;
      View lineEnvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (lineEnvMiddle == null) {
        break missingId;
      }

      id = R.id.lineEnvTop;
      View lineEnvTop = ViewBindings.findChildViewById(rootView, id);
      if (lineEnvTop == null) {
        break missingId;
      }

      id = R.id.tvHumiText;
      AppCompatTextView tvHumiText = ViewBindings.findChildViewById(rootView, id);
      if (tvHumiText == null) {
        break missingId;
      }

      id = R.id.tvHumiValue;
      AppCompatTextView tvHumiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHumiValue == null) {
        break missingId;
      }

      id = R.id.tvTempText;
      AppCompatTextView tvTempText = ViewBindings.findChildViewById(rootView, id);
      if (tvTempText == null) {
        break missingId;
      }

      id = R.id.tvTempValue;
      AppCompatTextView tvTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new LayoutRemoteEnvTHBinding((ConstraintLayout) rootView, lineEnvMiddle, lineEnvTop,
          tvHumiText, tvHumiValue, tvTempText, tvTempValue);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
