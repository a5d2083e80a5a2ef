/*
 * Binds the kvs_pingpu_item layout, whose ConstraintLayout root contains a DecryptImageView, a
 * plain View and an AppCompatImageView. inflate passes the inflated root to bind. bind finds the
 * three children by ID, reuses the root itself as rlPhoto, and throws naming the first ID that is
 * absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.tuya.drawee.view.DecryptImageView;

public final class KvsPingpuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecryptImageView ivEventPic;

  @NonNull
  public final View ivGrayBg;

  @NonNull
  public final AppCompatImageView ivSelectView;

  /**
   * Always the same object as rootView, so rlPhoto and getRoot are interchangeable.
   */
  @NonNull
  public final ConstraintLayout rlPhoto;

  private KvsPingpuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecryptImageView ivEventPic, @NonNull View ivGrayBg,
      @NonNull AppCompatImageView ivSelectView, @NonNull ConstraintLayout rlPhoto) {
    this.rootView = rootView;
    this.ivEventPic = ivEventPic;
    this.ivGrayBg = ivGrayBg;
    this.ivSelectView = ivSelectView;
    this.rlPhoto = rlPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KvsPingpuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KvsPingpuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item's own root. Attaching is a separate step,
    // so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.kvs_pingpu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KvsPingpuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.ivEventPic;
      DecryptImageView ivEventPic = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPic == null) {
        break missingId;
      }

      id = R.id.ivGrayBg;
      View ivGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGrayBg == null) {
        break missingId;
      }

      id = R.id.ivSelectView;
      AppCompatImageView ivSelectView = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectView == null) {
        break missingId;
      }

      // The root layout itself is the photo container.
      ConstraintLayout rlPhoto = (ConstraintLayout) rootView;

      // findChildViewById searches only the descendants of rootView, so rlPhoto is taken from the
      // cast root instead of being looked up. Both casts throw ClassCastException if the root is
      // some other type.
      return new KvsPingpuItemBinding((ConstraintLayout) rootView, ivEventPic, ivGrayBg,
          ivSelectView, rlPhoto);
    }
    // With three lookups, the message names ivEventPic, ivGrayBg or ivSelectView, whichever is the
    // first absent one in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
