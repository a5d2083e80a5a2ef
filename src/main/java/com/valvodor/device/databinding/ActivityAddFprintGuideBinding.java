/*
 * Binds the activity_add_fprint_guide layout, rooted in a ConstraintLayout, to four fields: three
 * TextViews and a PAGImageView. inflate builds the layout and forwards its root to bind. bind
 * finds each id in order, throws naming the first one missing, and otherwise builds the binding
 * through the private constructor.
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

import org.libpag.PAGImageView;

public final class ActivityAddFprintGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared and looked up as a TextView, so the view under btnStart must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final PAGImageView ivImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvUseGuide;

  private ActivityAddFprintGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStart, @NonNull PAGImageView ivImage, @NonNull TextView tvDesc,
      @NonNull TextView tvUseGuide) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivImage = ivImage;
    this.tvDesc = tvDesc;
    this.tvUseGuide = tvUseGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFprintGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFprintGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_fprint_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFprintGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // The generic lookup casts to PAGImageView, so the view under this id must be that class or
      // a subclass.
      PAGImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvUseGuide;
      TextView tvUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUseGuide == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast to ConstraintLayout can still
      // throw.
      return new ActivityAddFprintGuideBinding((ConstraintLayout) rootView, btnStart, ivImage,
          tvDesc, tvUseGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
