/*
 * Holds typed references to the views of the notification action layout: a back image, a save
 * text, an edit field, three texts and a FrameLayout toolbar. inflate builds the layout and passes
 * its root to bind, which looks each child up by id in a fixed order and throws a
 * NullPointerException naming the first one not found. The root is exposed twice, through getRoot
 * and through the public rootView field, and both hold the same ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivitySceneNotificationActionBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText editContent;

  /**
   * Not found by lookup: bind fills it with the cast root, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ActivitySceneNotificationActionBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView btnBack, @NonNull TextView btnSave, @NonNull EditText editContent,
      @NonNull ConstraintLayout rootView, @NonNull FrameLayout toolbar,
      @NonNull TextView tvContentTitle, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.editContent = editContent;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvContentTitle = tvContentTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySceneNotificationActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneNotificationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, using parent only for layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_scene_notification_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneNotificationActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because findChildViewById searches only below the given
      // view and would never match an id carried by the root itself.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = com.tuya.ota.R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument becomes rootView_ and the fifth the public rootView field; both are the
      // same cast root, so the two fields always agree.
      return new ActivitySceneNotificationActionBinding((ConstraintLayout) rootView, btnBack,
          btnSave, editContent, rootView_, toolbar, tvContentTitle, tvDesc, tvTitle);
    }
    // Reached only through a break, so id holds the failed lookup: if every view up to
    // tvContentTitle is found but tvDesc is absent, the message names tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
