/*
 * Binds the dialog_gate_way_tip layout: inflate creates it unattached, then bind looks up
 * btnCancel, tvBindHub and tvGateWayTip by id and builds the binding only if all three exist. The
 * root must be a LinearLayout, since bind casts it to one, and getRoot returns that same view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.textstyle.SBTextView;

public final class DialogGateWayTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvBindHub;

  /**
   * The lookup's generic result is inferred as SBTextView, so a view of another class under this
   * id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SBTextView tvGateWayTip;

  private DialogGateWayTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView tvBindHub, @NonNull SBTextView tvGateWayTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvBindHub = tvBindHub;
    this.tvGateWayTip = tvGateWayTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGateWayTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGateWayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind expects; attaching,
    // when requested, happens on the next line.
    View root = inflater.inflate(R.layout.dialog_gate_way_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGateWayTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported below.
    int id;
    // Ids are checked in declaration order, so when several views are absent the exception names
    // the first one, e.g. btnCancel before tvBindHub.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvBindHub;
      TextView tvBindHub = ViewBindings.findChildViewById(rootView, id);
      if (tvBindHub == null) {
        break missingId;
      }

      id = R.id.tvGateWayTip;
      SBTextView tvGateWayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGateWayTip == null) {
        break missingId;
      }

      return new DialogGateWayTipBinding((LinearLayout) rootView, btnCancel, tvBindHub,
          tvGateWayTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
