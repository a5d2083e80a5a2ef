/*
 * Binds the cam_intercom_voice_dialog layout: inflate builds the tree and bind resolves a
 * ScaleSliderView, two TextViews and a plain View by ID, returning them as non-null public fields
 * or throwing with the resource name of the first missing ID.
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

public final class CamIntercomVoiceDialogBinding implements ViewBinding {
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
   * Private; bind is the only caller and passes views it has already null-checked. The two
   * TextView parameters share a type, so swapping tvCancle and tvConfirm at the call would still
   * compile.
   */
  private CamIntercomVoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScaleSliderView ssvVoiceValue, @NonNull TextView tvCancle,
      @NonNull TextView tvConfirm, @NonNull View vLine) {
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
  public static CamIntercomVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamIntercomVoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; attaching happens below only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cam_intercom_voice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamIntercomVoiceDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.ssvVoiceValue;
      // Must resolve to a ScaleSliderView or subclass; another class under this ID throws
      // ClassCastException on assignment.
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

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new CamIntercomVoiceDialogBinding((ConstraintLayout) rootView, ssvVoiceValue, tvCancle,
          tvConfirm, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
