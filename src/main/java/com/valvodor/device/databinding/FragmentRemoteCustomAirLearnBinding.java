/*
 * Binds the fragment_remote_custom_air_learn layout, whose root is a LinearLayoutCompat, to typed
 * fields for its children. The fields include a nested binding for the child under R.id.layoutAir.
 * inflate creates the view tree and hands it to bind. bind looks up each required child by ID in
 * field order, builds the nested binding as soon as its child is found, and constructs the
 * instance only when all eight lookups succeed. A null lookup stops the process with an exception
 * naming the ID that was missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentRemoteCustomAirLearnBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Nested binding built by LayoutRemoteCustomAirLearnBinding.bind from the child found under
   * R.id.layoutAir, held instead of the raw view.
   */
  @NonNull
  public final LayoutRemoteCustomAirLearnBinding layoutAir;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentRemoteCustomAirLearnBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivFinish, @NonNull AppCompatImageView ivIcon,
      @NonNull LayoutRemoteCustomAirLearnBinding layoutAir,
      @NonNull LinearLayoutCompat layoutBottom, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.ivIcon = ivIcon;
    this.layoutAir = layoutAir;
    this.layoutBottom = layoutBottom;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteCustomAirLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteCustomAirLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attaching happens below when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_remote_custom_air_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteCustomAirLearnBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means that after a break, id names the first child in this
    // order that was not found.
    missingId: {
      id = R.id.ivFinish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutAir;
      // Fetched as a plain View because it is passed to the nested binding's bind, not stored
      // directly.
      View layoutAir = ViewBindings.findChildViewById(rootView, id);
      if (layoutAir == null) {
        break missingId;
      }
      // Runs only after the included view was found; if a later lookup fails, this nested binding
      // is dropped along with the rest.
      LayoutRemoteCustomAirLearnBinding bindingLayoutAir = LayoutRemoteCustomAirLearnBinding.bind(layoutAir);

      id = R.id.layoutBottom;
      LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat; a root of another type throws
      // ClassCastException here.
      return new FragmentRemoteCustomAirLearnBinding((LinearLayoutCompat) rootView, ivFinish, ivIcon,
          bindingLayoutAir, layoutBottom, tvCancel, tvContent, tvOk, tvTitle);
    }
    // Reached only through a break. The ID is resolved to its resource name so the exception
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
