/*
 * Binds the item_message_menu layout, a LinearLayout root holding an icon and a text label.
 * inflate creates the view tree and passes it to bind. bind looks up the two children and returns
 * the binding only if both exist; otherwise it throws naming the missing id.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemMessageMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView msgMenuIv;

  @NonNull
  public final TextView msgMenuText;

  /**
   * Private, so instances are made only by bind after both lookups succeed.
   */
  private ItemMessageMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView msgMenuIv,
      @NonNull TextView msgMenuText) {
    this.rootView = rootView;
    this.msgMenuIv = msgMenuIv;
    this.msgMenuText = msgMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true requires a non-null parent because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_message_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so if msgMenuIv is found and msgMenuText is not, the exception
    // names msgMenuText.
    missingId: {
      id = R.id.msgMenuIv;
      ImageView msgMenuIv = ViewBindings.findChildViewById(rootView, id);
      if (msgMenuIv == null) {
        break missingId;
      }

      id = R.id.msgMenuText;
      TextView msgMenuText = ViewBindings.findChildViewById(rootView, id);
      if (msgMenuText == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another root type throws ClassCastException here.
      return new ItemMessageMenuBinding((LinearLayout) rootView, msgMenuIv, msgMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
