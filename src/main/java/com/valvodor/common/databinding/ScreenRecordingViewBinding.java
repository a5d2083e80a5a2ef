/*
 * Binds floating screen-recording controls under a FrameLayout root: three ImageView buttons, a
 * DragLayout, a tip FrameLayout and a TextView. bind resolves the children in order and reuses the
 * root itself as recorderView. A missing child stops the process with a NullPointerException
 * naming its id, and the instance carries no state beyond these references.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.DragLayout;

public final class ScreenRecordingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAudio;

  @NonNull
  public final ImageView btnRecording;

  @NonNull
  public final ImageView btnReturn;

  @NonNull
  public final DragLayout dragLayout;

  @NonNull
  public final FrameLayout recorderView;

  @NonNull
  public final FrameLayout tip;

  @NonNull
  public final TextView tvRecording;

  private ScreenRecordingViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnAudio,
      @NonNull ImageView btnRecording, @NonNull ImageView btnReturn,
      @NonNull DragLayout dragLayout, @NonNull FrameLayout recorderView,
      @NonNull FrameLayout tip, @NonNull TextView tvRecording) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnRecording = btnRecording;
    this.btnReturn = btnReturn;
    this.dragLayout = dragLayout;
    this.recorderView = recorderView;
    this.tip = tip;
    this.tvRecording = tvRecording;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenRecordingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy; nothing is added to any container until the caller does so.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenRecordingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so that combination works only with
    // a real container.
    View root = inflater.inflate(R.layout.screen_recording_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenRecordingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAudio;
      ImageView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnRecording;
      ImageView btnRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnRecording == null) {
        break missingId;
      }

      id = R.id.btnReturn;
      ImageView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.dragLayout;
      DragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it needs no null check. A root that is not a
      // FrameLayout throws ClassCastException here, before tip is looked up.
      FrameLayout recorderView = (FrameLayout) rootView;

      id = R.id.tip;
      FrameLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvRecording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as recorderView, so getRoot() and recorderView
      // return the same view.
      return new ScreenRecordingViewBinding((FrameLayout) rootView, btnAudio, btnRecording,
          btnReturn, dragLayout, recorderView, tip, tvRecording);
    }
    // Only the six null checks above lead here; a failed cast of the root never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
