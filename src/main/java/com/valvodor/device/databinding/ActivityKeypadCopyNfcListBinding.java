/*
 * Holds the root LinearLayout and three child views of activity_keypad_copy_nfc_list. inflate
 * creates the tree and bind resolves btnAdd, rvNFCList and tvTip in that order, throwing on the
 * first missing one; only then does the private constructor store them.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadCopyNfcListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  /**
   * Only the widget is bound; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rvNFCList;

  @NonNull
  public final TextView tvTip;

  private ActivityKeypadCopyNfcListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull RecyclerView rvNFCList, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rvNFCList = rvNFCList;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadCopyNfcListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attachment: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadCopyNfcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_keypad_copy_nfc_list, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadCopyNfcListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so the error path reports the view that was not found.
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.rvNFCList;
      RecyclerView rvNFCList = ViewBindings.findChildViewById(rootView, id);
      if (rvNFCList == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityKeypadCopyNfcListBinding((LinearLayout) rootView, btnAdd, rvNFCList,
          tvTip);
    }
    // Example: if btnAdd is found but rvNFCList is not, id is R.id.rvNFCList, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
