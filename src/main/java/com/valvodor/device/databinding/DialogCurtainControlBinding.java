/*
 * Binds the dialog_curtain_control layout to typed public fields. Its ConstraintLayout root holds
 * eleven children: a button, two containers, three ProgressDesView widgets, three text views and
 * two plain views. inflate builds the tree and passes it to bind, which finds each child by id in
 * declaration order. bind leaves the labelled block at the first one not found and throws with
 * that id's resource name; otherwise it casts the root and calls the private constructor. Every
 * field is final, so the references are fixed once the binding is built.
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

public final class DialogCurtainControlBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * A separate ConstraintLayout found among the root's descendants, not the root itself, even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final RelativeLayout clCurtainOperate;

  @NonNull
  public final ProgressDesView pdvControl1;

  @NonNull
  public final ProgressDesView pdvControl2;

  @NonNull
  public final ProgressDesView pdvControl3;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMsg;

  /**
   * viLine and viLineBottom are typed only as View, so callers get no widget-specific methods on
   * them.
   */
  @NonNull
  public final View viLine;

  @NonNull
  public final View viLineBottom;

  private DialogCurtainControlBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull ConstraintLayout clControl, @NonNull RelativeLayout clCurtainOperate,
      @NonNull ProgressDesView pdvControl1, @NonNull ProgressDesView pdvControl2,
      @NonNull ProgressDesView pdvControl3, @NonNull TextView tvDeviceName, @NonNull TextView tvMore,
      @NonNull TextView tvMsg, @NonNull View viLine, @NonNull View viLineBottom) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clControl = clControl;
    this.clCurtainOperate = clCurtainOperate;
    this.pdvControl1 = pdvControl1;
    this.pdvControl2 = pdvControl2;
    this.pdvControl3 = pdvControl3;
    this.tvDeviceName = tvDeviceName;
    this.tvMore = tvMore;
    this.tvMsg = tvMsg;
    this.viLine = viLine;
    this.viLineBottom = viLineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurtainControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurtainControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards returns the same tree whether or not it is
    // attached. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_curtain_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurtainControlBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups follow in a fixed order. A missing view ends the block with id still set to
    // that view, so if pdvControl2 is absent the error names pdvControl2 and the six later lookups
    // never run.
    missingId: {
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

      id = R.id.pdvControl1;
      ProgressDesView pdvControl1 = ViewBindings.findChildViewById(rootView, id);
      if (pdvControl1 == null) {
        break missingId;
      }

      id = R.id.pdvControl2;
      ProgressDesView pdvControl2 = ViewBindings.findChildViewById(rootView, id);
      if (pdvControl2 == null) {
        break missingId;
      }

      id = R.id.pdvControl3;
      ProgressDesView pdvControl3 = ViewBindings.findChildViewById(rootView, id);
      if (pdvControl3 == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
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

      // The cast comes after every lookup, so a root of another type fails with ClassCastException
      // only once all eleven children have been found.
      return new DialogCurtainControlBinding((ConstraintLayout) rootView, btnOk, clControl,
          clCurtainOperate, pdvControl1, pdvControl2, pdvControl3, tvDeviceName, tvMore, tvMsg,
          viLine, viLineBottom);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
