/*
 * Inflates or binds the dialog_edit_wifi layout and exposes its RelativeLayout root and nine
 * children. These are two AppCompatEditText inputs (tvWifiName and etPassword), an
 * AppCompatImageView, three TextView buttons, two LinearLayout button rows and a plain View line.
 * bind is the single path to an instance: both inflate overloads reach it, it resolves the
 * children by id one at a time, and only a full set reaches the private constructor. The first
 * absent id stops the lookups and becomes the name in a NullPointerException.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogEditWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only the View API is available on it. Its id,
   * basic_ui_v_dialog_tip_line, is the one id in this binding whose spelling differs from its
   * field name.
   */
  @NonNull
  public final View basicUiVDialogTipLine;

  @NonNull
  public final TextView btnIosCancel;

  @NonNull
  public final TextView btnIosEnsure;

  @NonNull
  public final TextView btnIosOK;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatImageView ivShowPassword;

  @NonNull
  public final LinearLayout llIosButton;

  @NonNull
  public final LinearLayout llIosOKButton;

  /**
   * An AppCompatEditText like etPassword, so its content is editable text rather than a fixed
   * label.
   */
  @NonNull
  public final AppCompatEditText tvWifiName;

  private DialogEditWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull View basicUiVDialogTipLine, @NonNull TextView btnIosCancel,
      @NonNull TextView btnIosEnsure, @NonNull TextView btnIosOK,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatImageView ivShowPassword,
      @NonNull LinearLayout llIosButton, @NonNull LinearLayout llIosOKButton,
      @NonNull AppCompatEditText tvWifiName) {
    this.rootView = rootView;
    this.basicUiVDialogTipLine = basicUiVDialogTipLine;
    this.btnIosCancel = btnIosCancel;
    this.btnIosEnsure = btnIosEnsure;
    this.btnIosOK = btnIosOK;
    this.etPassword = etPassword;
    this.ivShowPassword = ivShowPassword;
    this.llIosButton = llIosButton;
    this.llIosOKButton = llIosOKButton;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only shapes the root's layout params. The addView
    // below attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditWifiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null. The reported id is therefore the
      // earliest missing one in this sequence, and other missing views go unreported.
      id = R.id.basic_ui_v_dialog_tip_line;
      View basicUiVDialogTipLine = ViewBindings.findChildViewById(rootView, id);
      if (basicUiVDialogTipLine == null) {
        break missingId;
      }

      id = R.id.btnIosCancel;
      TextView btnIosCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnIosCancel == null) {
        break missingId;
      }

      id = R.id.btnIosEnsure;
      TextView btnIosEnsure = ViewBindings.findChildViewById(rootView, id);
      if (btnIosEnsure == null) {
        break missingId;
      }

      id = R.id.btnIosOK;
      TextView btnIosOK = ViewBindings.findChildViewById(rootView, id);
      if (btnIosOK == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivShowPassword;
      AppCompatImageView ivShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = R.id.llIosButton;
      LinearLayout llIosButton = ViewBindings.findChildViewById(rootView, id);
      if (llIosButton == null) {
        break missingId;
      }

      id = R.id.llIosOKButton;
      LinearLayout llIosOKButton = ViewBindings.findChildViewById(rootView, id);
      if (llIosOKButton == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      AppCompatEditText tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and getRoot returns this same
      // object.
      return new DialogEditWifiBinding((RelativeLayout) rootView, basicUiVDialogTipLine,
          btnIosCancel, btnIosEnsure, btnIosOK, etPassword, ivShowPassword, llIosButton,
          llIosOKButton, tvWifiName);
    }
    // Reached only through a break, with id naming the failed lookup; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
