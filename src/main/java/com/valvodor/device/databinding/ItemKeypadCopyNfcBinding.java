/*
 * Holds typed references to item_keypad_copy_nfc's btnCopy ImageView and two TextViews under a
 * ConstraintLayout root. The inflate overloads build the layout and delegate to bind. bind finds
 * the three children in declaration order and either returns the binding or throws naming the
 * first one absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemKeypadCopyNfcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final TextView tvKeypadName;

  @NonNull
  public final TextView tvNFCName;

  private ItemKeypadCopyNfcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCopy,
      @NonNull TextView tvKeypadName, @NonNull TextView tvNFCName) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.tvKeypadName = tvKeypadName;
    this.tvNFCName = tvNFCName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeypadCopyNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeypadCopyNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It receives the view only through
    // the explicit addView when attachToParent is true, and that call throws NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.item_keypad_copy_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeypadCopyNfcBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // If tvKeypadName is absent, the break leaves id at R.id.tvKeypadName, tvNFCName is never
    // looked up, and the thrown message names tvKeypadName.
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.tvKeypadName;
      TextView tvKeypadName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypadName == null) {
        break missingId;
      }

      id = R.id.tvNFCName;
      TextView tvNFCName = ViewBindings.findChildViewById(rootView, id);
      if (tvNFCName == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after all three lookups pass.
      return new ItemKeypadCopyNfcBinding((ConstraintLayout) rootView, btnCopy, tvKeypadName,
          tvNFCName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
