/*
 * Binds the cam_site_item layout, whose root must be a ConstraintLayout, to four required child
 * views held in final fields. Both inflate overloads finish in bind. bind looks up ivCollectShow,
 * ivSiteAdd, tvCollectName and vCamSiteBg in that order, throws with the resource name of the
 * first one absent, and otherwise constructs the holder.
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

import com.tuya.drawee.view.DecryptImageView;

public final class CamSiteItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecryptImageView ivCollectShow;

  @NonNull
  public final ImageView ivSiteAdd;

  @NonNull
  public final TextView tvCollectName;

  @NonNull
  public final View vCamSiteBg;

  private CamSiteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecryptImageView ivCollectShow, @NonNull ImageView ivSiteAdd,
      @NonNull TextView tvCollectName, @NonNull View vCamSiteBg) {
    this.rootView = rootView;
    this.ivCollectShow = ivCollectShow;
    this.ivSiteAdd = ivSiteAdd;
    this.tvCollectName = tvCollectName;
    this.vCamSiteBg = vCamSiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamSiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamSiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attaching to the explicit addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cam_site_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamSiteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivCollectShow;
      // findChildViewById is generic and the assignment casts its result, so a view of another
      // class under this id throws ClassCastException instead of the missing-view error.
      DecryptImageView ivCollectShow = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectShow == null) {
        break missingId;
      }

      id = R.id.ivSiteAdd;
      ImageView ivSiteAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteAdd == null) {
        break missingId;
      }

      id = R.id.tvCollectName;
      TextView tvCollectName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectName == null) {
        break missingId;
      }

      id = R.id.vCamSiteBg;
      // Typed as plain View, so only the presence of this id is checked, not its class.
      View vCamSiteBg = ViewBindings.findChildViewById(rootView, id);
      if (vCamSiteBg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even after all four lookups succeed.
      return new CamSiteItemBinding((ConstraintLayout) rootView, ivCollectShow, ivSiteAdd,
          tvCollectName, vCamSiteBg);
    }
    // id still holds the lookup that failed. If ivSiteAdd and vCamSiteBg are both absent, only
    // ivSiteAdd is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
