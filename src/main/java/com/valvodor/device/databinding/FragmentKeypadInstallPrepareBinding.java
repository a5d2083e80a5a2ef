/*
 * Binds the fragment_keypad_install_prepare layout to typed references. inflate builds the view
 * tree and hands its root to bind. bind looks up the save text view and the RecyclerView by id,
 * then either returns a binding holding both or throws, naming the first absent id. The root must
 * be a LinearLayout, because bind casts it.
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

public final class FragmentKeypadInstallPrepareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView rvTools;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and each argument
   * is therefore non-null.
   */
  private FragmentKeypadInstallPrepareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSave, @NonNull RecyclerView rvTools) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rvTools = rvTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeypadInstallPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeypadInstallPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, and false stops the
    // inflater from attaching the root. The addView below does the attaching only when asked, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_keypad_install_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeypadInstallPrepareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rvTools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      return new FragmentKeypadInstallPrepareBinding((LinearLayout) rootView, btnSave, rvTools);
    }
    // Reached only by a break, because the success path returns inside the block. If both views
    // are absent, id still holds btnSave's id, so the message names btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
