/*
 * Binds a guide list item with two parallel slots, each made of an icon, a name text and its own
 * LinearLayoutCompat, under a LinearLayoutCompat root. Both inflate overloads end in bind, which
 * can also wrap an item view inflated elsewhere. bind casts the root first, then looks up the six
 * child ids in order and throws an exception naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class Scene3RecommendGuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not looked up by id: bind fills it with the root cast to LinearLayoutCompat, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final LinearLayoutCompat layout1;

  @NonNull
  public final LinearLayoutCompat layout2;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  private Scene3RecommendGuideItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull LinearLayoutCompat layout1,
      @NonNull LinearLayoutCompat layout2, @NonNull TextView name1, @NonNull TextView name2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.name1 = name1;
    this.name2 = name2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Scene3RecommendGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item gets no container layout params until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Scene3RecommendGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create suitable layout params; the item is added afterwards and
    // only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scene3_recommend_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Scene3RecommendGuideItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-id message.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayoutCompat layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayoutCompat layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so contentLayout and the root field end up
      // as one object.
      return new Scene3RecommendGuideItemBinding((LinearLayoutCompat) rootView, contentLayout, icon1,
          icon2, layout1, layout2, name1, name2);
    }
    // The name comes from the id stored by the failing lookup; with both icon2 and name1 absent,
    // icon2 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
