/*
 * Binds dialog_home_pager, a LinearLayout root with a title FrameLayout, a ViewPager2 and a bottom
 * TextView. The layout id comes from this app's R class, while the three child ids come from
 * another module's R class. The root doubles as the container field. A missing child makes bind
 * throw a NullPointerException that names its id.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

public final class DialogHomePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout title;

  @NonNull
  public final ViewPager2 viewpager;

  private DialogHomePagerBinding(@NonNull LinearLayout rootView, @NonNull TextView bottom,
      @NonNull LinearLayout container, @NonNull FrameLayout title, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.container = container;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params.
    // Attaching, when asked, happens in the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_home_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.tuya.ota.R.id.bottom;
      TextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // The root is cast, not searched for, so container and getRoot are the same LinearLayout. A
      // different root type throws ClassCastException here, after bottom was found.
      LinearLayout container = (LinearLayout) rootView;

      id = com.tuya.ota.R.id.title;
      FrameLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new DialogHomePagerBinding((LinearLayout) rootView, bottom, container, title, viewpager);
    }
    // Reports the last id tried. Since title is checked before viewpager, a layout missing both
    // names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
