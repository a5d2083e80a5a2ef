/*
 * Holds the six views of one recylerview_choose_cam_item row under a ConstraintLayout root: an
 * inner ConstraintLayout, two ImageViews and three TextViews. bind checks them in order and throws
 * NullPointerException naming the first absent id. Both inflate overloads end in bind.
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

/**
 * Views of recylerview_choose_cam_item: one camera in the add-camera list.
 */
public final class RecylerviewChooseCamItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clCamItem is a second ConstraintLayout, separate from the root returned by getRoot, so
   * listeners or backgrounds set on one do not apply to the other.
   */
  @NonNull
  public final ConstraintLayout clCamItem;

  @NonNull
  public final ImageView ivCamIcon;

  @NonNull
  public final TextView tvCamName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final ImageView ivCamChoose;

  private RecylerviewChooseCamItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCamItem, @NonNull ImageView ivCamIcon, @NonNull TextView tvCamName, @NonNull TextView tvRoomName, @NonNull TextView tvPageNum, @NonNull ImageView ivCamChoose) {
    this.rootView = rootView;
    this.clCamItem = clCamItem;
    this.ivCamIcon = ivCamIcon;
    this.tvCamName = tvCamName;
    this.tvRoomName = tvRoomName;
    this.tvPageNum = tvPageNum;
    this.ivCamChoose = ivCamChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerviewChooseCamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewChooseCamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is a RecyclerView, attachToParent must stay false, since the RecyclerView adds
    // item views itself. The parent still lets the inflater give the row its layout params.
    View root = inflater.inflate(R.layout.recylerview_choose_cam_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewChooseCamItemBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it on the missing view. With only
    // tvPageNum absent, four lookups pass and the message ends in <package>:id/tvPageNum.
    missingId: {
      id = R.id.clCamItem;
      ConstraintLayout clCamItem = ViewBindings.findChildViewById(rootView, id);
      if (clCamItem == null) {
        break missingId;
      }

      id = R.id.ivCamIcon;
      ImageView ivCamIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCamIcon == null) {
        break missingId;
      }

      id = R.id.tvCamName;
      TextView tvCamName = ViewBindings.findChildViewById(rootView, id);
      if (tvCamName == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvPageNum;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.ivCamChoose;
      ImageView ivCamChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivCamChoose == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all six lookups succeed.
      return new RecylerviewChooseCamItemBinding((ConstraintLayout) rootView, clCamItem, ivCamIcon, tvCamName, tvRoomName, tvPageNum, ivCamChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
