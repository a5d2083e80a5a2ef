/*
 * Binds activity_home_scene, whose ConstraintLayout root holds a TextView, a RecyclerView and an
 * included layout wrapped as a nested LoadFailCommonLayoutBinding. bind resolves editTipText, then
 * the include's root view, binds that nested layout, and then resolves recyclerView. The first
 * missing id stops the sequence and is reported in the exception.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.databinding.LoadFailCommonLayoutBinding;

public final class ActivityHomeSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editTipText;

  /**
   * Holds the nested binding built from the include's root view, not a view itself.
   */
  @NonNull
  public final LoadFailCommonLayoutBinding loadingFail;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityHomeSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editTipText, @NonNull LoadFailCommonLayoutBinding loadingFail,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.editTipText = editTipText;
    this.loadingFail = loadingFail;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editTipText;
      TextView editTipText = ViewBindings.findChildViewById(rootView, id);
      if (editTipText == null) {
        break missingId;
      }

      id = R.id.loadingFail;
      // Looked up as a plain View because the nested binding's bind, just below, handles the
      // include as a whole.
      View loadingFail = ViewBindings.findChildViewById(rootView, id);
      if (loadingFail == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView is checked, so a failure inside it surfaces
      // first, even if recyclerView is also missing.
      LoadFailCommonLayoutBinding binding_loadingFail = LoadFailCommonLayoutBinding.bind(loadingFail);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityHomeSceneBinding((ConstraintLayout) rootView, editTipText,
          binding_loadingFail, recyclerView);
    }
    // Only the lookups in this method lead here, so id is editTipText, loadingFail or
    // recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
