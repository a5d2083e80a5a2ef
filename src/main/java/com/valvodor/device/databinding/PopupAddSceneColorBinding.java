/*
 * Binds popup_add_scene_color, a RelativeLayout root holding a RecyclerView and three TextViews.
 * inflate builds the tree and passes it to bind. bind resolves each child by ID in order and
 * builds the binding only when all four are found; the first missing ID is reported in a
 * NullPointerException.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class PopupAddSceneColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvColorSceneList;

  @NonNull
  public final TextView tvAddColorCancle;

  @NonNull
  public final TextView tvAddColorOk;

  @NonNull
  public final TextView tvSceneTitle;

  /**
   * Only bind creates instances, so every field is non-null once construction finishes.
   */
  private PopupAddSceneColorBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvColorSceneList, @NonNull TextView tvAddColorCancle,
      @NonNull TextView tvAddColorOk, @NonNull TextView tvSceneTitle) {
    this.rootView = rootView;
    this.rvColorSceneList = rvColorSceneList;
    this.tvAddColorCancle = tvAddColorCancle;
    this.tvAddColorOk = tvAddColorOk;
    this.tvSceneTitle = tvSceneTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddSceneColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with default layout params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddSceneColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; parent is used only for layout params here.
    View root = inflater.inflate(R.layout.popup_add_scene_color, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddSceneColorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so its name can be reported below.
    int id;
    missingId: {
      // The RecyclerView is looked up first, before the three TextViews.
      id = R.id.rvColorSceneList;
      RecyclerView rvColorSceneList = ViewBindings.findChildViewById(rootView, id);
      if (rvColorSceneList == null) {
        break missingId;
      }

      id = R.id.tvAddColorCancle;
      TextView tvAddColorCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddColorCancle == null) {
        break missingId;
      }

      id = R.id.tvAddColorOk;
      TextView tvAddColorOk = ViewBindings.findChildViewById(rootView, id);
      if (tvAddColorOk == null) {
        break missingId;
      }

      id = R.id.tvSceneTitle;
      TextView tvSceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new PopupAddSceneColorBinding((RelativeLayout) rootView, rvColorSceneList,
          tvAddColorCancle, tvAddColorOk, tvSceneTitle);
    }
    // The failing ID is turned into its package:type/name string so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
