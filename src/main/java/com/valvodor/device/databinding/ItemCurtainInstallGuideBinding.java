/*
 * Gives typed access to the image and tip text inside the item_curtain_install_guide layout, whose
 * root is a ScrollView. inflate builds the layout and passes the root to bind. bind looks up both
 * children and throws if either is missing. The instance holds just these three references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemCurtainInstallGuideBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvTip;

  private ItemCurtainInstallGuideBinding(@NonNull ScrollView rootView, @NonNull ImageView ivPic,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurtainInstallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurtainInstallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only shapes layout parameters; a true attachToParent then
    // calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.item_curtain_install_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurtainInstallGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // The ivPic lookup runs first, so when both views are missing the exception names ivPic.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast means the layout's root must be a ScrollView; otherwise this throws
      // ClassCastException.
      return new ItemCurtainInstallGuideBinding((ScrollView) rootView, ivPic, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
