/*
 * Binds a color list item layout whose root is a LinearLayoutCompat, exposing a
 * LightStripColorCircleView, a name TextView and two plain views. inflate creates the layout
 * detached and attaches it to the parent only on request, then defers to bind. bind finds the four
 * children in field order and constructs the binding only when every one is present, otherwise
 * throwing with the resource name of the first missing child.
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

public final class StripAddSceneColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * findChildViewById's generic result is assigned to this custom type, so the view under
   * R.id.colorCard must be a LightStripColorCircleView or a subclass, or the assignment fails with
   * a ClassCastException.
   */
  @NonNull
  public final LightStripColorCircleView colorCard;

  @NonNull
  public final TextView tvColorItemName;

  @NonNull
  public final View vItemBottom;

  @NonNull
  public final View vItemTop;

  private StripAddSceneColorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LightStripColorCircleView colorCard, @NonNull TextView tvColorItemName,
      @NonNull View vItemBottom, @NonNull View vItemTop) {
    this.rootView = rootView;
    this.colorCard = colorCard;
    this.tvColorItemName = tvColorItemName;
    this.vItemBottom = vItemBottom;
    this.vItemTop = vItemTop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StripAddSceneColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripAddSceneColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params here; actual attachment happens in
    // the next step and only when attachToParent is true.
    View root = inflater.inflate(R.layout.strip_add_scene_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripAddSceneColorItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.colorCard;
      // Lookups run in field order, so when several children are missing the colorCard id is the
      // first to be reported.
      LightStripColorCircleView colorCard = ViewBindings.findChildViewById(rootView, id);
      if (colorCard == null) {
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

      id = R.id.vItemTop;
      View vItemTop = ViewBindings.findChildViewById(rootView, id);
      if (vItemTop == null) {
        break missingId;
      }

      // All four children are known non-null at this point; the root is cast to
      // LinearLayoutCompat, so the item layout must keep that as its top element.
      return new StripAddSceneColorItemBinding((LinearLayoutCompat) rootView, colorCard,
          tvColorItemName, vItemBottom, vItemTop);
    }
    // getResourceName yields the full package:type/entry name, giving a readable message instead
    // of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
