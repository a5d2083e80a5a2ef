/*
 * Binds the scene-action layout: a title bar, a delay text, and three power choices (on, off,
 * toggle). Inflate builds the tree, and bind finds the five children in order. When all are
 * present, bind builds the binding, otherwise it throws naming the first missing ID. The top view
 * is stored twice, as the private root that getRoot returns and as the public rootView field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPlugminiSceneActionBinding implements ViewBinding {
  /**
   * The top view, returned by getRoot. It holds the same object as the public rootView field
   * below.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final TextView delayText;

  @NonNull
  public final TextView powerOff;

  @NonNull
  public final TextView powerOn;

  @NonNull
  public final TextView powerToggle;

  /**
   * Not looked up by ID: bind casts the top view and passes it here, so this is the same view as
   * root.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * The first and last parameters receive the same top view from bind.
   */
  private ActivityPlugminiSceneActionBinding(@NonNull LinearLayoutCompat root,
      @NonNull QMUITopBarLayout appbar, @NonNull TextView delayText, @NonNull TextView powerOff,
      @NonNull TextView powerOn, @NonNull TextView powerToggle,
      @NonNull LinearLayoutCompat rootView) {
    this.root = root;
    this.appbar = appbar;
    this.delayText = delayText;
    this.powerOff = powerOff;
    this.powerOn = powerOn;
    this.powerToggle = powerToggle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPlugminiSceneActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: built without parent layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugminiSceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds by hand, so bind always sees the inflated root. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_plugmini_scene_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugminiSceneActionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A break here jumps to the error path with id set. If all five checks pass, the block returns
    // the binding and the error path is skipped.
    missingId: {
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      TextView delayText = ViewBindings.findChildViewById(rootView, R.id.delayText);
      if (delayText == null) {
        id = R.id.delayText;
        break missingId;
      }

      TextView powerOff = ViewBindings.findChildViewById(rootView, R.id.powerOff);
      if (powerOff == null) {
        id = R.id.powerOff;
        break missingId;
      }

      TextView powerOn = ViewBindings.findChildViewById(rootView, R.id.powerOn);
      if (powerOn == null) {
        id = R.id.powerOn;
        break missingId;
      }

      TextView powerToggle = ViewBindings.findChildViewById(rootView, R.id.powerToggle);
      if (powerToggle == null) {
        id = R.id.powerToggle;
        break missingId;
      }

      // Casts the same top view used for the root field. It throws ClassCastException if the
      // layout's top view is not a LinearLayoutCompat.
      LinearLayoutCompat rootView_ = (LinearLayoutCompat) rootView;

      return new ActivityPlugminiSceneActionBinding((LinearLayoutCompat) rootView, appbar,
          delayText, powerOff, powerOn, powerToggle, rootView_);
    }
    // Reached only by a break, so id is assigned. It becomes the full resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
