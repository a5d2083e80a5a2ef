/*
 * Binds the views of the dialog_local_ota layout and holds them as final references: two
 * LinearLayout groups, four buttons, a title TextView and a ProgressBar. Callers inflate through
 * either inflate overload or hand an existing root to bind. bind searches for the eight ids in a
 * fixed order and stops at the first absent one. The binding sets no text, visibility or listener
 * itself, so all behaviour belongs to the code that uses these fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * bind casts the view it is given to LinearLayout, so a layout whose top element is another type
 * fails with ClassCastException, but only after all eight lookups succeed.
 */
public final class DialogLocalOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * indexLayout and upgradeLayout are distinct groups under the root; which one is shown is
   * decided by callers, as nothing here touches visibility.
   */
  @NonNull
  public final LinearLayout indexLayout;

  @NonNull
  public final Button btnOTA;

  @NonNull
  public final Button btnSelectFile;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout upgradeLayout;

  @NonNull
  public final TextView tvUpgradeTitle;

  /**
   * The binding sets no range or progress on this bar, so its values come from the layout
   * attributes until callers change them.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final Button btnRetry;

  private DialogLocalOtaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout indexLayout, @NonNull Button btnOTA, @NonNull Button btnSelectFile, @NonNull Button btnCancel, @NonNull LinearLayout upgradeLayout, @NonNull TextView tvUpgradeTitle, @NonNull ProgressBar pbProgress, @NonNull Button btnRetry) {
    this.rootView = rootView;
    this.indexLayout = indexLayout;
    this.btnOTA = btnOTA;
    this.btnSelectFile = btnSelectFile;
    this.btnCancel = btnCancel;
    this.upgradeLayout = upgradeLayout;
    this.tvUpgradeTitle = tvUpgradeTitle;
    this.pbProgress = pbProgress;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocalOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocalOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand keeps the returned view the inflated
    // root rather than the parent. A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.dialog_local_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocalOtaBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break straight to the error path, with id still
    // holding the id that was being searched.
    missingId: {
      id = R.id.indexLayout;
      LinearLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.btnOTA;
      Button btnOTA = ViewBindings.findChildViewById(rootView, id);
      if (btnOTA == null) {
        break missingId;
      }

      id = R.id.btnSelectFile;
      Button btnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.upgradeLayout;
      LinearLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTitle;
      TextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      return new DialogLocalOtaBinding((LinearLayout) rootView, indexLayout, btnOTA, btnSelectFile, btnCancel, upgradeLayout, tvUpgradeTitle, pbProgress, btnRetry);
    }
    // getResourceName turns the numeric id into its name for the message, for example
    // <package>:id/btnRetry when only the retry button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
