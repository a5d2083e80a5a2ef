/*
 * Holds typed references to eleven views of a layout whose root is a ConstraintLayout. Both
 * inflate overloads inflate the layout and hand its root to bind. bind finds each required view by
 * id in a fixed order and throws, naming the first absent id, if any is missing. The toolbar's id
 * is read from a different R class than the other ids, so it must still match the id the layout
 * actually uses.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityStripWifiBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and always the same object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvEditWifi;

  @NonNull
  public final CardView cvWifiStatus;

  @NonNull
  public final AppCompatTextView editTv;

  @NonNull
  public final ImageView ivStripMenuBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNetStatus;

  @NonNull
  public final TextView tvNetStatusTitle;

  @NonNull
  public final TextView tvWifiIp;

  @NonNull
  public final TextView tvWifiMac;

  @NonNull
  public final TextView tvWifiName;

  private ActivityStripWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvEditWifi, @NonNull CardView cvWifiStatus,
      @NonNull AppCompatTextView editTv, @NonNull ImageView ivStripMenuBack,
      @NonNull Toolbar toolbar, @NonNull TextView tvNetStatus, @NonNull TextView tvNetStatusTitle,
      @NonNull TextView tvWifiIp, @NonNull TextView tvWifiMac, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvEditWifi = cvEditWifi;
    this.cvWifiStatus = cvWifiStatus;
    this.editTv = editTv;
    this.ivStripMenuBack = ivStripMenuBack;
    this.toolbar = toolbar;
    this.tvNetStatus = tvNetStatus;
    this.tvNetStatusTitle = tvNetStatusTitle;
    this.tvWifiIp = tvWifiIp;
    this.tvWifiMac = tvWifiMac;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout parameters are not
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind requires; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_strip_wifi, parent, false);
    // A true attachToParent with a null parent makes addView throw, so a parent is required
    // whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the first missing id, which the
    // code after the block reports.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvEditWifi;
      CardView cvEditWifi = ViewBindings.findChildViewById(rootView, id);
      if (cvEditWifi == null) {
        break missingId;
      }

      id = R.id.cvWifiStatus;
      CardView cvWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvWifiStatus == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      AppCompatTextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.ivStripMenuBack;
      ImageView ivStripMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStripMenuBack == null) {
        break missingId;
      }

      // This id comes from a different R class than the rest; the lookup succeeds only if that
      // constant equals the id assigned in this layout.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNetStatus;
      TextView tvNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetStatus == null) {
        break missingId;
      }

      id = R.id.tvNetStatusTitle;
      TextView tvNetStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvWifiIp;
      TextView tvWifiIp = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiIp == null) {
        break missingId;
      }

      id = R.id.tvWifiMac;
      TextView tvWifiMac = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiMac == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityStripWifiBinding((ConstraintLayout) rootView, appbar, cvEditWifi,
          cvWifiStatus, editTv, ivStripMenuBack, toolbar, tvNetStatus, tvNetStatusTitle, tvWifiIp,
          tvWifiMac, tvWifiName);
    }
    // Resolves the numeric id into its resource name for the message, so the error names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
