/*
 * Binds the firmware OTA layout under a RelativeLayout root, which appears twice in the holder:
 * the private rootView_ behind getRoot and the public rootView field hold the same object. bind
 * looks up the seven other views in field order and throws a NullPointerException naming the first
 * id it cannot find. The root itself needs no lookup and is simply cast. inflate creates the tree
 * detached, optionally adds it to a parent, and delegates to bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding Class for layout <code>R.layout.activity_firmware_ota</code>
 */
public final class ActivityFirmwareOtaBinding implements ViewBinding {
  /**
   * The trailing underscore keeps it apart from the public rootView field; after bind both refer
   * to the same view.
   */
  private final RelativeLayout rootView_;

  /**
   * Binding field for <em>appbar</em>.
   */
  public final QMUITopBarLayout appbar;

  /**
   * Binding field for <em>imageView</em>.
   */
  public final LottieAnimationView imageView;

  /**
   * Binding field for <em>nextBto</em>.
   */
  public final TextView nextBto;

  /**
   * Binding field for <em>rootView</em>.
   */
  public final RelativeLayout rootView;

  /**
   * Binding field for <em>stepDesText</em>.
   */
  public final TextView stepDesText;

  /**
   * Binding field for <em>stepText</em>.
   */
  public final TextView stepText;

  /**
   * Binding field for <em>tvOTATips</em>.
   */
  public final TextView tvOTATips;

  /**
   * Binding field for <em>tvProgress</em>.
   */
  public final TextView tvProgress;

  /**
   * Only bind calls this, passing the same RelativeLayout for both rootView_ and rootView.
   */
  private ActivityFirmwareOtaBinding(RelativeLayout rootView_, QMUITopBarLayout appbar,
      LottieAnimationView imageView, TextView nextBto, RelativeLayout rootView, TextView stepDesText,
      TextView stepText, TextView tvOTATips, TextView tvProgress) {
    this.rootView_ = rootView_;
    this.appbar = appbar;
    this.imageView = imageView;
    this.nextBto = nextBto;
    this.rootView = rootView;
    this.stepDesText = stepDesText;
    this.stepText = stepText;
    this.tvOTATips = tvOTATips;
    this.tvProgress = tvProgress;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView_;
  }

  public static ActivityFirmwareOtaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so that bind gets the inflated root, not the parent. With
   * attachToParent true, parent must be non-null for addView.
   */
  public static ActivityFirmwareOtaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_firmware_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFirmwareOtaBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path that follows
    // it.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.imageView;
      LottieAnimationView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nextBto;
      TextView nextBto = ViewBindings.findChildViewById(rootView, id);
      if (nextBto == null) {
        break missingId;
      }

      // The rootView field is not looked up: the view passed in is reused, so it can never be
      // missing and id is not updated for it.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.stepDesText;
      TextView stepDesText = ViewBindings.findChildViewById(rootView, id);
      if (stepDesText == null) {
        break missingId;
      }

      id = R.id.stepText;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.tvOTATips;
      TextView tvOTATips = ViewBindings.findChildViewById(rootView, id);
      if (tvOTATips == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // rootView is cast again for rootView_, so getRoot and the rootView field return the same
      // RelativeLayout.
      return new ActivityFirmwareOtaBinding((RelativeLayout) rootView, appbar, imageView, nextBto,
          root, stepDesText, stepText, tvOTATips, tvProgress);
    }
    // id holds the last id tried, so a missing tvOTATips, for example, is reported by its resource
    // name even if tvProgress is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
