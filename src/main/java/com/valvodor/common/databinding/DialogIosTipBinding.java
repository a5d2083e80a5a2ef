/*
 * Wraps the views of the dialog_ios_tip layout in one object that holds a direct reference to each
 * of nine named children. Either inflate method builds the view tree and hands it to bind. bind
 * looks the children up in a fixed order and either returns a fully filled instance or throws,
 * naming the first id it could not find. Every field is final, so an instance keeps the same views
 * after bind returns.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogIosTipBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It is typed RelativeLayout because bind casts the inflated root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Children are stored exactly as bind found them. Each declared type must match the widget in
   * the layout, or the assignment in bind fails with a ClassCastException.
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
  public final LinearLayout llIosButton;

  @NonNull
  public final LinearLayout llIosOKButton;

  @NonNull
  public final TextView tvIosContent;

  @NonNull
  public final TextView tvIosTip;

  @NonNull
  public final View vIosLine;

  private DialogIosTipBinding(@NonNull RelativeLayout rootView,
      @NonNull View basicUiVDialogTipLine, @NonNull TextView btnIosCancel,
      @NonNull TextView btnIosEnsure, @NonNull TextView btnIosOK, @NonNull LinearLayout llIosButton,
      @NonNull LinearLayout llIosOKButton, @NonNull TextView tvIosContent,
      @NonNull TextView tvIosTip, @NonNull View vIosLine) {
    this.rootView = rootView;
    this.basicUiVDialogTipLine = basicUiVDialogTipLine;
    this.btnIosCancel = btnIosCancel;
    this.btnIosEnsure = btnIosEnsure;
    this.btnIosOK = btnIosOK;
    this.llIosButton = llIosButton;
    this.llIosOKButton = llIosOKButton;
    this.tvIosContent = tvIosContent;
    this.tvIosTip = tvIosTip;
    this.vIosLine = vIosLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static DialogIosTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIosTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that parent can still supply layout params; the attach is
    // then done by hand. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_ios_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only below rootView, so the root's own id never satisfies one. For example, if
   * tvIosContent is absent, the six lookups before it succeed, id is left holding tvIosContent's
   * id, and the break goes to the error path.
   */
  @NonNull
  public static DialogIosTipBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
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

      id = R.id.tvIosContent;
      TextView tvIosContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIosContent == null) {
        break missingId;
      }

      id = R.id.tvIosTip;
      TextView tvIosTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIosTip == null) {
        break missingId;
      }

      id = R.id.vIosLine;
      View vIosLine = ViewBindings.findChildViewById(rootView, id);
      if (vIosLine == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every child is found, so a root of another class
      // surfaces as a ClassCastException rather than as a missing view.
      return new DialogIosTipBinding((RelativeLayout) rootView, basicUiVDialogTipLine, btnIosCancel,
          btnIosEnsure, btnIosOK, llIosButton, llIosOKButton, tvIosContent, tvIosTip, vIosLine);
    }
    // Turns the numeric id of the missing view into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
