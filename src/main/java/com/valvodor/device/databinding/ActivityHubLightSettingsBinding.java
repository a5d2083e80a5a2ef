/*
 * Gives typed access to the views of the activity_hub_light_settings layout: a brightness slider,
 * a color picker, three color item views, a saved-color list and a top bar. A caller gets an
 * instance from inflate or bind, and both paths end in bind. bind checks all seven views in
 * declaration order, and any missing view aborts with a NullPointerException before an instance
 * exists. Because of this, holders of a binding can use every field without null checks.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ColorPickItemView;
import com.valvodor.common.widget.colorpickerview.ColorPickerView;
import com.valvodor.common.widget.colorpickerview.sliders.BrightnessSlideBar;

public final class ActivityHubLightSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrightnessSlideBar brightnessSliderBar;

  @NonNull
  public final ColorPickerView colorPickView;

  @NonNull
  public final ColorPickItemView currentColorItem;

  @NonNull
  public final ColorPickItemView keyColorItem;

  @NonNull
  public final ColorPickItemView saveColorItem;

  @NonNull
  public final RecyclerView savedColorRecyclerView;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has been
   * found in the layout.
   */
  private ActivityHubLightSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrightnessSlideBar brightnessSliderBar, @NonNull ColorPickerView colorPickView,
      @NonNull ColorPickItemView currentColorItem, @NonNull ColorPickItemView keyColorItem,
      @NonNull ColorPickItemView saveColorItem, @NonNull RecyclerView savedColorRecyclerView,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.brightnessSliderBar = brightnessSliderBar;
    this.colorPickView = colorPickView;
    this.currentColorItem = currentColorItem;
    this.keyColorItem = keyColorItem;
    this.saveColorItem = saveColorItem;
    this.savedColorRecyclerView = savedColorRecyclerView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHubLightSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubLightSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the view is attached only when
    // attachToParent is true. In that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_hub_light_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHubLightSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first view that cannot be found decides the error. For example, if the slider and
      // color picker exist but current_color_item does not, id is R.id.current_color_item at the
      // break. The three views after it are never looked up.
      id = R.id.brightness_slider_bar;
      BrightnessSlideBar brightnessSliderBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSliderBar == null) {
        break missingId;
      }

      id = R.id.color_pick_view;
      ColorPickerView colorPickView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickView == null) {
        break missingId;
      }

      id = R.id.current_color_item;
      ColorPickItemView currentColorItem = ViewBindings.findChildViewById(rootView, id);
      if (currentColorItem == null) {
        break missingId;
      }

      id = R.id.key_color_item;
      ColorPickItemView keyColorItem = ViewBindings.findChildViewById(rootView, id);
      if (keyColorItem == null) {
        break missingId;
      }

      id = R.id.save_color_item;
      ColorPickItemView saveColorItem = ViewBindings.findChildViewById(rootView, id);
      if (saveColorItem == null) {
        break missingId;
      }

      id = R.id.saved_color_recycler_view;
      RecyclerView savedColorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedColorRecyclerView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top-level element must be one, or
      // this line throws ClassCastException.
      return new ActivityHubLightSettingsBinding((ConstraintLayout) rootView, brightnessSliderBar,
          colorPickView, currentColorItem, keyColorItem, saveColorItem, savedColorRecyclerView,
          topbar);
    }
    // Reached only through a break. The id left in place is turned into its resource name so that
    // the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
