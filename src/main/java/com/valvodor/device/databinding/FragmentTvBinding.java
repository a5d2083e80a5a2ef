/*
 * Binds the fragment_tv layout, whose NestedScrollView root holds eighteen required child views: a
 * RecyclerView, a Guideline, six text views and ten image views. inflate creates the layout
 * without attaching it and hands the root to bind. bind looks up each child by id in declaration
 * order and stops at the first one missing, reporting its resource name. Otherwise it passes all
 * of them to the private constructor, so a returned instance has every field non-null and holds
 * only these references.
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

public final class FragmentTvBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts whatever root it is given to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView channelTv;

  /**
   * Its id is resolved from another module's R class instead of the app's own R; see bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textTvBack;

  @NonNull
  public final AppCompatImageView textTvChAdd;

  @NonNull
  public final AppCompatImageView textTvChSub;

  @NonNull
  public final AppCompatImageView textTvDown;

  @NonNull
  public final AppCompatImageView textTvLeft;

  @NonNull
  public final AppCompatTextView textTvMenu;

  @NonNull
  public final AppCompatImageView textTvMute;

  @NonNull
  public final AppCompatTextView textTvNumber;

  @NonNull
  public final AppCompatTextView textTvOk;

  @NonNull
  public final AppCompatImageView textTvPower;

  @NonNull
  public final AppCompatImageView textTvRight;

  @NonNull
  public final AppCompatImageView textTvUp;

  @NonNull
  public final AppCompatImageView textTvVolAdd;

  @NonNull
  public final AppCompatImageView textTvVolSub;

  @NonNull
  public final AppCompatTextView volumeTv;

  /**
   * Many parameters share a type, so the argument order in bind is the only thing pairing each
   * view with its field. Swapping two AppCompatImageView arguments would still compile but would
   * cross the fields.
   */
  private FragmentTvBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView channelTv, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textTvBack,
      @NonNull AppCompatImageView textTvChAdd, @NonNull AppCompatImageView textTvChSub,
      @NonNull AppCompatImageView textTvDown, @NonNull AppCompatImageView textTvLeft,
      @NonNull AppCompatTextView textTvMenu, @NonNull AppCompatImageView textTvMute,
      @NonNull AppCompatTextView textTvNumber, @NonNull AppCompatTextView textTvOk,
      @NonNull AppCompatImageView textTvPower, @NonNull AppCompatImageView textTvRight,
      @NonNull AppCompatImageView textTvUp, @NonNull AppCompatImageView textTvVolAdd,
      @NonNull AppCompatImageView textTvVolSub, @NonNull AppCompatTextView volumeTv) {
    this.rootView = rootView;
    this.channelTv = channelTv;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.textTvBack = textTvBack;
    this.textTvChAdd = textTvChAdd;
    this.textTvChSub = textTvChSub;
    this.textTvDown = textTvDown;
    this.textTvLeft = textTvLeft;
    this.textTvMenu = textTvMenu;
    this.textTvMute = textTvMute;
    this.textTvNumber = textTvNumber;
    this.textTvOk = textTvOk;
    this.textTvPower = textTvPower;
    this.textTvRight = textTvRight;
    this.textTvUp = textTvUp;
    this.textTvVolAdd = textTvVolAdd;
    this.textTvVolSub = textTvVolSub;
    this.volumeTv = volumeTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's own root. A non-null parent only
    // supplies layout params at this step.
    View root = inflater.inflate(R.layout.fragment_tv, parent, false);
    // Attaching is a separate addView call, so a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when the block is left it names the view that
    // failed.
    int id;
    missingId: {
      // Each lookup that returns null leaves the block at once, and later ids go unchecked. For
      // example, if channel_tv is found but the guideline is not, id holds the guideline id and
      // only that one is reported, even if other views are also absent.
      id = R.id.channel_tv;
      AppCompatTextView channelTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      // The id constant is read from another module's R class, not the app's own R, so this lookup
      // depends on the resource name used in that module.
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

      id = R.id.text_tv_back;
      AppCompatTextView textTvBack = ViewBindings.findChildViewById(rootView, id);
      if (textTvBack == null) {
        break missingId;
      }

      id = R.id.text_tv_ch_add;
      AppCompatImageView textTvChAdd = ViewBindings.findChildViewById(rootView, id);
      if (textTvChAdd == null) {
        break missingId;
      }

      id = R.id.text_tv_ch_sub;
      AppCompatImageView textTvChSub = ViewBindings.findChildViewById(rootView, id);
      if (textTvChSub == null) {
        break missingId;
      }

      id = R.id.text_tv_down;
      AppCompatImageView textTvDown = ViewBindings.findChildViewById(rootView, id);
      if (textTvDown == null) {
        break missingId;
      }

      id = R.id.text_tv_left;
      AppCompatImageView textTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (textTvLeft == null) {
        break missingId;
      }

      id = R.id.text_tv_menu;
      AppCompatTextView textTvMenu = ViewBindings.findChildViewById(rootView, id);
      if (textTvMenu == null) {
        break missingId;
      }

      id = R.id.text_tv_mute;
      AppCompatImageView textTvMute = ViewBindings.findChildViewById(rootView, id);
      if (textTvMute == null) {
        break missingId;
      }

      id = R.id.text_tv_number;
      AppCompatTextView textTvNumber = ViewBindings.findChildViewById(rootView, id);
      if (textTvNumber == null) {
        break missingId;
      }

      id = R.id.text_tv_ok;
      AppCompatTextView textTvOk = ViewBindings.findChildViewById(rootView, id);
      if (textTvOk == null) {
        break missingId;
      }

      id = R.id.text_tv_power;
      AppCompatImageView textTvPower = ViewBindings.findChildViewById(rootView, id);
      if (textTvPower == null) {
        break missingId;
      }

      id = R.id.text_tv_right;
      AppCompatImageView textTvRight = ViewBindings.findChildViewById(rootView, id);
      if (textTvRight == null) {
        break missingId;
      }

      id = R.id.text_tv_up;
      AppCompatImageView textTvUp = ViewBindings.findChildViewById(rootView, id);
      if (textTvUp == null) {
        break missingId;
      }

      id = R.id.text_tv_vol_add;
      AppCompatImageView textTvVolAdd = ViewBindings.findChildViewById(rootView, id);
      if (textTvVolAdd == null) {
        break missingId;
      }

      id = R.id.text_tv_vol_sub;
      AppCompatImageView textTvVolSub = ViewBindings.findChildViewById(rootView, id);
      if (textTvVolSub == null) {
        break missingId;
      }

      id = R.id.volume_tv;
      AppCompatTextView volumeTv = ViewBindings.findChildViewById(rootView, id);
      if (volumeTv == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null. The NestedScrollView cast fails
      // with a ClassCastException if the root is of another type.
      return new FragmentTvBinding((NestedScrollView) rootView, channelTv, guideline, recyclerView,
          textTvBack, textTvChAdd, textTvChSub, textTvDown, textTvLeft, textTvMenu, textTvMute,
          textTvNumber, textTvOk, textTvPower, textTvRight, textTvUp, textTvVolAdd, textTvVolSub,
          volumeTv);
    }
    // Converts the numeric id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked to signal a layout that does not match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
