/*
 * Binds the set-password dialog, which has two parallel entry rows: editPwd with ivClear, tvTip
 * and layoutPwd, and their Repeat counterparts. It also holds a title, confirm and cancel texts,
 * and a QMUILoadingView. inflate builds the LinearLayoutCompat tree and passes it to bind, which
 * resolves all twelve children in a fixed order before building the holder. A returned instance
 * therefore has every field non-null; if any lookup fails, construction stops and a
 * NullPointerException names the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class DialogBotSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editPwdRepeat;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivClearRepeat;

  /**
   * The row containers share the LinearLayoutCompat type with the root but are distinct views,
   * each found from the root by its own id.
   */
  @NonNull
  public final LinearLayoutCompat layoutPwd;

  @NonNull
  public final LinearLayoutCompat layoutPwdRepeat;

  @NonNull
  public final QMUILoadingView loading;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTipRepeat;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; the only caller is bind, which passes views it has already checked for null, in the
   * same order as the fields.
   */
  private DialogBotSetPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull EditText editPwd,
      @NonNull EditText editPwdRepeat, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivClearRepeat, @NonNull LinearLayoutCompat layoutPwd,
      @NonNull LinearLayoutCompat layoutPwdRepeat, @NonNull QMUILoadingView loading,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTipRepeat,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editPwd = editPwd;
    this.editPwdRepeat = editPwdRepeat;
    this.ivClear = ivClear;
    this.ivClearRepeat = ivClearRepeat;
    this.layoutPwd = layoutPwd;
    this.layoutPwdRepeat = layoutPwdRepeat;
    this.loading = loading;
    this.tvTip = tvTip;
    this.tvTipRepeat = tvTipRepeat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the root is added explicitly
    // afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bot_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotSetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // With twelve lookups, order matters for diagnosis. If both password fields were absent, only
    // editPwd would be reported, because the break happens at the first null.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editPwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.editPwdRepeat;
      EditText editPwdRepeat = ViewBindings.findChildViewById(rootView, id);
      if (editPwdRepeat == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivClearRepeat;
      AppCompatImageView ivClearRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivClearRepeat == null) {
        break missingId;
      }

      id = R.id.layoutPwd;
      LinearLayoutCompat layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
        break missingId;
      }

      id = R.id.layoutPwdRepeat;
      LinearLayoutCompat layoutPwdRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwdRepeat == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from another module's R class, so the loading view in
      // the layout must carry that exact id.
      id = com.tuya.ota.R.id.loading;
      QMUILoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipRepeat;
      AppCompatTextView tvTipRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvTipRepeat == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat, the same type getRoot
      // returns; other root types fail with ClassCastException.
      return new DialogBotSetPasswordBinding((LinearLayoutCompat) rootView, btnCancel, btnConfirm,
          editPwd, editPwdRepeat, ivClear, ivClearRepeat, layoutPwd, layoutPwdRepeat, loading,
          tvTip, tvTipRepeat, tvTitle);
    }
    // The numeric id left by the break is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
