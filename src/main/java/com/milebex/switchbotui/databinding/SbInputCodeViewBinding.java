/*
 * Binds an edit text and a linear layout that the layout places into a caller-supplied parent.
 * Unlike bindings that own their root, inflate adds the layout's content to the parent and then
 * binds the parent itself, so getRoot returns that parent.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * View Binding
 * <p>Layout: R.layout.sb_input_code_view</p>
 */
@SuppressWarnings("all")
public final class SbInputCodeViewBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is whatever view was passed to bind; no cast is made, so any
   * view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout textLL;

  private SbInputCodeViewBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull LinearLayout textLL) {
    this.rootView = rootView;
    this.editText = editText;
    this.textLL = textLL;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SbInputCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the content is inflated straight into it and then searched; a
    // null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why bind is given parent
    // rather than the view this call returns.
    inflater.inflate(R.layout.sb_input_code_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SbInputCodeViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception after the block names editText if that is
    // missing and otherwise textLL.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textLL;
      LinearLayout textLL = ViewBindings.findChildViewById(rootView, id);
      if (textLL == null) {
        break missingId;
      }

      return new SbInputCodeViewBinding(rootView, editText, textLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
