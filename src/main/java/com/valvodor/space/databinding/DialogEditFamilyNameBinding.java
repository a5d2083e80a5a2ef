/*
 * Holds typed references to the views of the dialog_edit_family_name layout: a RelativeLayout root
 * with a QMUIButton, an EditText and a LinearLayout. Either inflate overload reads the layout and
 * passes its root to bind. bind looks each child up by id and builds the instance only when all
 * three are found; otherwise it throws. A caller that inflated the layout some other way can call
 * bind directly on that root.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;

public final class DialogEditFamilyNameBinding implements ViewBinding {
  /**
   * Returned by getRoot; the three public fields are views found beneath this root by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIButton btnSave;

  @NonNull
  public final EditText nameEditTv;

  @NonNull
  public final LinearLayout nameLl;

  private DialogEditFamilyNameBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIButton btnSave, @NonNull EditText nameEditTv, @NonNull LinearLayout nameLl) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.nameEditTv = nameEditTv;
    this.nameLl = nameLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditFamilyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditFamilyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so parent only supplies layout params.
    // Attaching is done by the addView below, which throws NullPointerException if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_edit_family_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditFamilyNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnSave;
      QMUIButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.name_edit_tv;
      EditText nameEditTv = ViewBindings.findChildViewById(rootView, id);
      if (nameEditTv == null) {
        break missingId;
      }

      id = R.id.name_ll;
      LinearLayout nameLl = ViewBindings.findChildViewById(rootView, id);
      if (nameLl == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a missing child is reported even if the
      // root is also not a RelativeLayout; a root of another class throws ClassCastException here.
      return new DialogEditFamilyNameBinding((RelativeLayout) rootView, btnSave, nameEditTv,
          nameLl);
    }
    // Reached only through a break, so id still holds the lookup that returned null, for example
    // name_ll's id when the button and text field were found. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
