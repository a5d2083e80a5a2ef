/*
 * Binds the light_add_color_like layout, a LinearLayout root with six named children: a
 * LightStripColorCircleView, a LinearLayoutCompat, a RelativeLayout, two TextViews and a plain
 * View. inflate builds the tree and optionally attaches it, and bind resolves the six children by
 * id in declaration order, building the binding only when all are found. Any missing child ends
 * binding with a NullPointerException that carries its resource name, so a layout edit that drops
 * one of these ids fails on the first bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

public final class LightAddColorLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's cvLikeColor element must be this class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LightStripColorCircleView cvLikeColor;

  @NonNull
  public final LinearLayoutCompat llLikeEmpty;

  @NonNull
  public final RelativeLayout rlLikeOpen;

  @NonNull
  public final TextView tvLikeOpen;

  @NonNull
  public final TextView tvLikeTitle;

  /**
   * Typed as View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vLikeLine;

  private LightAddColorLikeBinding(@NonNull LinearLayout rootView,
      @NonNull LightStripColorCircleView cvLikeColor,
      @NonNull LinearLayoutCompat llLikeEmpty, @NonNull RelativeLayout rlLikeOpen,
      @NonNull TextView tvLikeOpen, @NonNull TextView tvLikeTitle, @NonNull View vLikeLine) {
    this.rootView = rootView;
    this.cvLikeColor = cvLikeColor;
    this.llLikeEmpty = llLikeEmpty;
    this.rlLikeOpen = rlLikeOpen;
    this.tvLikeOpen = tvLikeOpen;
    this.tvLikeTitle = tvLikeTitle;
    this.vLikeLine = vLikeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightAddColorLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightAddColorLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given, so parent here only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.light_add_color_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightAddColorLikeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cvLikeColor;
      LightStripColorCircleView cvLikeColor = ViewBindings.findChildViewById(rootView, id);
      if (cvLikeColor == null) {
        break missingId;
      }

      id = R.id.llLikeEmpty;
      LinearLayoutCompat llLikeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llLikeEmpty == null) {
        break missingId;
      }

      id = R.id.rlLikeOpen;
      RelativeLayout rlLikeOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlLikeOpen == null) {
        break missingId;
      }

      id = R.id.tvLikeOpen;
      TextView tvLikeOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeOpen == null) {
        break missingId;
      }

      id = R.id.tvLikeTitle;
      TextView tvLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTitle == null) {
        break missingId;
      }

      // Last of six lookups; reaching it means the first five ids were all found.
      id = R.id.vLikeLine;
      View vLikeLine = ViewBindings.findChildViewById(rootView, id);
      if (vLikeLine == null) {
        break missingId;
      }

      return new LightAddColorLikeBinding((LinearLayout) rootView, cvLikeColor, llLikeEmpty,
          rlLikeOpen, tvLikeOpen, tvLikeTitle, vLikeLine);
    }
    // If, say, cvLikeColor, llLikeEmpty and rlLikeOpen exist but tvLikeOpen does not, id stops at
    // R.id.tvLikeOpen and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
