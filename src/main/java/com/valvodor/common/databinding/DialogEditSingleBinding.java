/*
 * Inflates the dialog_edit_single layout and binds seven required views under its ConstraintLayout
 * root: an EditText inside a LinearLayout, a clear image view, title, cancel and ok TextViews, and
 * a divider. inflate and bind form one path: inflate builds the tree, optionally attaches it, and
 * bind returns a holder only when all seven ids resolve. The holder stores references and nothing
 * else, so reading the text or wiring clicks goes through these public fields.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogEditSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogClearText;

  @NonNull
  public final LinearLayout dialogEditLayout;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final TextView editDialogCancel;

  @NonNull
  public final TextView editDialogOk;

  @NonNull
  public final TextView editDialogTitle;

  @NonNull
  public final View nicknameDivider;

  /**
   * Reachable only from bind, which guarantees that no argument is null when it gets here.
   */
  private DialogEditSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogClearText, @NonNull LinearLayout dialogEditLayout,
      @NonNull EditText dialogEditText, @NonNull TextView editDialogCancel,
      @NonNull TextView editDialogOk, @NonNull TextView editDialogTitle,
      @NonNull View nicknameDivider) {
    this.rootView = rootView;
    this.dialogClearText = dialogClearText;
    this.dialogEditLayout = dialogEditLayout;
    this.dialogEditText = dialogEditText;
    this.editDialogCancel = editDialogCancel;
    this.editDialogOk = editDialogOk;
    this.editDialogTitle = editDialogTitle;
    this.nicknameDivider = nicknameDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and when parent is null no layout params are
    // derived from a container.
    View root = inflater.inflate(R.layout.dialog_edit_single, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are resolved in field order and id is updated before each lookup, so the exception
    // always names the earliest missing view. For example, if dialogEditText is missing,
    // dialogClearText and dialogEditLayout resolve first and the message names dialogEditText.
    missingId: {
      id = R.id.dialogClearText;
      AppCompatImageView dialogClearText = ViewBindings.findChildViewById(rootView, id);
      if (dialogClearText == null) {
        break missingId;
      }

      id = R.id.dialogEditLayout;
      LinearLayout dialogEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditLayout == null) {
        break missingId;
      }

      id = R.id.dialogEditText;
      // The result is cast to EditText, so a view with this id of another class throws
      // ClassCastException instead of breaking out.
      EditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.editDialogCancel;
      TextView editDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (editDialogCancel == null) {
        break missingId;
      }

      id = R.id.editDialogOk;
      TextView editDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (editDialogOk == null) {
        break missingId;
      }

      id = R.id.editDialogTitle;
      TextView editDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (editDialogTitle == null) {
        break missingId;
      }

      // The resource id is nickname_divider while the field is nicknameDivider; the id spelling is
      // what the layout must use.
      id = R.id.nickname_divider;
      View nicknameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nicknameDivider == null) {
        break missingId;
      }

      // Casts the root last, so a non-ConstraintLayout root throws ClassCastException only after
      // every child lookup has passed.
      return new DialogEditSingleBinding((ConstraintLayout) rootView, dialogClearText,
          dialogEditLayout, dialogEditText, editDialogCancel, editDialogOk, editDialogTitle,
          nicknameDivider);
    }
    // getResourceName converts the recorded id into its resource name so the message identifies
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
