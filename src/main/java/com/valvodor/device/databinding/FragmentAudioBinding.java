/*
 * Gives typed access to the fragment_audio layout, whose root is a NestedScrollView, through
 * fifteen final fields for its child views. Most of these are AppCompatImageView controls, along
 * with a few text views, a list and a guideline. The inflate overloads create the tree and pass
 * its root to bind. bind looks up every child in order and builds the instance only when all are
 * present. The first missing id ends the lookups and causes a NullPointerException that names that
 * id.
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

public final class FragmentAudioBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts the given view to NestedScrollView to
   * fill it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView pauseCmdIv;

  @NonNull
  public final AppCompatTextView pauseTv;

  @NonNull
  public final AppCompatTextView playTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView textAudioDownSong;

  @NonNull
  public final AppCompatImageView textAudioFastBack;

  @NonNull
  public final AppCompatImageView textAudioFastForward;

  @NonNull
  public final AppCompatImageView textAudioMute;

  @NonNull
  public final AppCompatImageView textAudioPlayOrPause;

  @NonNull
  public final AppCompatImageView textAudioPower;

  @NonNull
  public final AppCompatImageView textAudioUpSong;

  @NonNull
  public final AppCompatImageView textAudioVolAdd;

  @NonNull
  public final AppCompatImageView textAudioVolSub;

  @NonNull
  public final AppCompatTextView volumeAudio;

  /**
   * Private, so the only way to get an instance is through bind, which has checked that every
   * argument is non-null.
   */
  private FragmentAudioBinding(@NonNull NestedScrollView rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView pauseCmdIv, @NonNull AppCompatTextView pauseTv,
      @NonNull AppCompatTextView playTv, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView textAudioDownSong, @NonNull AppCompatImageView textAudioFastBack,
      @NonNull AppCompatImageView textAudioFastForward, @NonNull AppCompatImageView textAudioMute,
      @NonNull AppCompatImageView textAudioPlayOrPause, @NonNull AppCompatImageView textAudioPower,
      @NonNull AppCompatImageView textAudioUpSong, @NonNull AppCompatImageView textAudioVolAdd,
      @NonNull AppCompatImageView textAudioVolSub, @NonNull AppCompatTextView volumeAudio) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.pauseCmdIv = pauseCmdIv;
    this.pauseTv = pauseTv;
    this.playTv = playTv;
    this.recyclerView = recyclerView;
    this.textAudioDownSong = textAudioDownSong;
    this.textAudioFastBack = textAudioFastBack;
    this.textAudioFastForward = textAudioFastForward;
    this.textAudioMute = textAudioMute;
    this.textAudioPlayOrPause = textAudioPlayOrPause;
    this.textAudioPower = textAudioPower;
    this.textAudioUpSong = textAudioUpSong;
    this.textAudioVolAdd = textAudioVolAdd;
    this.textAudioVolSub = textAudioVolSub;
    this.volumeAudio = volumeAudio;
  }

  /**
   * Narrows the return type to NestedScrollView, so callers can use its scrolling methods without
   * a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root's layout params are not created by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, because the manual addView below handles
    // attaching; a non-null parent still provides the layout params.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the fifteen ids in declaration order and keeps the last one tried in id. A null result
   * breaks out with id naming the view that is absent.
   */
  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break skips the constructor call, so an instance is built only
    // when no lookup returned null.
    missingId: {
      // The guideline id comes from a library R class; the other lookups use the app's own R.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pause_cmd_iv;
      AppCompatImageView pauseCmdIv = ViewBindings.findChildViewById(rootView, id);
      if (pauseCmdIv == null) {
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

      // This is the same id constant used for the list in the fragment_ap binding. The search is
      // limited to the views under this rootView, so the two layouts do not interfere.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_audio_down_song;
      AppCompatImageView textAudioDownSong = ViewBindings.findChildViewById(rootView, id);
      if (textAudioDownSong == null) {
        break missingId;
      }

      id = R.id.text_audio_fast_back;
      AppCompatImageView textAudioFastBack = ViewBindings.findChildViewById(rootView, id);
      if (textAudioFastBack == null) {
        break missingId;
      }

      id = R.id.text_audio_fast_forward;
      AppCompatImageView textAudioFastForward = ViewBindings.findChildViewById(rootView, id);
      if (textAudioFastForward == null) {
        break missingId;
      }

      id = R.id.text_audio_mute;
      AppCompatImageView textAudioMute = ViewBindings.findChildViewById(rootView, id);
      if (textAudioMute == null) {
        break missingId;
      }

      id = R.id.text_audio_play_or_pause;
      AppCompatImageView textAudioPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (textAudioPlayOrPause == null) {
        break missingId;
      }

      id = R.id.text_audio_power;
      AppCompatImageView textAudioPower = ViewBindings.findChildViewById(rootView, id);
      if (textAudioPower == null) {
        break missingId;
      }

      id = R.id.text_audio_up_song;
      AppCompatImageView textAudioUpSong = ViewBindings.findChildViewById(rootView, id);
      if (textAudioUpSong == null) {
        break missingId;
      }

      id = R.id.text_audio_vol_add;
      AppCompatImageView textAudioVolAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAudioVolAdd == null) {
        break missingId;
      }

      id = R.id.text_audio_vol_sub;
      AppCompatImageView textAudioVolSub = ViewBindings.findChildViewById(rootView, id);
      if (textAudioVolSub == null) {
        break missingId;
      }

      id = R.id.volume_audio;
      AppCompatTextView volumeAudio = ViewBindings.findChildViewById(rootView, id);
      if (volumeAudio == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a NestedScrollView, even though every
      // child was found.
      return new FragmentAudioBinding((NestedScrollView) rootView, guideline, pauseCmdIv, pauseTv,
          playTv, recyclerView, textAudioDownSong, textAudioFastBack, textAudioFastForward,
          textAudioMute, textAudioPlayOrPause, textAudioPower, textAudioUpSong, textAudioVolAdd,
          textAudioVolSub, volumeAudio);
    }
    // For example, if volume_audio is absent, the loop of checks ends there with id equal to
    // R.id.volume_audio, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
