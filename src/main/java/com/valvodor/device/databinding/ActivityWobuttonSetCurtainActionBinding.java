/*
 * Holds typed references to the views of the curtain-action screen layout, so callers reach them
 * as fields instead of looking them up by ID. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds every required child and wraps the nested button layout in
 * its own binding before it builds the instance. A missing child aborts with an exception that
 * names it. Fields are set once in the private constructor and never change.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityWobuttonSetCurtainActionBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and exposed through getRoot, which returns it as the
   * LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  /**
   * A binding object rather than a view: bind wraps the found buttonLayout view, so that layout's
   * own children are reachable through this field.
   */
  @NonNull
  public final LayoutButtonSetActionBinding buttonLayout;

  @NonNull
  public final LinearLayout modeLayout;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvEndText;

  @NonNull
  public final TextView tvLeftPercent;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvPauseTip;

  @NonNull
  public final TextView tvStartText;

  private ActivityWobuttonSetCurtainActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSave, @NonNull LayoutButtonSetActionBinding buttonLayout,
      @NonNull LinearLayout modeLayout, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView tvEndText, @NonNull TextView tvLeftPercent, @NonNull TextView tvMode,
      @NonNull TextView tvPauseTip, @NonNull TextView tvStartText) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.buttonLayout = buttonLayout;
    this.modeLayout = modeLayout;
    this.seekBar = seekBar;
    this.tvEndText = tvEndText;
    this.tvLeftPercent = tvLeftPercent;
    this.tvMode = tvMode;
    this.tvPauseTip = tvPauseTip;
    this.tvStartText = tvStartText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonSetCurtainActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonSetCurtainActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but attaching is left
    // to the next step; with attachToParent true the parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_wobutton_set_curtain_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonSetCurtainActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs inside this labeled block, and a null result breaks out to the throw below,
    // so the constructor runs only when every view is present.
    missingId: {
      // The id is assigned before each lookup so that, on a break, it still holds the ID that was
      // not found; lookups run in declaration order, so if tvMode and tvPauseTip were both absent
      // the message would name tvMode.
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      LayoutButtonSetActionBinding buttonLayoutBinding = LayoutButtonSetActionBinding.bind(buttonLayout);

      id = R.id.modeLayout;
      LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvEndText;
      TextView tvEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndText == null) {
        break missingId;
      }

      id = R.id.tvLeftPercent;
      TextView tvLeftPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPercent == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvPauseTip;
      TextView tvPauseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseTip == null) {
        break missingId;
      }

      id = R.id.tvStartText;
      TextView tvStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityWobuttonSetCurtainActionBinding((LinearLayout) rootView, btnSave,
          buttonLayoutBinding, modeLayout, seekBar, tvEndText, tvLeftPercent, tvMode, tvPauseTip,
          tvStartText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
