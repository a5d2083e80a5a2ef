/*
 * Wraps the fragment_keypad_install_ways layout: two image views plus save and skip text views
 * under a LinearLayout root. inflate builds the tree and delegates to bind. bind checks the four
 * ids in declaration order and throws on the first absent one, so a returned binding always holds
 * all four views.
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

public final class FragmentKeypadInstallWaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCheck1;

  @NonNull
  public final ImageView btnCheck2;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSkip;

  /**
   * Only bind calls this, after confirming each view, so every field is non-null.
   */
  private FragmentKeypadInstallWaysBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCheck1, @NonNull ImageView btnCheck2, @NonNull TextView btnSave,
      @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.btnCheck1 = btnCheck1;
    this.btnCheck2 = btnCheck2;
    this.btnSave = btnSave;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeypadInstallWaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeypadInstallWaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the explicit addView. A null
    // parent is therefore acceptable only while attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_keypad_install_ways, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeypadInstallWaysBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCheck1;
      // findChildViewById is generic, so this assignment casts the result. A view with this id
      // that is not an ImageView throws ClassCastException instead of reaching the null check.
      ImageView btnCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck1 == null) {
        break missingId;
      }

      id = R.id.btnCheck2;
      ImageView btnCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck2 == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      return new FragmentKeypadInstallWaysBinding((LinearLayout) rootView, btnCheck1, btnCheck2,
          btnSave, btnSkip);
    }
    // Only a break lands here. id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
