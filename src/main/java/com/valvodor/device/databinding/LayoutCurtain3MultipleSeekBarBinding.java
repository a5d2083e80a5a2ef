/*
 * Binds the layout_curtain3_multiple_seek_bar layout: left and right RCTSlider controls, each
 * paired with a progress text view, under a ConstraintLayout root. inflate creates the tree and
 * passes the root to bind. bind resolves the four child views by ID in a fixed order and throws,
 * naming the first absent one. The root is exposed both through getRoot and as
 * openTwoSideSeekbarCl, so both refer to one object.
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

public final class LayoutCurtain3MultipleSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCTSlider leftSeekbar;

  /**
   * Same object as rootView, so changing its visibility or layout params affects the whole bound
   * layout.
   */
  @NonNull
  public final ConstraintLayout openTwoSideSeekbarCl;

  @NonNull
  public final RCTSlider rightSeekbar;

  @NonNull
  public final AppCompatTextView tvLeftProgress;

  @NonNull
  public final AppCompatTextView tvRightProgress;

  private LayoutCurtain3MultipleSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCTSlider leftSeekbar, @NonNull ConstraintLayout openTwoSideSeekbarCl,
      @NonNull RCTSlider rightSeekbar, @NonNull AppCompatTextView tvLeftProgress,
      @NonNull AppCompatTextView tvRightProgress) {
    this.rootView = rootView;
    this.leftSeekbar = leftSeekbar;
    this.openTwoSideSeekbarCl = openTwoSideSeekbarCl;
    this.rightSeekbar = rightSeekbar;
    this.tvLeftProgress = tvLeftProgress;
    this.tvRightProgress = tvRightProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtain3MultipleSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtain3MultipleSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment, when requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_curtain3_multiple_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtain3MultipleSeekBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, id still
    // holds that view's ID for the error message.
    missingId: {
      id = R.id.leftSeekbar;
      RCTSlider leftSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (leftSeekbar == null) {
        break missingId;
      }

      // No lookup is made for this field: the root view is reused and cast, which throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      ConstraintLayout openTwoSideSeekbarCl = (ConstraintLayout) rootView;

      id = R.id.rightSeekbar;
      RCTSlider rightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rightSeekbar == null) {
        break missingId;
      }

      id = R.id.tvLeftProgress;
      AppCompatTextView tvLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftProgress == null) {
        break missingId;
      }

      id = R.id.tvRightProgress;
      AppCompatTextView tvRightProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRightProgress == null) {
        break missingId;
      }

      return new LayoutCurtain3MultipleSeekBarBinding((ConstraintLayout) rootView, leftSeekbar,
          openTwoSideSeekbarCl, rightSeekbar, tvLeftProgress, tvRightProgress);
    }
    // getResourceName turns the integer ID into its package:type/name form, so a missing
    // tvRightProgress is reported by its full resource name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
