/*
 * Binds the layout_kvs_show layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. inflate adds the layout's views to the parent and then binds
 * against that parent. As a result getRoot returns the parent, and the two fields flKvsShow and
 * vKvsShow are its descendants. bind throws a NullPointerException naming the first of them it
 * cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender;
import com.valvodor.device.impl.kvs.ui.widget.WoScaleLayout;

public final class LayoutKvsShowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WoScaleLayout flKvsShow;

  @NonNull
  public final CustomSurfaceViewRender vKvsShow;

  private LayoutKvsShowBinding(@NonNull View rootView, @NonNull WoScaleLayout flKvsShow,
      @NonNull CustomSurfaceViewRender vKvsShow) {
    this.rootView = rootView;
    this.flKvsShow = flKvsShow;
    this.vKvsShow = vKvsShow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, because the views need a parent to be added to.
   */
  @NonNull
  public static LayoutKvsShowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check gives a named failure before any
    // inflating happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so there is no separate root
    // to add.
    inflater.inflate(R.layout.layout_kvs_show, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutKvsShowBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.flKvsShow;
      WoScaleLayout flKvsShow = ViewBindings.findChildViewById(rootView, id);
      if (flKvsShow == null) {
        break missingId;
      }

      id = R.id.vKvsShow;
      CustomSurfaceViewRender vKvsShow = ViewBindings.findChildViewById(rootView, id);
      if (vKvsShow == null) {
        break missingId;
      }

      // No cast is made: rootView is stored as a plain View, which matches the return type of
      // getRoot.
      return new LayoutKvsShowBinding(rootView, flKvsShow, vKvsShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
