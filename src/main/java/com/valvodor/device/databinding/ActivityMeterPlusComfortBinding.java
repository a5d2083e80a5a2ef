/*
 * Holds typed references to the views of the activity_meter_plus_comfort layout, whose root is a
 * LinearLayout. Both inflate methods inflate that layout and pass the result to bind, which
 * callers may also use on a view they already have. bind looks up the 23 child views by id in a
 * fixed order and hands them to the private constructor. If any lookup fails, bind stops at that
 * view and throws with its resource name, so a returned binding never has an unset field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.seekbar.RangeSeekBar;

/**
 * Implementing ViewBinding lets code that only needs the root reach it through getRoot, as it
 * would with any other binding.
 */
public final class ActivityMeterPlusComfortBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a root of any other type fails there with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is public and final: once the constructor sets it, the holder keeps pointing
   * at the same view object for its whole life.
   */
  @NonNull
  public final TextView comfortDescription;

  @NonNull
  public final View comfortDivider1;

  @NonNull
  public final View comfortDivider2;

  @NonNull
  public final View comfortDivider3;

  @NonNull
  public final View comfortDivider4;

  @NonNull
  public final TextView dryDescription;

  @NonNull
  public final TextView humidityMaxTv;

  @NonNull
  public final TextView humidityMinTv;

  @NonNull
  public final TextView humidityRange;

  @NonNull
  public final RangeSeekBar humiditySeekBar;

  @NonNull
  public final ImageView imgComfort;

  @NonNull
  public final ImageView imgDry;

  @NonNull
  public final ImageView imgWet;

  @NonNull
  public final TabLayout meterComfortTl;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final TextView tempMaxTv;

  @NonNull
  public final TextView tempMinTv;

  @NonNull
  public final TextView tempRange;

  @NonNull
  public final RangeSeekBar temperatureSeekBar;

  @NonNull
  public final TextView textComfort;

  @NonNull
  public final TextView textDry;

  @NonNull
  public final TextView textWet;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so instances come only from bind; it copies each argument into its field without
   * checks of its own and relies on bind having rejected nulls.
   */
  private ActivityMeterPlusComfortBinding(@NonNull LinearLayout rootView,
      @NonNull TextView comfortDescription, @NonNull View comfortDivider1,
      @NonNull View comfortDivider2, @NonNull View comfortDivider3, @NonNull View comfortDivider4,
      @NonNull TextView dryDescription, @NonNull TextView humidityMaxTv,
      @NonNull TextView humidityMinTv, @NonNull TextView humidityRange,
      @NonNull RangeSeekBar humiditySeekBar, @NonNull ImageView imgComfort,
      @NonNull ImageView imgDry, @NonNull ImageView imgWet, @NonNull TabLayout meterComfortTl,
      @NonNull AppCompatButton save, @NonNull TextView tempMaxTv, @NonNull TextView tempMinTv,
      @NonNull TextView tempRange, @NonNull RangeSeekBar temperatureSeekBar,
      @NonNull TextView textComfort, @NonNull TextView textDry, @NonNull TextView textWet,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.comfortDescription = comfortDescription;
    this.comfortDivider1 = comfortDivider1;
    this.comfortDivider2 = comfortDivider2;
    this.comfortDivider3 = comfortDivider3;
    this.comfortDivider4 = comfortDivider4;
    this.dryDescription = dryDescription;
    this.humidityMaxTv = humidityMaxTv;
    this.humidityMinTv = humidityMinTv;
    this.humidityRange = humidityRange;
    this.humiditySeekBar = humiditySeekBar;
    this.imgComfort = imgComfort;
    this.imgDry = imgDry;
    this.imgWet = imgWet;
    this.meterComfortTl = meterComfortTl;
    this.save = save;
    this.tempMaxTv = tempMaxTv;
    this.tempMinTv = tempMinTv;
    this.tempRange = tempRange;
    this.temperatureSeekBar = temperatureSeekBar;
    this.textComfort = textComfort;
    this.textDry = textDry;
    this.textWet = textWet;
    this.topbar = topbar;
  }

  /**
   * Returns the same LinearLayout object that bind received, so changes made through it show in
   * the live hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout params for the root and
   * leaves it unattached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityMeterPlusComfortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterPlusComfortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachToRoot is always false; attaching happens below, so that root stays the layout's own
    // root view rather than the parent.
    View root = inflater.inflate(R.layout.activity_meter_plus_comfort, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view check is the same for freshly inflated
    // views and for views supplied by a caller.
    return bind(root);
  }

  /**
   * Succeeds only if rootView holds all 23 ids and is itself a LinearLayout; because views are
   * searched in the order below, only the first absent one in this order is reported.
   */
  @NonNull
  public static ActivityMeterPlusComfortBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A labeled block rather than a loop, because each lookup has its own static type; break
    // missingId jumps straight to the error path with id still set to the failing lookup.
    missingId: {
      id = R.id.comfort_description;
      // findChildViewById returns null when no view with this id is found under rootView; the
      // result is cast to the declared type on assignment, so a view of another class with this id
      // would throw ClassCastException instead.
      TextView comfortDescription = ViewBindings.findChildViewById(rootView, id);
      if (comfortDescription == null) {
        break missingId;
      }

      id = R.id.comfort_divider_1;
      View comfortDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (comfortDivider1 == null) {
        break missingId;
      }

      id = R.id.comfort_divider_2;
      View comfortDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (comfortDivider2 == null) {
        break missingId;
      }

      id = R.id.comfort_divider_3;
      View comfortDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (comfortDivider3 == null) {
        break missingId;
      }

      id = R.id.comfort_divider_4;
      View comfortDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (comfortDivider4 == null) {
        break missingId;
      }

      id = R.id.dry_description;
      TextView dryDescription = ViewBindings.findChildViewById(rootView, id);
      if (dryDescription == null) {
        break missingId;
      }

      id = R.id.humidity_max_tv;
      TextView humidityMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (humidityMaxTv == null) {
        break missingId;
      }

      id = R.id.humidity_min_tv;
      TextView humidityMinTv = ViewBindings.findChildViewById(rootView, id);
      if (humidityMinTv == null) {
        break missingId;
      }

      id = R.id.humidity_range;
      TextView humidityRange = ViewBindings.findChildViewById(rootView, id);
      if (humidityRange == null) {
        break missingId;
      }

      id = R.id.humidity_seek_bar;
      RangeSeekBar humiditySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (humiditySeekBar == null) {
        break missingId;
      }

      id = R.id.img_comfort;
      ImageView imgComfort = ViewBindings.findChildViewById(rootView, id);
      if (imgComfort == null) {
        break missingId;
      }

      id = R.id.img_dry;
      ImageView imgDry = ViewBindings.findChildViewById(rootView, id);
      if (imgDry == null) {
        break missingId;
      }

      id = R.id.img_wet;
      ImageView imgWet = ViewBindings.findChildViewById(rootView, id);
      if (imgWet == null) {
        break missingId;
      }

      id = R.id.meter_comfort_tl;
      TabLayout meterComfortTl = ViewBindings.findChildViewById(rootView, id);
      if (meterComfortTl == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.temp_max_tv;
      TextView tempMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (tempMaxTv == null) {
        break missingId;
      }

      id = R.id.temp_min_tv;
      TextView tempMinTv = ViewBindings.findChildViewById(rootView, id);
      if (tempMinTv == null) {
        break missingId;
      }

      id = R.id.temp_range;
      TextView tempRange = ViewBindings.findChildViewById(rootView, id);
      if (tempRange == null) {
        break missingId;
      }

      id = R.id.temperature_seek_bar;
      RangeSeekBar temperatureSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSeekBar == null) {
        break missingId;
      }

      id = R.id.text_comfort;
      TextView textComfort = ViewBindings.findChildViewById(rootView, id);
      if (textComfort == null) {
        break missingId;
      }

      id = R.id.text_dry;
      TextView textDry = ViewBindings.findChildViewById(rootView, id);
      if (textDry == null) {
        break missingId;
      }

      id = R.id.text_wet;
      TextView textWet = ViewBindings.findChildViewById(rootView, id);
      if (textWet == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only after all 23 lookups found a view, so every argument here is non-null.
      return new ActivityMeterPlusComfortBinding((LinearLayout) rootView, comfortDescription,
          comfortDivider1, comfortDivider2, comfortDivider3, comfortDivider4, dryDescription,
          humidityMaxTv, humidityMinTv, humidityRange, humiditySeekBar, imgComfort, imgDry, imgWet,
          meterComfortTl, save, tempMaxTv, tempMinTv, tempRange, temperatureSeekBar, textComfort,
          textDry, textWet, topbar);
    }
    // Reached only through a break; getResourceName turns the failing id into a full name of the
    // form package:id/entry, ending in id/save when the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
