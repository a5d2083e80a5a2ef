/*
 * Binds one entry of the light_strip_color_item layout: a LightStripColorCircleView, an inner
 * LinearLayoutCompat, a name TextView and a plain bottom View, all under a LinearLayoutCompat
 * root. bind resolves the four children in a fixed order and builds the instance only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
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

import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

public final class LightStripColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LightStripColorCircleView colorCard;

  @NonNull
  public final LinearLayoutCompat llColorItem;

  @NonNull
  public final TextView tvColorItemName;

  /**
   * Declared as plain View, so any widget carrying this id satisfies the lookup and no
   * type-specific calls are available through it.
   */
  @NonNull
  public final View vItemBottom;

  private LightStripColorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LightStripColorCircleView colorCard, @NonNull LinearLayoutCompat llColorItem,
      @NonNull TextView tvColorItemName, @NonNull View vItemBottom) {
    this.rootView = rootView;
    this.colorCard = colorCard;
    this.llColorItem = llColorItem;
    this.tvColorItemName = tvColorItemName;
    this.vItemBottom = vItemBottom;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LightStripColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightStripColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching here would make inflate return the parent
    // instead of this root.
    View root = inflater.inflate(R.layout.light_strip_color_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightStripColorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.colorCard;
      LightStripColorCircleView colorCard = ViewBindings.findChildViewById(rootView, id);
      if (colorCard == null) {
        break missingId;
      }

      // llColorItem is searched for beneath the root. It is a separate inner layout, not the root
      // that getRoot returns.
      id = R.id.llColorItem;
      LinearLayoutCompat llColorItem = ViewBindings.findChildViewById(rootView, id);
      if (llColorItem == null) {
        break missingId;
      }

      id = R.id.tvColorItemName;
      TextView tvColorItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorItemName == null) {
        break missingId;
      }

      id = R.id.vItemBottom;
      View vItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (vItemBottom == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat for this cast to succeed.
      return new LightStripColorItemBinding((LinearLayoutCompat) rootView, colorCard, llColorItem,
          tvColorItemName, vItemBottom);
    }
    // Reached only by a break, so id is the failed lookup. If colorCard and llColorItem exist but
    // tvColorItemName does not, that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
