/*
 * Binds a ConstraintLayout-rooted layout's ScaleSliderView, two TextViews and a plain View to
 * public final fields. inflate hands the inflated root to bind, which builds the instance only
 * once all four children are found by id. Otherwise it throws a NullPointerException naming the
 * first missing one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ScaleSliderView;

public final class CamVoiceValueDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScaleSliderView ssvVoiceValue;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private CamVoiceValueDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleSliderView ssvVoiceValue, @NonNull TextView tvCancle, @NonNull TextView tvConfirm,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ssvVoiceValue = ssvVoiceValue;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamVoiceValueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamVoiceValueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, with parent supplying only layout params;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.cam_voice_value_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamVoiceValueDialogBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the code after the labelled block can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.ssvVoiceValue;
      ScaleSliderView ssvVoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (ssvVoiceValue == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CamVoiceValueDialogBinding((ConstraintLayout) rootView, ssvVoiceValue, tvCancle,
          tvConfirm, vLine);
    }
    // Reached only by a break; e.g. with ssvVoiceValue and tvCancle present but tvConfirm absent,
    // id holds the tvConfirm id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
