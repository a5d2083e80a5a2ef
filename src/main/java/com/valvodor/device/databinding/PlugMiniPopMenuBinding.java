/*
 * Binds plug_mini_pop_menu, a LinearLayout root holding an ImageView and a TextView. inflate
 * builds the tree and passes it to bind. bind locates msgMenuIv and then msgMenuText, and returns
 * a binding only when both are present.
 */
package com.valvodor.device.databinding;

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

public final class PlugMiniPopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView msgMenuIv;

  @NonNull
  public final TextView msgMenuText;

  /**
   * Called only from bind once both children are known to be non-null.
   */
  private PlugMiniPopMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView msgMenuIv,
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
  public static PlugMiniPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with default layout params; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugMiniPopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, and parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.plug_mini_pop_menu, parent, false);
    // With attachToParent true, a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugMiniPopMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so its name can be reported below.
    int id;
    missingId: {
      // msgMenuIv is looked up first, so it is the one reported when both views are missing.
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

      // A rootView that is not a LinearLayout causes a ClassCastException here.
      return new PlugMiniPopMenuBinding((LinearLayout) rootView, msgMenuIv, msgMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example
    // package:id/msgMenuText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
