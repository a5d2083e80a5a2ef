/*
 * Binds the activity_device_debug layout, a ConstraintLayout root with five required children: a
 * button, an EditText, a LinearLayout, a TextView and a ViewPager2. Both inflate overloads pass
 * the new root to bind. bind builds the holder only when every child is found by ID; otherwise it
 * throws, naming the first absent ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

public final class ActivityDeviceDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final EditText etMac;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDeviceDebugBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnter,
      @NonNull EditText etMac, @NonNull LinearLayout tabLayout, @NonNull TextView tvLabel,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.etMac = etMac;
    this.tabLayout = tabLayout;
    this.tvLabel = tvLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because attaching happens through
    // addView and not through the inflater.
    View root = inflater.inflate(R.layout.activity_device_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDebugBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the lookup that failed; for example, a layout without etMac reports
    // etMac even if viewPager is missing too.
    missingId: {
      id = R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.etMac;
      EditText etMac = ViewBindings.findChildViewById(rootView, id);
      if (etMac == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The assignment casts the generic result, so a non-ViewPager2 under this ID throws
      // ClassCastException instead of the missing-view error.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast fails otherwise.
      return new ActivityDeviceDebugBinding((ConstraintLayout) rootView, btnEnter, etMac, tabLayout,
          tvLabel, viewPager);
    }
    // The ID is turned into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
