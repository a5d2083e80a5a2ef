/*
 * Wraps the fragment_dvd layout, a NestedScrollView root holding playback controls, and exposes
 * fifteen of its child views as final public fields. Both inflate overloads end in bind. bind
 * checks the views one at a time in declaration order and throws on the first one that is absent,
 * so it only ever builds a binding with every reference non-null. Each view's type in the layout
 * must match the type declared here: the generic result of findChildViewById is cast on
 * assignment, and a mismatch throws ClassCastException there.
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

public final class FragmentDvdBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * pauseTv and playTv are text views, separate from the image views textDvdPause and
   * textDvdPlayOrPause.
   */
  @NonNull
  public final AppCompatTextView pauseTv;

  @NonNull
  public final AppCompatTextView playTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView textDvdDownSong;

  @NonNull
  public final AppCompatImageView textDvdFastBack;

  @NonNull
  public final AppCompatImageView textDvdFastForward;

  @NonNull
  public final AppCompatImageView textDvdMute;

  @NonNull
  public final AppCompatTextView textDvdOc;

  @NonNull
  public final AppCompatImageView textDvdPause;

  @NonNull
  public final AppCompatImageView textDvdPlayOrPause;

  @NonNull
  public final AppCompatImageView textDvdPower;

  @NonNull
  public final AppCompatImageView textDvdUpSong;

  @NonNull
  public final AppCompatImageView textDvdVolAdd;

  /**
   * volumeDvd is a text view, unlike the image-view controls declared around it.
   */
  @NonNull
  public final AppCompatTextView volumeDvd;

  /**
   * Only bind calls this, after it has checked each argument for null.
   */
  private FragmentDvdBinding(@NonNull NestedScrollView rootView, @NonNull Guideline guideline,
      @NonNull AppCompatTextView pauseTv, @NonNull AppCompatTextView playTv,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView textDvdDownSong,
      @NonNull AppCompatImageView textDvdFastBack,
      @NonNull AppCompatImageView textDvdFastForward, @NonNull AppCompatImageView textDvdMute,
      @NonNull AppCompatTextView textDvdOc, @NonNull AppCompatImageView textDvdPause,
      @NonNull AppCompatImageView textDvdPlayOrPause, @NonNull AppCompatImageView textDvdPower,
      @NonNull AppCompatImageView textDvdUpSong, @NonNull AppCompatImageView textDvdVolAdd,
      @NonNull AppCompatTextView volumeDvd) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.pauseTv = pauseTv;
    this.playTv = playTv;
    this.recyclerView = recyclerView;
    this.textDvdDownSong = textDvdDownSong;
    this.textDvdFastBack = textDvdFastBack;
    this.textDvdFastForward = textDvdFastForward;
    this.textDvdMute = textDvdMute;
    this.textDvdOc = textDvdOc;
    this.textDvdPause = textDvdPause;
    this.textDvdPlayOrPause = textDvdPlayOrPause;
    this.textDvdPower = textDvdPower;
    this.textDvdUpSong = textDvdUpSong;
    this.textDvdVolAdd = textDvdVolAdd;
    this.volumeDvd = volumeDvd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDvdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root gets no container layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDvdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from it,
    // while the addView call below does any attaching.
    View root = inflater.inflate(R.layout.fragment_dvd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDvdBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The guideline ID is taken from com.tuya.sdk.scene.R rather than the app's R class; the
      // lookup still searches this layout's tree.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pause_tv;
      AppCompatTextView pauseTv = ViewBindings.findChildViewById(rootView, id);
      if (pauseTv == null) {
        break missingId;
      }

      id = R.id.play_tv;
      AppCompatTextView playTv = ViewBindings.findChildViewById(rootView, id);
      if (playTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_dvd_down_song;
      AppCompatImageView textDvdDownSong = ViewBindings.findChildViewById(rootView, id);
      if (textDvdDownSong == null) {
        break missingId;
      }

      id = R.id.text_dvd_fast_back;
      AppCompatImageView textDvdFastBack = ViewBindings.findChildViewById(rootView, id);
      if (textDvdFastBack == null) {
        break missingId;
      }

      id = R.id.text_dvd_fast_forward;
      AppCompatImageView textDvdFastForward = ViewBindings.findChildViewById(rootView, id);
      if (textDvdFastForward == null) {
        break missingId;
      }

      // Lookups continue in declaration order. For example, if text_dvd_mute is absent, the seven
      // lookups above succeed, id is left at R.id.text_dvd_mute, and control jumps to the throw
      // below.
      id = R.id.text_dvd_mute;
      AppCompatImageView textDvdMute = ViewBindings.findChildViewById(rootView, id);
      if (textDvdMute == null) {
        break missingId;
      }

      id = R.id.text_dvd_oc;
      AppCompatTextView textDvdOc = ViewBindings.findChildViewById(rootView, id);
      if (textDvdOc == null) {
        break missingId;
      }

      id = R.id.text_dvd_pause;
      AppCompatImageView textDvdPause = ViewBindings.findChildViewById(rootView, id);
      if (textDvdPause == null) {
        break missingId;
      }

      id = R.id.text_dvd_play_or_pause;
      AppCompatImageView textDvdPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (textDvdPlayOrPause == null) {
        break missingId;
      }

      id = R.id.text_dvd_power;
      AppCompatImageView textDvdPower = ViewBindings.findChildViewById(rootView, id);
      if (textDvdPower == null) {
        break missingId;
      }

      id = R.id.text_dvd_up_song;
      AppCompatImageView textDvdUpSong = ViewBindings.findChildViewById(rootView, id);
      if (textDvdUpSong == null) {
        break missingId;
      }

      id = R.id.text_dvd_vol_add;
      AppCompatImageView textDvdVolAdd = ViewBindings.findChildViewById(rootView, id);
      if (textDvdVolAdd == null) {
        break missingId;
      }

      id = R.id.volume_dvd;
      AppCompatTextView volumeDvd = ViewBindings.findChildViewById(rootView, id);
      if (volumeDvd == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the root cast throws
      // ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentDvdBinding((NestedScrollView) rootView, guideline, pauseTv, playTv,
          recyclerView, textDvdDownSong, textDvdFastBack, textDvdFastForward, textDvdMute,
          textDvdOc, textDvdPause, textDvdPlayOrPause, textDvdPower, textDvdUpSong, textDvdVolAdd,
          volumeDvd);
    }
    // getResourceName turns the int ID into its package:type/entry name, which is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
