/*
 * Binds the scene_auto_more_item layout, a LinearLayoutCompat root with one required TextView,
 * through the same inflate-then-bind path as the other scene bindings.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneAutoMoreItemBinding implements ViewBinding {
@NonNull
private final LinearLayoutCompat rootView;

@NonNull
public final TextView textView;

private SceneAutoMoreItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView textView) {
  this.rootView = rootView;
  this.textView = textView;
}

@Override
@NonNull
public LinearLayoutCompat getRoot() {
  return rootView;
}

@NonNull
public static SceneAutoMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SceneAutoMoreItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is used only for layout parameters and the view is added afterwards, so the
  // returned binding's root is this item, not the parent.
  View root = inflater.inflate(R.layout.scene_auto_more_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SceneAutoMoreItemBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // The text view id comes from another package's R class. If the layout does not carry that
    // exact id, bind throws an exception naming it.
    id = com.tuya.ota.R.id.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      break missingId;
    }

    // Casting to LinearLayoutCompat fails if the inflated root is some other view type.
    return new SceneAutoMoreItemBinding((LinearLayoutCompat) rootView, textView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
