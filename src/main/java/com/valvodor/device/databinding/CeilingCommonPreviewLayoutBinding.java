/*
 * Binds the ceiling_common_preview_layout layout, a LinearLayoutCompat root that contains a save
 * TextView. bind casts the root into previewLayout and looks up saveBto, throwing with the id's
 * name if that view is absent. CeilingLightSettingChunkBinding calls this bind on its included
 * preLayout view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CeilingCommonPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat previewLayout;

  @NonNull
  public final TextView saveBto;

  private CeilingCommonPreviewLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat previewLayout, @NonNull TextView saveBto) {
    this.rootView = rootView;
    this.previewLayout = previewLayout;
    this.saveBto = saveBto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CeilingCommonPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeilingCommonPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.ceiling_common_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeilingCommonPreviewLayoutBinding bind(@NonNull View rootView) {
    // The root doubles as previewLayout, so it needs a cast rather than an id lookup and cannot
    // reach the missing-id path.
    LinearLayoutCompat previewLayout = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.saveBto;
      TextView saveBto = ViewBindings.findChildViewById(rootView, id);
      if (saveBto == null) {
        break missingId;
      }

      return new CeilingCommonPreviewLayoutBinding((LinearLayoutCompat) rootView, previewLayout,
          saveBto);
    }
    // Only saveBto can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
