/*
 * Binds the ptwo_delay_edit_dialog layout, a LinearLayoutCompat root with a TextView named
 * deleteBto and a View named helpView. inflate creates the tree and passes it to bind. bind finds
 * both children and returns a binding, or throws if either is absent.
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

public final class PtwoDelayEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView deleteBto;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View helpView;

  private PtwoDelayEditDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView deleteBto, @NonNull View helpView) {
    this.rootView = rootView;
    this.deleteBto = deleteBto;
    this.helpView = helpView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PtwoDelayEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtwoDelayEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; any attaching is done separately.
    View root = inflater.inflate(R.layout.ptwo_delay_edit_dialog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtwoDelayEditDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so its name can be reported below.
    int id;
    missingId: {
      // deleteBto is checked before helpView and is reported first if both are missing.
      id = R.id.deleteBto;
      TextView deleteBto = ViewBindings.findChildViewById(rootView, id);
      if (deleteBto == null) {
        break missingId;
      }

      id = R.id.helpView;
      View helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayoutCompat.
      return new PtwoDelayEditDialogBinding((LinearLayoutCompat) rootView, deleteBto, helpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
