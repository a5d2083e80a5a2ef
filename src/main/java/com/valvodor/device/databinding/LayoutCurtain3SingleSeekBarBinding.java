/*
 * Binds the layout_curtain3_single_seek_bar layout: one RCTSlider with a progress text view, under
 * a ConstraintLayout root. inflate builds the tree and hands its root to bind. bind looks up the
 * slider and then the text view, and throws naming whichever is absent first. singleSeekbarCl and
 * getRoot return the same root object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.RCTSlider;

public final class LayoutCurtain3SingleSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCTSlider singleSeekbar;

  /**
   * Alias of rootView, assigned from the root in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout singleSeekbarCl;

  @NonNull
  public final AppCompatTextView tvProgress;

  private LayoutCurtain3SingleSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCTSlider singleSeekbar, @NonNull ConstraintLayout singleSeekbarCl,
      @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.singleSeekbar = singleSeekbar;
    this.singleSeekbarCl = singleSeekbarCl;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtain3SingleSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtain3SingleSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent given only for layout params; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_curtain3_single_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtain3SingleSeekBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.single_seekbar;
      RCTSlider singleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (singleSeekbar == null) {
        break missingId;
      }

      // Reuses the root rather than searching for it; the cast throws ClassCastException if the
      // layout's top element is of another type.
      ConstraintLayout singleSeekbarCl = (ConstraintLayout) rootView;

      id = R.id.tvProgress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new LayoutCurtain3SingleSeekBarBinding((ConstraintLayout) rootView, singleSeekbar,
          singleSeekbarCl, tvProgress);
    }
    // Reached only through a break, when id holds the last ID tried; for example, with
    // single_seekbar found and tvProgress absent, the message names tvProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
