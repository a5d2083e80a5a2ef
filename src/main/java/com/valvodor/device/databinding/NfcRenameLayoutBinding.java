/*
 * Wraps the nfc_rename_layout layout, whose root is a LinearLayoutCompat holding one SBEditText.
 * The inflate overloads inflate the layout and pass the root to bind. bind requires that single
 * text field and throws, naming its ID, if the field is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.input.SBEditText;

/**
 * Exposes the edit field as nameEt and the root through getRoot.
 */
public final class NfcRenameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SBEditText nameEt;

  private NfcRenameLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SBEditText nameEt) {
    this.rootView = rootView;
    this.nameEt = nameEt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcRenameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcRenameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.nfc_rename_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcRenameLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single lookup, the only ID that can reach the throw below is name_et.
    missingId: {
      id = R.id.name_et;
      SBEditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new NfcRenameLayoutBinding((LinearLayoutCompat) rootView, nameEt);
    }
    // Turns R.id.name_et into its full resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
