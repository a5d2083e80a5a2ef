/*
 * Binds a bottom description dialog layout, whose root is a LinearLayout, to typed references for
 * its confirm text, content text, icon and title. Callers either inflate the layout through
 * inflate, which hands the new root to bind, or pass an already inflated root straight to bind.
 * bind looks up each child by id and throws if any is absent, so a returned binding always holds
 * four non-null views.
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

public final class DialogMeterBottomDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private DialogMeterBottomDescBinding(@NonNull LinearLayout rootView, @NonNull TextView confirm,
      @NonNull TextView content, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.content = content;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeterBottomDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeterBottomDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_meter_bottom_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeterBottomDescBinding bind(@NonNull View rootView) {
    // The child view ids of this layout come from the Tuya OTA module's resources.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view being
    // sought, so the exception names the first missing child; for example, if content is absent,
    // the icon and title lookups never run.
    missingId: {
      id = com.tuya.ota.R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogMeterBottomDescBinding((LinearLayout) rootView, confirm, content, icon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
