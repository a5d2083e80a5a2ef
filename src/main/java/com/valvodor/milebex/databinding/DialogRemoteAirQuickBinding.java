/*
 * Binds the dialog_remote_air_quick layout, exposing fourteen typed view fields besides the
 * private root. The inflate overloads build the tree and delegate to bind, which looks up each
 * view in declaration order. A single missing view ends the lookup and raises one exception naming
 * it, so a binding is only ever built with every field set. The layout mixes AppCompat views,
 * three ConstraintLayout Group helpers and several app-specific widgets, all resolved the same
 * way.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.RCTSlider;
import com.valvodor.common.widget.CircleImageview;
import com.valvodor.device.impl.remote.view.RemoteButton;

public final class DialogRemoteAirQuickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgTemp;

  /**
   * A ConstraintLayout Group references other views by id, and visibility set on the group applies
   * to every view it references, so these three fields control sets of views together.
   */
  @NonNull
  public final Group groupBig;

  @NonNull
  public final Group groupSmall;

  @NonNull
  public final Group groupTemp;

  @NonNull
  public final CircleImageview ivCircleSignNor;

  @NonNull
  public final CircleImageview ivCircleSignSel;

  /**
   * The Big and Small on/off buttons are four separate views, and bind requires all four to be
   * present.
   */
  @NonNull
  public final RemoteButton ivOffBig;

  @NonNull
  public final RemoteButton ivOffSmall;

  @NonNull
  public final RemoteButton ivOnBig;

  @NonNull
  public final RemoteButton ivOnSmall;

  @NonNull
  public final RCTSlider sliderTemp;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final AppCompatTextView tvSymbol;

  @NonNull
  public final AppCompatTextView tvTemp;

  private DialogRemoteAirQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgTemp, @NonNull Group groupBig, @NonNull Group groupSmall,
      @NonNull Group groupTemp, @NonNull CircleImageview ivCircleSignNor,
      @NonNull CircleImageview ivCircleSignSel, @NonNull RemoteButton ivOffBig,
      @NonNull RemoteButton ivOffSmall, @NonNull RemoteButton ivOnBig,
      @NonNull RemoteButton ivOnSmall, @NonNull RCTSlider sliderTemp,
      @NonNull AppCompatTextView tvState, @NonNull AppCompatTextView tvSymbol,
      @NonNull AppCompatTextView tvTemp) {
    this.rootView = rootView;
    this.bgTemp = bgTemp;
    this.groupBig = groupBig;
    this.groupSmall = groupSmall;
    this.groupTemp = groupTemp;
    this.ivCircleSignNor = ivCircleSignNor;
    this.ivCircleSignSel = ivCircleSignSel;
    this.ivOffBig = ivOffBig;
    this.ivOffSmall = ivOffSmall;
    this.ivOnBig = ivOnBig;
    this.ivOnSmall = ivOnSmall;
    this.sliderTemp = sliderTemp;
    this.tvState = tvState;
    this.tvSymbol = tvSymbol;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteAirQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteAirQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it, and the optional attach is done afterwards with addView.
    View root = inflater.inflate(R.layout.dialog_remote_air_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteAirQuickBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every null check breaks out of this labeled block, skipping the return and falling through
    // to the throw after it.
    missingId: {
      id = R.id.bgTemp;
      AppCompatImageView bgTemp = ViewBindings.findChildViewById(rootView, id);
      if (bgTemp == null) {
        break missingId;
      }

      id = R.id.groupBig;
      // Group is a View subclass, so it is found by id like any other child; a layout that lacks
      // the group fails here, even if the views it would reference are present.
      Group groupBig = ViewBindings.findChildViewById(rootView, id);
      if (groupBig == null) {
        break missingId;
      }

      id = R.id.groupSmall;
      Group groupSmall = ViewBindings.findChildViewById(rootView, id);
      if (groupSmall == null) {
        break missingId;
      }

      id = R.id.groupTemp;
      Group groupTemp = ViewBindings.findChildViewById(rootView, id);
      if (groupTemp == null) {
        break missingId;
      }

      id = R.id.ivCircleSignNor;
      CircleImageview ivCircleSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSignNor == null) {
        break missingId;
      }

      id = R.id.ivCircleSignSel;
      CircleImageview ivCircleSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSignSel == null) {
        break missingId;
      }

      id = R.id.ivOffBig;
      RemoteButton ivOffBig = ViewBindings.findChildViewById(rootView, id);
      if (ivOffBig == null) {
        break missingId;
      }

      id = R.id.ivOffSmall;
      RemoteButton ivOffSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivOffSmall == null) {
        break missingId;
      }

      id = R.id.ivOnBig;
      RemoteButton ivOnBig = ViewBindings.findChildViewById(rootView, id);
      if (ivOnBig == null) {
        break missingId;
      }

      id = R.id.ivOnSmall;
      RemoteButton ivOnSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivOnSmall == null) {
        break missingId;
      }

      id = R.id.sliderTemp;
      // The slider is required like the rest; a missing sliderTemp stops the lookup before the
      // three text views are checked.
      RCTSlider sliderTemp = ViewBindings.findChildViewById(rootView, id);
      if (sliderTemp == null) {
        break missingId;
      }

      id = R.id.tvState;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new DialogRemoteAirQuickBinding((ConstraintLayout) rootView, bgTemp, groupBig,
          groupSmall, groupTemp, ivCircleSignNor, ivCircleSignSel, ivOffBig, ivOffSmall, ivOnBig,
          ivOnSmall, sliderTemp, tvState, tvSymbol, tvTemp);
    }
    // id holds the lookup that failed, so only the first absent view is named: if groupSmall and
    // tvTemp are both missing, the message names groupSmall, because the break happens at
    // groupSmall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
