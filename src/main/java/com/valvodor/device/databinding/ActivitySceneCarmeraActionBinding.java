/*
 * Binds the activity_scene_carmera_action layout to typed fields: four SettingItemView rows, a top
 * bar and a status TextView. inflate builds the tree from that resource and hands its root to
 * bind, which looks each child up by id in declaration order. The binding is built only once all
 * six lookups succeed; the first miss aborts with a NullPointerException that names the missing
 * id's resource. The root is cast to ConstraintLayout. The fields are final and set only in the
 * private constructor, so a binding stays tied to the one view tree it was made from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

public final class ActivitySceneCarmeraActionBinding implements ViewBinding {
  /**
   * The object passed to bind, returned as-is by getRoot; it owns every child view referenced
   * below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingItemView sivMotion;

  @NonNull
  public final SettingItemView sivMotionArea;

  @NonNull
  public final SettingItemView sivPrivate;

  @NonNull
  public final SettingItemView sivRecord;

  @NonNull
  public final QMUITopBarLayout topbarAddBot;

  @NonNull
  public final TextView woButtonStatus;

  private ActivitySceneCarmeraActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingItemView sivMotion, @NonNull SettingItemView sivMotionArea,
      @NonNull SettingItemView sivPrivate, @NonNull SettingItemView sivRecord,
      @NonNull QMUITopBarLayout topbarAddBot, @NonNull TextView woButtonStatus) {
    this.rootView = rootView;
    this.sivMotion = sivMotion;
    this.sivMotionArea = sivMotionArea;
    this.sivPrivate = sivPrivate;
    this.sivRecord = sivRecord;
    this.topbarAddBot = topbarAddBot;
    this.woButtonStatus = woButtonStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCarmeraActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCarmeraActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching is done by the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_carmera_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCarmeraActionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Labelled block: a break jumps straight to the error path after it, so the constructor call
    // is reached only when every lookup succeeded.
    missingId: {
      id = R.id.sivMotion;
      SettingItemView sivMotion = ViewBindings.findChildViewById(rootView, id);
      if (sivMotion == null) {
        break missingId;
      }

      id = R.id.sivMotionArea;
      SettingItemView sivMotionArea = ViewBindings.findChildViewById(rootView, id);
      if (sivMotionArea == null) {
        break missingId;
      }

      id = R.id.sivPrivate;
      SettingItemView sivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (sivPrivate == null) {
        break missingId;
      }

      id = R.id.sivRecord;
      SettingItemView sivRecord = ViewBindings.findChildViewById(rootView, id);
      if (sivRecord == null) {
        break missingId;
      }

      id = R.id.topbarAddBot;
      QMUITopBarLayout topbarAddBot = ViewBindings.findChildViewById(rootView, id);
      if (topbarAddBot == null) {
        break missingId;
      }

      // The id is wo_button_status, and the field takes its camelCase form, woButtonStatus.
      id = R.id.wo_button_status;
      TextView woButtonStatus = ViewBindings.findChildViewById(rootView, id);
      if (woButtonStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySceneCarmeraActionBinding((ConstraintLayout) rootView, sivMotion,
          sivMotionArea, sivPrivate, sivRecord, topbarAddBot, woButtonStatus);
    }
    // id holds the lookup that failed: if sivMotion, sivMotionArea and sivPrivate were found but
    // sivRecord was not, the message names R.id.sivRecord's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
