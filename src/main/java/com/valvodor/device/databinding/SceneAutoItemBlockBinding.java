/*
 * Binds the scene_auto_item_block layout, whose ConstraintLayout root holds six required children:
 * a custom horizontal scroll view, an icon row, a name label, a plain helper view, a sort image
 * and a custom-width switch. inflate produces the tree and forwards its root to bind. bind
 * resolves each child by id and either returns a fully populated binding or throws, so callers
 * never see a binding with a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.SwitchCustomWidth;
import com.valvodor.common.widget.Scene3HorizontalScrollView;

public final class SceneAutoItemBlockBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Scene3HorizontalScrollView hScrollView;

@NonNull
public final LinearLayoutCompat iconLayout;

@NonNull
public final TextView nameText;

/**
 * Typed only as View, so callers get no widget-specific methods on it without a cast.
 */
@NonNull
public final View scrollViewHelp;

@NonNull
public final ImageView sortImage;

@NonNull
public final SwitchCustomWidth switchBto;

private SceneAutoItemBlockBinding(@NonNull ConstraintLayout rootView,
    @NonNull Scene3HorizontalScrollView hScrollView, @NonNull LinearLayoutCompat iconLayout,
    @NonNull TextView nameText, @NonNull View scrollViewHelp, @NonNull ImageView sortImage,
    @NonNull SwitchCustomWidth switchBto) {
  this.rootView = rootView;
  this.hScrollView = hScrollView;
  this.iconLayout = iconLayout;
  this.nameText = nameText;
  this.scrollViewHelp = scrollViewHelp;
  this.sortImage = sortImage;
  this.switchBto = switchBto;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static SceneAutoItemBlockBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SceneAutoItemBlockBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.scene_auto_item_block, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SceneAutoItemBlockBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // findChildViewById searches below the root, not the root itself. A null result sends control
  // past the constructor to the exception, so later lookups are skipped.
  missingId: {
    id = R.id.hScrollView;
    Scene3HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
    if (hScrollView == null) {
      break missingId;
    }

    id = R.id.iconLayout;
    LinearLayoutCompat iconLayout = ViewBindings.findChildViewById(rootView, id);
    if (iconLayout == null) {
      break missingId;
    }

    id = R.id.nameText;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      break missingId;
    }

    id = R.id.scrollViewHelp;
    View scrollViewHelp = ViewBindings.findChildViewById(rootView, id);
    if (scrollViewHelp == null) {
      break missingId;
    }

    id = R.id.sortImage;
    ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
    if (sortImage == null) {
      break missingId;
    }

    id = R.id.switchBto;
    SwitchCustomWidth switchBto = ViewBindings.findChildViewById(rootView, id);
    if (switchBto == null) {
      break missingId;
    }

    // The cast assumes the layout's top element is a ConstraintLayout. Binding any other root type
    // fails here with a ClassCastException, even after all six lookups succeed.
    return new SceneAutoItemBlockBinding((ConstraintLayout) rootView, hScrollView, iconLayout,
        nameText, scrollViewHelp, sortImage, switchBto);
  }
  // getResourceName turns the numeric id of the first missing view into its full resource name for
  // the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
