/*
 * Turns the dialog_humidifier_control_confirm layout into typed view references under a
 * ConstraintLayout root. Both inflate overloads create the tree from that layout and give its root
 * to bind. bind looks up eleven child views by id, one after another, and throws on the first one
 * that is absent, naming its id. If all eleven are present, it casts the root and passes
 * everything to a private constructor, whose final fields keep the views fixed and non-null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ProgressDesView;

public final class DialogHumidifierControlConfirmBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind fills it by casting the root it receives, so the layout's
   * top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressDesView autoModeTv;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final RelativeLayout clCurtainOperate;

  @NonNull
  public final ProgressDesView gearPositionTv;

  @NonNull
  public final TextView moreOperation;

  @NonNull
  public final ProgressDesView powerOnOffTv;

  @NonNull
  public final TextView tvMsg;

  /**
   * This field has the plain View type, so any widget with this id satisfies the lookup, whatever
   * its class.
   */
  @NonNull
  public final View viLine;

  @NonNull
  public final View viLineBottom;

  @NonNull
  public final TextView wohumiDeviceName;

  /**
   * Private and called only from bind, after every argument has been checked for null there.
   */
  private DialogHumidifierControlConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressDesView autoModeTv, @NonNull Button btnOk,
      @NonNull ConstraintLayout clControl, @NonNull RelativeLayout clCurtainOperate,
      @NonNull ProgressDesView gearPositionTv, @NonNull TextView moreOperation,
      @NonNull ProgressDesView powerOnOffTv, @NonNull TextView tvMsg, @NonNull View viLine,
      @NonNull View viLineBottom, @NonNull TextView wohumiDeviceName) {
    this.rootView = rootView;
    this.autoModeTv = autoModeTv;
    this.btnOk = btnOk;
    this.clControl = clControl;
    this.clCurtainOperate = clCurtainOperate;
    this.gearPositionTv = gearPositionTv;
    this.moreOperation = moreOperation;
    this.powerOnOffTv = powerOnOffTv;
    this.tvMsg = tvMsg;
    this.viLine = viLine;
    this.viLineBottom = viLineBottom;
    this.wohumiDeviceName = wohumiDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHumidifierControlConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHumidifierControlConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater derive layout params from
    // the parent. The view is then attached by the explicit addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_humidifier_control_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHumidifierControlConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is recorded before each search so that a break reports the first view that is
      // missing. If auto_mode_tv and btnOk exist but clControl does not, the exception names
      // clControl and no later ids are checked.
      id = R.id.auto_mode_tv;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // of another class throws ClassCastException instead of being reported as missing.
      ProgressDesView autoModeTv = ViewBindings.findChildViewById(rootView, id);
      if (autoModeTv == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clControl;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.clCurtainOperate;
      RelativeLayout clCurtainOperate = ViewBindings.findChildViewById(rootView, id);
      if (clCurtainOperate == null) {
        break missingId;
      }

      id = R.id.gear_position_tv;
      ProgressDesView gearPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (gearPositionTv == null) {
        break missingId;
      }

      id = R.id.more_operation;
      TextView moreOperation = ViewBindings.findChildViewById(rootView, id);
      if (moreOperation == null) {
        break missingId;
      }

      id = R.id.power_on_off_tv;
      ProgressDesView powerOnOffTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOnOffTv == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.viLine;
      View viLine = ViewBindings.findChildViewById(rootView, id);
      if (viLine == null) {
        break missingId;
      }

      id = R.id.viLineBottom;
      View viLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viLineBottom == null) {
        break missingId;
      }

      id = R.id.wohumi_device_name;
      TextView wohumiDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (wohumiDeviceName == null) {
        break missingId;
      }

      // This line runs only when all eleven views were found; the root cast fails with
      // ClassCastException if the outer view is not a ConstraintLayout.
      return new DialogHumidifierControlConfirmBinding((ConstraintLayout) rootView, autoModeTv,
          btnOk, clControl, clCurtainOperate, gearPositionTv, moreOperation, powerOnOffTv, tvMsg,
          viLine, viLineBottom, wohumiDeviceName);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
