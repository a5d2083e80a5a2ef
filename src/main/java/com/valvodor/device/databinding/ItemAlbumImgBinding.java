/*
 * Binds the item_album_img layout, whose ConstraintLayout root is also exposed as clPhoto,
 * together with two SquareImg views, two image views and a text view. inflate inflates and
 * optionally attaches the layout, then calls bind. bind takes the root first and then resolves
 * five children in a fixed order, throwing with the name of the first id it cannot find. The
 * tv_time id comes from another package's R class, not from this module's.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.camshare.album.SquareImg;

public final class ItemAlbumImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout clPhoto;

  /**
   * ivGrayBg and ivPhoto share the SquareImg type but are separate views found under different
   * ids.
   */
  @NonNull
  public final SquareImg ivGrayBg;

  @NonNull
  public final SquareImg ivPhoto;

  @NonNull
  public final AppCompatImageView ivSelectView;

  @NonNull
  public final ImageView ivVideoLogo;

  @NonNull
  public final TextView tvTime;

  private ItemAlbumImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoto, @NonNull SquareImg ivGrayBg, @NonNull SquareImg ivPhoto,
      @NonNull AppCompatImageView ivSelectView, @NonNull ImageView ivVideoLogo,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clPhoto = clPhoto;
    this.ivGrayBg = ivGrayBg;
    this.ivPhoto = ivPhoto;
    this.ivSelectView = ivSelectView;
    this.ivVideoLogo = ivVideoLogo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_img, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is recorded, so a wrong root type throws ClassCastException
      // and never reaches the missing-id message.
      ConstraintLayout clPhoto = (ConstraintLayout) rootView;

      id = R.id.ivGrayBg;
      SquareImg ivGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGrayBg == null) {
        break missingId;
      }

      // This id uses an underscore name, unlike the camel-case ids around it; the lookup needs the
      // exact entry name used in the layout.
      id = R.id.iv_photo;
      SquareImg ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSelectView;
      AppCompatImageView ivSelectView = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectView == null) {
        break missingId;
      }

      id = R.id.ivVideoLogo;
      ImageView ivVideoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLogo == null) {
        break missingId;
      }

      // The view in item_album_img must carry this other package's id value for the lookup to
      // succeed; otherwise bind throws and reports that resource name.
      id = com.tuya.ota.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // clPhoto and the first argument are the same root, cast twice to ConstraintLayout.
      return new ItemAlbumImgBinding((ConstraintLayout) rootView, clPhoto, ivGrayBg, ivPhoto,
          ivSelectView, ivVideoLogo, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
