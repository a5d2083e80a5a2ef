/*
 * Binds the ceiling_common_save_layout layout, a LinearLayoutCompat root that holds one save
 * TextView. The instance comes either from a fresh inflation or from an existing view passed to
 * bind.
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

public final class CeilingCommonSaveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView saveBto;

  /**
   * Private, so the only source of instances is bind, after saveBto has been found.
   */
  private CeilingCommonSaveLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView saveBto) {
    this.rootView = rootView;
    this.saveBto = saveBto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CeilingCommonSaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeilingCommonSaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ceiling_common_save_layout, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeilingCommonSaveLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labelled block has a single break; a missing saveBto falls through to
    // the error path.
    missingId: {
      id = R.id.saveBto;
      TextView saveBto = ViewBindings.findChildViewById(rootView, id);
      if (saveBto == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a wrong root type shows up as ClassCastException
      // rather than as the missing-id error.
      return new CeilingCommonSaveLayoutBinding((LinearLayoutCompat) rootView, saveBto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
