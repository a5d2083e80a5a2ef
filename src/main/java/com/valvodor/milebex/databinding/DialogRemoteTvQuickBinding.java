/*
 * Binds the dialog_remote_tv_quick layout to typed fields: up, down, previous, next and power
 * buttons, two circle images, and channel and volume text views. The inflate overloads create the
 * view tree and hand its root to bind, which finds each child by id before the private constructor
 * stores them, so a binding exists only when every view is present. getRoot exposes the top
 * ConstraintLayout.
 */
package com.valvodor.milebex.databinding;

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

import com.valvodor.common.widget.CircleImageview;
import com.valvodor.device.impl.remote.view.RemoteButton;

public final class DialogRemoteTvQuickBinding implements ViewBinding {
  /**
   * Same object bind received, cast to ConstraintLayout; a different root class fails the cast
   * inside bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageview ivCircleSignNor;

  @NonNull
  public final CircleImageview ivCircleSignSel;

  @NonNull
  public final RemoteButton ivDown;

  @NonNull
  public final RemoteButton ivNext;

  @NonNull
  public final RemoteButton ivPower;

  @NonNull
  public final RemoteButton ivPrevious;

  @NonNull
  public final RemoteButton ivUp;

  @NonNull
  public final AppCompatTextView tvChannel;

  @NonNull
  public final AppCompatTextView tvVolume;

  private DialogRemoteTvQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageview ivCircleSignNor, @NonNull CircleImageview ivCircleSignSel,
      @NonNull RemoteButton ivDown, @NonNull RemoteButton ivNext, @NonNull RemoteButton ivPower,
      @NonNull RemoteButton ivPrevious, @NonNull RemoteButton ivUp,
      @NonNull AppCompatTextView tvChannel, @NonNull AppCompatTextView tvVolume) {
    this.rootView = rootView;
    this.ivCircleSignNor = ivCircleSignNor;
    this.ivCircleSignSel = ivCircleSignSel;
    this.ivDown = ivDown;
    this.ivNext = ivNext;
    this.ivPower = ivPower;
    this.ivPrevious = ivPrevious;
    this.ivUp = ivUp;
    this.tvChannel = tvChannel;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteTvQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteTvQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent; the root is attached below
    // only when asked.
    View root = inflater.inflate(R.layout.dialog_remote_tv_quick, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteTvQuickBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it holds the first missing id; if ivNext is
    // absent, for example, ivPower and the views after it are never searched and the error names
    // ivNext.
    missingId: {
      id = R.id.ivCircleSignNor;
      // An existing view of an incompatible class throws ClassCastException at this assignment
      // rather than being treated as missing.
      CircleImageview ivCircleSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSignNor == null) {
        break missingId;
      }

      id = R.id.ivCircleSignSel;
      CircleImageview ivCircleSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSignSel == null) {
        break missingId;
      }

      id = R.id.ivDown;
      RemoteButton ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivNext;
      RemoteButton ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPower;
      RemoteButton ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      RemoteButton ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivUp;
      RemoteButton ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.tvChannel;
      AppCompatTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AppCompatTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed.
      return new DialogRemoteTvQuickBinding((ConstraintLayout) rootView, ivCircleSignNor,
          ivCircleSignSel, ivDown, ivNext, ivPower, ivPrevious, ivUp, tvChannel, tvVolume);
    }
    // Turns the failing id into its readable resource name; an id unknown to these resources
    // raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
