/*
 * Binds the activity_osc_2k_gate_way layout. Its constraint layout root holds a top bar, a header
 * block with a hub id item, a cloud service switch row, an error info block and a gateway tip
 * text. The two inflate overloads and bind share one path: inflation yields a root, and bind
 * resolves all twelve children by id in field order. The private constructor stores them only once
 * every lookup has succeeded. The resulting final fields give callers typed access for the
 * lifetime of that view tree.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.textstyle.SBTextView;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityOsc2kGateWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clErrorInfo;

  @NonNull
  public final ConstraintLayout clSwitch;

  @NonNull
  public final SwitchCompat cloudServiceSwitch;

  @NonNull
  public final AppCompatTextView cloudServiceText;

  @NonNull
  public final FrameLayout flHeader;

  /**
   * Declared as a plain View, so code needing image-specific methods must cast it.
   */
  @NonNull
  public final View ivTriAngle;

  @NonNull
  public final LinearLayout llHubHeader;

  @NonNull
  public final ItemViewEvo rlHubIdPart;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final SBTextView tvGateWayTip;

  /**
   * Also a plain View; only View methods are available through this field.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, with bind as the only caller, which keeps every field non-null.
   */
  private ActivityOsc2kGateWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clErrorInfo, @NonNull ConstraintLayout clSwitch,
      @NonNull SwitchCompat cloudServiceSwitch, @NonNull AppCompatTextView cloudServiceText,
      @NonNull FrameLayout flHeader, @NonNull View ivTriAngle, @NonNull LinearLayout llHubHeader,
      @NonNull ItemViewEvo rlHubIdPart, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvErrorMsg, @NonNull SBTextView tvGateWayTip, @NonNull View vLine) {
    this.rootView = rootView;
    this.clErrorInfo = clErrorInfo;
    this.clSwitch = clSwitch;
    this.cloudServiceSwitch = cloudServiceSwitch;
    this.cloudServiceText = cloudServiceText;
    this.flHeader = flHeader;
    this.ivTriAngle = ivTriAngle;
    this.llHubHeader = llHubHeader;
    this.rlHubIdPart = rlHubIdPart;
    this.topbar = topbar;
    this.tvErrorMsg = tvErrorMsg;
    this.tvGateWayTip = tvGateWayTip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOsc2kGateWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; whoever calls this adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOsc2kGateWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, if given, is used for layout params, and the
    // explicit addView attaches instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_osc_2k_gate_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOsc2kGateWayBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    // Ids written with underscores in the layout, such as cloud_service_switch, map to camelCase
    // fields. Each id is stored before its lookup so a break reports the right one; for example,
    // with flHeader absent, the first four lookups succeed and the message names flHeader.
    missingId: {
      id = R.id.clErrorInfo;
      ConstraintLayout clErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (clErrorInfo == null) {
        break missingId;
      }

      id = R.id.clSwitch;
      ConstraintLayout clSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clSwitch == null) {
        break missingId;
      }

      id = R.id.cloud_service_switch;
      SwitchCompat cloudServiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceSwitch == null) {
        break missingId;
      }

      id = R.id.cloud_service_text;
      AppCompatTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.ivTriAngle;
      View ivTriAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriAngle == null) {
        break missingId;
      }

      id = R.id.llHubHeader;
      LinearLayout llHubHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHubHeader == null) {
        break missingId;
      }

      id = R.id.rlHubIdPart;
      ItemViewEvo rlHubIdPart = ViewBindings.findChildViewById(rootView, id);
      if (rlHubIdPart == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvGateWayTip;
      SBTextView tvGateWayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGateWayTip == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws a ClassCastException even
      // though all children were found.
      return new ActivityOsc2kGateWayBinding((ConstraintLayout) rootView, clErrorInfo, clSwitch,
          cloudServiceSwitch, cloudServiceText, flHeader, ivTriAngle, llHubHeader, rlHubIdPart,
          topbar, tvErrorMsg, tvGateWayTip, vLine);
    }
    // Only reached from a break; getResourceName turns the stored id into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
