/*
 * Binds the ceiling_auto_chunk layout, whose root is a ConstraintLayout, to typed fields for its
 * text, content container and divider view. Both inflate overloads lead to bind, which casts the
 * root, looks up three children by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CeilingAutoChunkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autoLayout;

  @NonNull
  public final TextView autoText;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final View line;

  private CeilingAutoChunkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoLayout, @NonNull TextView autoText,
      @NonNull LinearLayoutCompat contentLayout, @NonNull View line) {
    this.rootView = rootView;
    this.autoLayout = autoLayout;
    this.autoText = autoText;
    this.contentLayout = contentLayout;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeilingAutoChunkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeilingAutoChunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ceiling_auto_chunk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeilingAutoChunkBinding bind(@NonNull View rootView) {
    // autoLayout is the root itself, taken by cast before any lookup, so it never reaches the
    // missing-id path. A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout autoLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.autoText;
      TextView autoText = ViewBindings.findChildViewById(rootView, id);
      if (autoText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This id comes from the com.tuya.ota R class rather than the app's own R, so the divider in
      // the layout must carry the id defined there for the lookup to succeed.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new CeilingAutoChunkBinding((ConstraintLayout) rootView, autoLayout, autoText,
          contentLayout, line);
    }
    // id still holds the value from the step that failed, which getResourceName turns into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
