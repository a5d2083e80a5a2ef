/*
 * Binds the views of the activity_camera_cloud_storage layout to typed final fields, so callers
 * reach each view without repeated lookups. Callers either use inflate, which inflates the layout
 * and hands its top view to bind, or call bind directly on a view they inflated themselves; both
 * paths end in the private constructor, which only stores references. bind checks every required
 * id in a fixed order and throws a NullPointerException naming the first absent one, so a returned
 * binding never has a null field. The top view must be a RelativeLayout, because bind casts it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public final class ActivityCameraCloudStorageBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; only bind sets it, through the private
   * constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buyBtn;

  @NonNull
  public final TuyaCameraView cameraCloudVideoView;

  @NonNull
  public final ImageView cameraMute;

  @NonNull
  public final RelativeLayout cameraVideoViewRl;

  @NonNull
  public final Button pauseBtn;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final Button queryTimeBtn;

  @NonNull
  public final Button recordEnd;

  @NonNull
  public final Button recordStart;

  @NonNull
  public final Button resumeBtn;

  @NonNull
  public final Button snapshotBtn;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final Button statusBtn;

  @NonNull
  public final Button stopBtn;

  @NonNull
  public final MaterialToolbar toolbarView;

  private ActivityCameraCloudStorageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buyBtn, @NonNull TuyaCameraView cameraCloudVideoView,
      @NonNull ImageView cameraMute, @NonNull RelativeLayout cameraVideoViewRl,
      @NonNull Button pauseBtn, @NonNull Button queryBtn, @NonNull Button queryTimeBtn,
      @NonNull Button recordEnd, @NonNull Button recordStart, @NonNull Button resumeBtn,
      @NonNull Button snapshotBtn, @NonNull Button startBtn, @NonNull Button statusBtn,
      @NonNull Button stopBtn, @NonNull MaterialToolbar toolbarView) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.cameraCloudVideoView = cameraCloudVideoView;
    this.cameraMute = cameraMute;
    this.cameraVideoViewRl = cameraVideoViewRl;
    this.pauseBtn = pauseBtn;
    this.queryBtn = queryBtn;
    this.queryTimeBtn = queryTimeBtn;
    this.recordEnd = recordEnd;
    this.recordStart = recordStart;
    this.resumeBtn = resumeBtn;
    this.snapshotBtn = snapshotBtn;
    this.startBtn = startBtn;
    this.statusBtn = statusBtn;
    this.stopBtn = stopBtn;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root to a hierarchy (for
    // example with setContentView).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own top view rather than
    // parent, which bind needs for its cast; parent is still passed so the view gets layout params
    // from it. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera_cloud_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCloudStorageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in {@code id}.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the first one reached is
      // reported; with both pause_btn and stop_btn missing, for example, the exception names
      // pause_btn.
      id = R.id.buy_btn;
      // The generic result is cast to the declared variable type, so an id that belongs to a
      // different widget class fails with ClassCastException instead of the missing-view
      // exception.
      Button buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.camera_cloud_video_view;
      TuyaCameraView cameraCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloudVideoView == null) {
        break missingId;
      }

      id = R.id.camera_mute;
      ImageView cameraMute = ViewBindings.findChildViewById(rootView, id);
      if (cameraMute == null) {
        break missingId;
      }

      id = R.id.camera_video_view_Rl;
      RelativeLayout cameraVideoViewRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoViewRl == null) {
        break missingId;
      }

      id = R.id.pause_btn;
      Button pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.query_btn;
      Button queryBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.query_time_btn;
      Button queryTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryTimeBtn == null) {
        break missingId;
      }

      id = R.id.record_end;
      Button recordEnd = ViewBindings.findChildViewById(rootView, id);
      if (recordEnd == null) {
        break missingId;
      }

      id = R.id.record_start;
      Button recordStart = ViewBindings.findChildViewById(rootView, id);
      if (recordStart == null) {
        break missingId;
      }

      id = R.id.resume_btn;
      Button resumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resumeBtn == null) {
        break missingId;
      }

      id = R.id.snapshot_btn;
      Button snapshotBtn = ViewBindings.findChildViewById(rootView, id);
      if (snapshotBtn == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.status_btn;
      Button statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      Button stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast throws ClassCastException if
      // the passed root is not a RelativeLayout.
      return new ActivityCameraCloudStorageBinding((RelativeLayout) rootView, buyBtn,
          cameraCloudVideoView, cameraMute, cameraVideoViewRl, pauseBtn, queryBtn, queryTimeBtn,
          recordEnd, recordStart, resumeBtn, snapshotBtn, startBtn, statusBtn, stopBtn, toolbarView
          );
    }
    // getResourceName yields the full "package:id/name" form, so the message reads like "Missing
    // required view with ID: package:id/buy_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
