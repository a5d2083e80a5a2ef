/*
 * Binds the layout_highlight_guide_right layout, rooted at a ConstraintLayout, to four required
 * children: a next button, an arrow image, a logo image and a title. Both inflate overloads
 * delegate to bind. bind checks the children in that order and throws NullPointerException naming
 * the first it cannot find, so every public field of a returned instance is set.
 */
package com.valvodor.milebex.databinding;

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

import com.milebex.ui.button.SBButton;

public final class LayoutHighlightGuideRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SBButton btnNext;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvTitle;

  private LayoutHighlightGuideRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull SBButton btnNext, @NonNull ImageView ivArrow, @NonNull ImageView logo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivArrow = ivArrow;
    this.logo = logo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighlightGuideRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightGuideRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is only used for layout params during inflation; attaching is a separate step
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_highlight_guide_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightGuideRightBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btnNext;
      SBButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Unlike the other three children, this id is taken from another module's R class.
      id = com.tuya.ota.R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is given a root of another
      // type.
      return new LayoutHighlightGuideRightBinding((ConstraintLayout) rootView, btnNext, ivArrow,
          logo, tvTitle);
    }
    // For example, with btnNext, ivArrow and logo present but tvTitle absent, id holds
    // R.id.tvTitle, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
