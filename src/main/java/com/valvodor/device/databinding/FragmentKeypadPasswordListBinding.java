/*
 * Holds typed references to the views of the fragment_keypad_password_list layout: an ImageButton,
 * an EmptyView, a LinearLayout, an ImageView and a RecyclerView. inflate creates the view tree and
 * passes its root to bind. bind resolves the five ids one by one and returns a binding only when
 * all five are found; otherwise it throws a NullPointerException naming the first missing id. The
 * root is cast to ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.keypad.view.EmptyView;

public final class FragmentKeypadPasswordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  /**
   * Typed as the project's own EmptyView, so the layout must declare that class, or a subclass of
   * it, at this id for the cast in bind to succeed.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout fprintTipLayout;

  @NonNull
  public final ImageView ivTipDelete;

  @NonNull
  public final RecyclerView rvPassword;

  /**
   * Private. bind is the only caller and passes only views it has already null-checked.
   */
  private FragmentKeypadPasswordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull EmptyView emptyView,
      @NonNull LinearLayout fprintTipLayout, @NonNull ImageView ivTipDelete,
      @NonNull RecyclerView rvPassword) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.emptyView = emptyView;
    this.fprintTipLayout = fprintTipLayout;
    this.ivTipDelete = ivTipDelete;
    this.rvPassword = rvPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeypadPasswordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add the
    // root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeypadPasswordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false hands attaching to the addView below. That call runs only on request and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_keypad_password_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeypadPasswordListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fprintTipLayout;
      LinearLayout fprintTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (fprintTipLayout == null) {
        break missingId;
      }

      id = R.id.ivTipDelete;
      ImageView ivTipDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivTipDelete == null) {
        break missingId;
      }

      id = R.id.rvPassword;
      RecyclerView rvPassword = ViewBindings.findChildViewById(rootView, id);
      if (rvPassword == null) {
        break missingId;
      }

      // Reached once all five lookups succeed. The root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentKeypadPasswordListBinding((ConstraintLayout) rootView, btnAdd, emptyView,
          fprintTipLayout, ivTipDelete, rvPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
