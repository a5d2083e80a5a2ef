/*
 * Binds the OTA screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_kvs_ota and passes its root to bind, which resolves twelve child views by ID
 * and stores them with the root in final fields. Unlike the device-info and night-mode bindings,
 * the root here is a ConstraintLayout. bind either returns an object with every field set or
 * throws on the first absent view, and it can also be called on a tree inflated elsewhere.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityKvsOtaBinding implements ViewBinding {
  /**
   * Private and read through getRoot, typed as the ConstraintLayout that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOtaUpdating;

  @NonNull
  public final LottieAnimationView imageView;

  @NonNull
  public final LinearLayoutCompat llKvsOta;

  @NonNull
  public final TextView nextBto;

  @NonNull
  public final QMUITopBarLayout qblTitle;

  @NonNull
  public final ItemViewEvo sivAutoUpdate;

  @NonNull
  public final ItemViewEvo sivKvsVersion;

  @NonNull
  public final TextView stepDesText;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final ItemViewEvo tvKvsUpgrade;

  @NonNull
  public final TextView tvOTATips;

  @NonNull
  public final TextView tvProgress;

  /**
   * Called only from bind once all twelve lookups have succeeded, so no field is ever left null.
   */
  private ActivityKvsOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOtaUpdating, @NonNull LottieAnimationView imageView,
      @NonNull LinearLayoutCompat llKvsOta, @NonNull TextView nextBto,
      @NonNull QMUITopBarLayout qblTitle, @NonNull ItemViewEvo sivAutoUpdate,
      @NonNull ItemViewEvo sivKvsVersion, @NonNull TextView stepDesText,
      @NonNull TextView stepText, @NonNull ItemViewEvo tvKvsUpgrade, @NonNull TextView tvOTATips,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.clOtaUpdating = clOtaUpdating;
    this.imageView = imageView;
    this.llKvsOta = llKvsOta;
    this.nextBto = nextBto;
    this.qblTitle = qblTitle;
    this.sivAutoUpdate = sivAutoUpdate;
    this.sivKvsVersion = sivKvsVersion;
    this.stepDesText = stepDesText;
    this.stepText = stepText;
    this.tvKvsUpgrade = tvKvsUpgrade;
    this.tvOTATips = tvOTATips;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKvsOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is never attached anywhere and the
    // null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKvsOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it never attaches; parent only supplies layout
    // parameters, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_kvs_ota, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKvsOtaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clOtaUpdating;
      ConstraintLayout clOtaUpdating = ViewBindings.findChildViewById(rootView, id);
      if (clOtaUpdating == null) {
        break missingId;
      }

      id = R.id.imageView;
      // imageView must be a LottieAnimationView. A view of a different class under this ID makes
      // this assignment's cast throw ClassCastException rather than the missing-view error.
      LottieAnimationView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llKvsOta;
      LinearLayoutCompat llKvsOta = ViewBindings.findChildViewById(rootView, id);
      if (llKvsOta == null) {
        break missingId;
      }

      id = R.id.nextBto;
      TextView nextBto = ViewBindings.findChildViewById(rootView, id);
      if (nextBto == null) {
        break missingId;
      }

      id = R.id.qblTitle;
      QMUITopBarLayout qblTitle = ViewBindings.findChildViewById(rootView, id);
      if (qblTitle == null) {
        break missingId;
      }

      id = R.id.sivAutoUpdate;
      ItemViewEvo sivAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (sivAutoUpdate == null) {
        break missingId;
      }

      id = R.id.sivKvsVersion;
      ItemViewEvo sivKvsVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivKvsVersion == null) {
        break missingId;
      }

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

      id = R.id.tvKvsUpgrade;
      ItemViewEvo tvKvsUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvKvsUpgrade == null) {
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

      // The cast throws ClassCastException when the root is not a ConstraintLayout, unlike the
      // LinearLayout the other two bindings expect. Three ItemViewEvo and five TextView arguments
      // share types, so arguments out of order would still compile but map fields to the wrong
      // views.
      return new ActivityKvsOtaBinding((ConstraintLayout) rootView, clOtaUpdating, imageView,
          llKvsOta, nextBto, qblTitle, sivAutoUpdate, sivKvsVersion, stepDesText, stepText,
          tvKvsUpgrade, tvOTATips, tvProgress);
    }
    // Reached only through a break, so id names the first absent view. For example, if only
    // tvProgress is missing, all eleven earlier lookups pass and the message ends with the
    // resource name of tvProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
