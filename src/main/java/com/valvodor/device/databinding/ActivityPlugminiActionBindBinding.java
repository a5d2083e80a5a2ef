/*
 * Gathers the views of the activity_plugmini_action_bind layout into one object. inflate builds
 * the view tree and passes its root to bind, which finds the top bar, three buttons and a status
 * text by ID and stores them in final fields. bind either returns a complete binding or throws, so
 * no field is ever null. The root must be a LinearLayoutCompat, and getRoot hands back that same
 * inflated root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPlugminiActionBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final AppCompatButton offBto;

  @NonNull
  public final AppCompatButton onBto;

  @NonNull
  public final AppCompatButton onOrOff;

  @NonNull
  public final TextView statusText;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityPlugminiActionBindBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull AppCompatButton offBto,
      @NonNull AppCompatButton onBto, @NonNull AppCompatButton onOrOff,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.offBto = offBto;
    this.onBto = onBto;
    this.onOrOff = onOrOff;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugminiActionBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugminiActionBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plugmini_action_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugminiActionBindBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor and leaves id set to
    // the missing view's ID. If onBto is absent, the exception names onBto even though appbar and
    // offBto were found.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.offBto;
      AppCompatButton offBto = ViewBindings.findChildViewById(rootView, id);
      if (offBto == null) {
        break missingId;
      }

      id = R.id.onBto;
      AppCompatButton onBto = ViewBindings.findChildViewById(rootView, id);
      if (onBto == null) {
        break missingId;
      }

      id = R.id.onOrOff;
      AppCompatButton onOrOff = ViewBindings.findChildViewById(rootView, id);
      if (onOrOff == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat, even when all five
      // children were found.
      return new ActivityPlugminiActionBindBinding((LinearLayoutCompat) rootView, appbar, offBto,
          onBto, onOrOff, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
