/*
 * Binds a calibration-select layout's five required child views to typed, non-null fields. inflate
 * builds the view tree from the layout resource and hands its root to bind, and callers can also
 * call bind on a root inflated elsewhere. bind resolves sivHumi, sivTemp, syncAlertView, topbar
 * and tvCalibrationDesc in that order. It throws, naming the first ID it cannot find, instead of
 * returning a partial binding, and the root must be a ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;
import com.valvodor.device.impl.link.pro.view.LinkProSyncAlertView;

public final class ActivityLinkProCalibrationSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemViewEvo sivHumi;

  @NonNull
  public final ItemViewEvo sivTemp;

  @NonNull
  public final LinkProSyncAlertView syncAlertView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvCalibrationDesc;

  /**
   * Called only from bind, so the five references are stored only after each one was found.
   */
  private ActivityLinkProCalibrationSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemViewEvo sivHumi, @NonNull ItemViewEvo sivTemp,
      @NonNull LinkProSyncAlertView syncAlertView, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvCalibrationDesc) {
    this.rootView = rootView;
    this.sivHumi = sivHumi;
    this.sivTemp = sivTemp;
    this.syncAlertView = syncAlertView;
    this.topbar = topbar;
    this.tvCalibrationDesc = tvCalibrationDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkProCalibrationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The root is inflated unattached and
   * added to parent afterwards when requested, so bind always sees the complete tree.
   */
  @NonNull
  public static ActivityLinkProCalibrationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_link_pro_calibration_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkProCalibrationSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the block is left with id holding the missing view's ID, and the lookups
    // after it are skipped.
    missingId: {
      id = R.id.sivHumi;
      ItemViewEvo sivHumi = ViewBindings.findChildViewById(rootView, id);
      if (sivHumi == null) {
        break missingId;
      }

      id = R.id.sivTemp;
      ItemViewEvo sivTemp = ViewBindings.findChildViewById(rootView, id);
      if (sivTemp == null) {
        break missingId;
      }

      id = R.id.syncAlertView;
      LinkProSyncAlertView syncAlertView = ViewBindings.findChildViewById(rootView, id);
      if (syncAlertView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvCalibrationDesc;
      AppCompatTextView tvCalibrationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationDesc == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout, even when all five children are present.
      return new ActivityLinkProCalibrationSelectBinding((ConstraintLayout) rootView, sivHumi,
          sivTemp, syncAlertView, topbar, tvCalibrationDesc);
    }
    // If topbar is missing, for example, the message ends with the resource name package:id/topbar
    // rather than the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
