/*
 * Binds a clear button, an edit text, an icon and a password-visibility image that the layout
 * places into a caller-supplied parent. inflate adds the content to that parent and then hands the
 * parent to bind, so the binding's root is the parent rather than a view of its own. bind checks
 * the four children in a fixed order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * View Binding
 * <p>Layout: R.layout.sb_one_line_input_view</p>
 */
@SuppressWarnings("all")
public final class SbOneLineInputViewBinding implements ViewBinding {
  /**
   * Plain View with no cast, because the root is the caller's parent or whatever view bind
   * receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView passwordVisible;

  private SbOneLineInputViewBinding(@NonNull View rootView, @NonNull ImageView clearText,
      @NonNull EditText editText, @NonNull ImageView icon, @NonNull ImageView passwordVisible) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.editText = editText;
    this.icon = icon;
    this.passwordVisible = passwordVisible;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SbOneLineInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory since the content is inflated into it; a null parent throws
    // NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, so the later lookups run against parent.
    inflater.inflate(R.layout.sb_one_line_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SbOneLineInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go clearText, editText, icon, passwordVisible; id keeps the current one, so when
    // several are absent the message names the earliest in this order.
    missingId: {
      id = R.id.clearText;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.passwordVisible;
      ImageView passwordVisible = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisible == null) {
        break missingId;
      }

      // Only reached once all four lookups succeed, so no field of the result is null.
      return new SbOneLineInputViewBinding(rootView, clearText, editText, icon, passwordVisible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
