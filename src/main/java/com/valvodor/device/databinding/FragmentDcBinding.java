/*
 * Wraps the fragment_dc layout, whose root is a NestedScrollView, and gives typed references to
 * five of its child views. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child by ID in a fixed order and builds the binding only when every lookup
 * succeeds. All references are final and set once, so a binding always reflects a single inflated
 * tree.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentDcBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView dcDeviceIv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textDcPhoto;

  /**
   * Bound to R.id.text_pjt_power and declared as an image view, the same type as dcDeviceIv.
   */
  @NonNull
  public final AppCompatImageView textPjtPower;

  private FragmentDcBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView dcDeviceIv, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textDcPhoto,
      @NonNull AppCompatImageView textPjtPower) {
    this.rootView = rootView;
    this.dcDeviceIv = dcDeviceIv;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.textDcPhoto = textDcPhoto;
    this.textPjtPower = textPjtPower;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so the parent only supplies layout parameters; when
    // attaching is requested the root is added below with addView, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_dc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDcBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing ID, which
    // skips the return.
    missingId: {
      id = R.id.dc_device_iv;
      AppCompatImageView dcDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (dcDeviceIv == null) {
        break missingId;
      }

      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_dc_photo;
      AppCompatTextView textDcPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textDcPhoto == null) {
        break missingId;
      }

      id = R.id.text_pjt_power;
      AppCompatImageView textPjtPower = ViewBindings.findChildViewById(rootView, id);
      if (textPjtPower == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView.
      return new FragmentDcBinding((NestedScrollView) rootView, dcDeviceIv, guideline, recyclerView,
          textDcPhoto, textPjtPower);
    }
    // getResourceName gives the package:type/entry form, so a missing recycler_view yields a
    // message ending in ":id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
