/*
 * Binds the add-camera bottom layout, a ConstraintLayout holding an over-scroll container, a
 * camera list, cancel and OK texts and a divider view. inflate builds the tree and passes the root
 * to bind, which resolves each child by ID in order and throws, naming the first one missing. The
 * root is exposed twice, as the private root behind getRoot and as the public vCamRoot field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.OverScrollLayout;
import com.valvodor.common.widget.complexlistview.EmptyRecyclerView;

public final class AddCamBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCamContent;

  @NonNull
  public final OverScrollLayout osLayAddCamList;

  @NonNull
  public final EmptyRecyclerView rvAddCamList;

  @NonNull
  public final TextView tvAddCamCancle;

  @NonNull
  public final TextView tvAddCamOk;

  /**
   * The same object as the root, so changes made through vCamRoot and through getRoot act on one
   * view.
   */
  @NonNull
  public final ConstraintLayout vCamRoot;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View vLine;

  private AddCamBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCamContent, @NonNull OverScrollLayout osLayAddCamList,
      @NonNull EmptyRecyclerView rvAddCamList, @NonNull TextView tvAddCamCancle,
      @NonNull TextView tvAddCamOk, @NonNull ConstraintLayout vCamRoot, @NonNull View vLine) {
    this.rootView = rootView;
    this.clCamContent = clCamContent;
    this.osLayAddCamList = osLayAddCamList;
    this.rvAddCamList = rvAddCamList;
    this.tvAddCamCancle = tvAddCamCancle;
    this.tvAddCamOk = tvAddCamOk;
    this.vCamRoot = vCamRoot;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCamBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCamBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_cam_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCamBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup in this labeled block breaks out to the throw, with id set to that view's
    // ID.
    missingId: {
      id = R.id.clCamContent;
      ConstraintLayout clCamContent = ViewBindings.findChildViewById(rootView, id);
      if (clCamContent == null) {
        break missingId;
      }

      id = R.id.osLayAddCamList;
      OverScrollLayout osLayAddCamList = ViewBindings.findChildViewById(rootView, id);
      if (osLayAddCamList == null) {
        break missingId;
      }

      id = R.id.rvAddCamList;
      EmptyRecyclerView rvAddCamList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddCamList == null) {
        break missingId;
      }

      id = R.id.tvAddCamCancle;
      TextView tvAddCamCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCamCancle == null) {
        break missingId;
      }

      id = R.id.tvAddCamOk;
      TextView tvAddCamOk = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCamOk == null) {
        break missingId;
      }

      // vCamRoot is not looked up, because findChildViewById searches only the root's children and
      // never the root itself; it is taken by cast instead, and id is not changed because this
      // step cannot come up missing.
      ConstraintLayout vCamRoot = (ConstraintLayout) rootView;

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast again for the private field; the earlier cast for vCamRoot has already
      // thrown a ClassCastException if the root is not a ConstraintLayout.
      return new AddCamBottomBinding((ConstraintLayout) rootView, clCamContent, osLayAddCamList,
          rvAddCamList, tvAddCamCancle, tvAddCamOk, vCamRoot, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
