/*
 * Binds the activity_ceiling_action_bind layout, whose LinearLayoutCompat root holds a
 * QMUITopBarLayout, a TextView and three AppCompatButtons. inflate produces the tree, attaches it
 * only on request, and hands it to bind. bind resolves appbar, onOrOff, statusText, turnOffBto and
 * turnOnBto in that order and throws as soon as one is absent.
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

public final class ActivityCeilingActionBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final AppCompatButton onOrOff;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatButton turnOffBto;

  @NonNull
  public final AppCompatButton turnOnBto;

  private ActivityCeilingActionBindBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull AppCompatButton onOrOff,
      @NonNull TextView statusText, @NonNull AppCompatButton turnOffBto,
      @NonNull AppCompatButton turnOnBto) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.onOrOff = onOrOff;
    this.statusText = statusText;
    this.turnOffBto = turnOffBto;
    this.turnOnBto = turnOnBto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCeilingActionBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingActionBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from that parent
    // without being added to it. The addView below does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_ceiling_action_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingActionBindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. A break therefore leaves the failing id
    // behind for the error message after the block.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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

      id = R.id.turnOffBto;
      AppCompatButton turnOffBto = ViewBindings.findChildViewById(rootView, id);
      if (turnOffBto == null) {
        break missingId;
      }

      id = R.id.turnOnBto;
      AppCompatButton turnOnBto = ViewBindings.findChildViewById(rootView, id);
      if (turnOnBto == null) {
        break missingId;
      }

      // Reached only when all five children were found. The cast requires the root passed to bind
      // to be a LinearLayoutCompat.
      return new ActivityCeilingActionBindBinding((LinearLayoutCompat) rootView, appbar, onOrOff,
          statusText, turnOffBto, turnOnBto);
    }
    // Example: without turnOffBto, the three earlier lookups succeed and id is R.id.turnOffBto at
    // the break. The exception message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
