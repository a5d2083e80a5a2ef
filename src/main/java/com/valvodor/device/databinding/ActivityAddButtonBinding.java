/*
 * Gives typed access to the activity_add_button layout: an image, two AppCompat text views and an
 * included next-button section. inflate builds the layout and passes its root to bind, which looks
 * up each view by id. bind either returns a complete binding or throws naming the first view it
 * could not find. The included section is wrapped in its own ViewNextButtonBinding, so its
 * children are reached through vNextButton rather than directly.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityAddButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView step1Iv;

  @NonNull
  public final AppCompatTextView text2TitleTv;

  @NonNull
  public final AppCompatTextView text2Tv;

  /**
   * Nested binding for the included view found under R.id.vNextButton, not a View itself.
   */
  @NonNull
  public final ViewNextButtonBinding vNextButton;

  private ActivityAddButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView step1Iv, @NonNull AppCompatTextView text2TitleTv,
      @NonNull AppCompatTextView text2Tv, @NonNull ViewNextButtonBinding vNextButton) {
    this.rootView = rootView;
    this.step1Iv = step1Iv;
    this.text2TitleTv = text2TitleTv;
    this.text2Tv = text2Tv;
    this.vNextButton = vNextButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup jumps past the return to the error path below, with id still set to
    // that view's id. Lookup order is step1_iv, text2_title_tv, text2_tv, vNextButton.
    missingId: {
      id = R.id.step1_iv;
      AppCompatImageView step1Iv = ViewBindings.findChildViewById(rootView, id);
      if (step1Iv == null) {
        break missingId;
      }

      id = R.id.text2_title_tv;
      AppCompatTextView text2TitleTv = ViewBindings.findChildViewById(rootView, id);
      if (text2TitleTv == null) {
        break missingId;
      }

      id = R.id.text2_tv;
      AppCompatTextView text2Tv = ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      id = R.id.vNextButton;
      // Found as a plain View because it is then handed to ViewNextButtonBinding.bind, which
      // builds the nested binding from it.
      View vNextButton = ViewBindings.findChildViewById(rootView, id);
      if (vNextButton == null) {
        break missingId;
      }
      ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

      return new ActivityAddButtonBinding((RelativeLayout) rootView, step1Iv, text2TitleTv,
          text2Tv, binding_vNextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
