/*
 * Gives typed access to the views of the layout_add_curtain_normal resource. Both inflate
 * overloads end in bind, which finds each required child by id and wraps the included next-button
 * view in its own binding. Only then does it build the instance, so no binding exists with a
 * missing view. The fields are final and set once.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutAddCurtainNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView text2Tv;

  @NonNull
  public final TextView tvAddSecond;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvText2Tip;

  @NonNull
  public final ViewNextButtonBinding vNextButton;

  /**
   * Private, so bind is the only caller; it stores the references without checking them because
   * bind already has.
   */
  private LayoutAddCurtainNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView text2Tv,
      @NonNull TextView tvAddSecond, @NonNull TextView tvSelect, @NonNull TextView tvText2Tip,
      @NonNull ViewNextButtonBinding vNextButton) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.text2Tv = text2Tv;
    this.tvAddSecond = tvAddSecond;
    this.tvSelect = tvSelect;
    this.tvText2Tip = tvText2Tip;
    this.vNextButton = vNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCurtainNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCurtainNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root. The parent
    // only supplies layout params, and attaching is done below with addView.
    View root = inflater.inflate(R.layout.layout_add_curtain_normal, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCurtainNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was
      // missing. findChildViewById searches below rootView, not rootView itself.
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.text2_tv;
      AppCompatTextView text2Tv = ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      id = R.id.tvAddSecond;
      TextView tvAddSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSecond == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvText2Tip;
      TextView tvText2Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvText2Tip == null) {
        break missingId;
      }

      id = R.id.vNextButton;
      View vNextButton = ViewBindings.findChildViewById(rootView, id);
      if (vNextButton == null) {
        break missingId;
      }
      // The vNextButton field holds this nested binding, not the raw included view.
      ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutAddCurtainNormalBinding((ConstraintLayout) rootView, ivLogo, text2Tv,
          tvAddSecond, tvSelect, tvText2Tip, binding_vNextButton);
    }
    // Reached only by a break. The numeric id is turned into its full resource name for the
    // exception message, for example the name for ivLogo when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
