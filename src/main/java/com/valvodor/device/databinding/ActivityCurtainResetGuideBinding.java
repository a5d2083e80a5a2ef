/*
 * Gives typed access to the curtain reset guide layout: its ConstraintLayout root, a finish
 * button, a text view, an image view and the top bar. The inflate overloads both funnel into bind,
 * which finds these four children by ID. bind fails fast on a missing one and otherwise wraps them
 * in an instance whose fields never change.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainResetGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityCurtainResetGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull AppCompatTextView contentTv,
      @NonNull AppCompatImageView guideIv, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.contentTv = contentTv;
    this.guideIv = guideIv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainResetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainResetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is the inflated layout rather than
    // parent; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.activity_curtain_reset_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainResetGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Only four lookups guard construction. For example, if content_tv is absent, btnFinish is
    // found first, then id is set to R.id.content_tv, the lookup returns null, and the message
    // names content_tv.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.guide_iv;
      AppCompatImageView guideIv = ViewBindings.findChildViewById(rootView, id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // All four views exist at this point, so every field of the new instance is non-null; the
      // root must be a ConstraintLayout or the cast throws.
      return new ActivityCurtainResetGuideBinding((ConstraintLayout) rootView, btnFinish,
          contentTv, guideIv, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
