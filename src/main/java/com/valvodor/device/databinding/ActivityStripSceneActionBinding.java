/*
 * Binds the strip scene action layout, whose root is a LinearLayoutCompat, to typed fields for its
 * top bar, back image, title and three setting item views. The root is reachable in two ways: the
 * private rootView_ field returned by getRoot, and the public rootView field, both set from the
 * same object. The inflate overloads hand the inflated root to bind, which checks each required
 * child in a fixed order and throws when the first one is missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;

public final class ActivityStripSceneActionBinding implements ViewBinding {
  /**
   * Backs getRoot; it gets a trailing underscore because the public field below already uses the
   * name rootView.
   */
  @NonNull
  private final LinearLayoutCompat rootView_;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivStripBack;

  /**
   * Holds the same LinearLayoutCompat as rootView_, since bind passes rootViewCompat for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvStripActionTitle;

  @NonNull
  public final TextViewSettingItemView tvToggleOnOff;

  @NonNull
  public final TextViewSettingItemView tvTurnOff;

  @NonNull
  public final TextViewSettingItemView tvTurnOn;

  private ActivityStripSceneActionBinding(@NonNull LinearLayoutCompat rootView_,
      @NonNull AppBarLayout appbar, @NonNull ImageView ivStripBack,
      @NonNull LinearLayoutCompat rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvStripActionTitle, @NonNull TextViewSettingItemView tvToggleOnOff,
      @NonNull TextViewSettingItemView tvTurnOff, @NonNull TextViewSettingItemView tvTurnOn) {
    this.rootView_ = rootView_;
    this.appbar = appbar;
    this.ivStripBack = ivStripBack;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvStripActionTitle = tvStripActionTitle;
    this.tvToggleOnOff = tvToggleOnOff;
    this.tvTurnOff = tvTurnOff;
    this.tvTurnOn = tvTurnOn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityStripSceneActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripSceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached by the addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_strip_scene_action, parent, false);
    // If attachToParent is true with a null parent, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripSceneActionBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the target id is written to id, so a break leaves id naming the child
    // that was missing, and the first missing child in this order is the one reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivStripBack;
      ImageView ivStripBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStripBack == null) {
        break missingId;
      }

      // The root itself serves as the rootView field, so it is cast instead of looked up; the cast
      // runs after two lookups, so a root of another type fails with ClassCastException only if
      // appbar and ivStripBack were found.
      LinearLayoutCompat rootViewCompat = (LinearLayoutCompat) rootView;

      // The toolbar is resolved with an id from another R class, unlike the other children.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvStripActionTitle;
      AppCompatTextView tvStripActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStripActionTitle == null) {
        break missingId;
      }

      id = R.id.tvToggleOnOff;
      TextViewSettingItemView tvToggleOnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleOnOff == null) {
        break missingId;
      }

      id = R.id.tvTurnOff;
      TextViewSettingItemView tvTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOff == null) {
        break missingId;
      }

      id = R.id.tvTurnOn;
      TextViewSettingItemView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      // rootViewCompat fills both the private root argument and the public rootView argument, so
      // getRoot() and rootView return the same view.
      return new ActivityStripSceneActionBinding(rootViewCompat, appbar, ivStripBack,
          rootViewCompat, toolbar, tvStripActionTitle, tvToggleOnOff, tvTurnOff, tvTurnOn);
    }
    // Only a break reaches here; if everything up to tvTurnOff is found but tvTurnOn is not, id
    // holds R.id.tvTurnOn and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
