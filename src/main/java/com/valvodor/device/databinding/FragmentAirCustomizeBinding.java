/*
 * Binds the fragment_air_customize layout so that each public field refers to one of its child
 * views, looked up once by id. Both inflate overloads pass the inflated root to bind, which checks
 * each lookup in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. As a result, a binding is only ever returned with all of its views present.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentAirCustomizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * desIv is the only image view here; apart from the guideline, the other fields are text views.
   */
  @NonNull
  public final AppCompatImageView desIv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView modeDesTv;

  @NonNull
  public final AppCompatTextView rateDesTv;

  @NonNull
  public final AppCompatTextView studyAlertTv;

  @NonNull
  public final AppCompatTextView studyDesTv;

  @NonNull
  public final AppCompatTextView studyOffTv;

  @NonNull
  public final AppCompatTextView studyOnTv;

  @NonNull
  public final AppCompatTextView temDesTv;

  /**
   * Private, and reached only from bind once every lookup has returned non-null, which keeps all
   * public fields non-null.
   */
  private FragmentAirCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView desIv, @NonNull Guideline guideline,
      @NonNull AppCompatTextView modeDesTv, @NonNull AppCompatTextView rateDesTv,
      @NonNull AppCompatTextView studyAlertTv, @NonNull AppCompatTextView studyDesTv,
      @NonNull AppCompatTextView studyOffTv, @NonNull AppCompatTextView studyOnTv,
      @NonNull AppCompatTextView temDesTv) {
    this.rootView = rootView;
    this.desIv = desIv;
    this.guideline = guideline;
    this.modeDesTv = modeDesTv;
    this.rateDesTv = rateDesTv;
    this.studyAlertTv = studyAlertTv;
    this.studyDesTv = studyDesTv;
    this.studyOffTv = studyOffTv;
    this.studyOnTv = studyOnTv;
    this.temDesTv = temDesTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout root while still taking layout
    // params from parent; attaching happens below if requested.
    View root = inflater.inflate(R.layout.fragment_air_customize, parent, false);
    // Passing true with a null parent makes addView run on null and throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirCustomizeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves id at the missing view and skips the return. For example, if
    // study_off_tv is absent, des_iv through study_des_tv are found, id stays R.id.study_off_tv,
    // and the exception names it.
    missingId: {
      id = R.id.des_iv;
      AppCompatImageView desIv = ViewBindings.findChildViewById(rootView, id);
      if (desIv == null) {
        break missingId;
      }

      // This guideline id comes from a library's R class, so the layout must use exactly that id.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mode_des_tv;
      AppCompatTextView modeDesTv = ViewBindings.findChildViewById(rootView, id);
      if (modeDesTv == null) {
        break missingId;
      }

      id = R.id.rate_des_tv;
      AppCompatTextView rateDesTv = ViewBindings.findChildViewById(rootView, id);
      if (rateDesTv == null) {
        break missingId;
      }

      id = R.id.study_alert_tv;
      AppCompatTextView studyAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (studyAlertTv == null) {
        break missingId;
      }

      id = R.id.study_des_tv;
      AppCompatTextView studyDesTv = ViewBindings.findChildViewById(rootView, id);
      if (studyDesTv == null) {
        break missingId;
      }

      id = R.id.study_off_tv;
      AppCompatTextView studyOffTv = ViewBindings.findChildViewById(rootView, id);
      if (studyOffTv == null) {
        break missingId;
      }

      id = R.id.study_on_tv;
      AppCompatTextView studyOnTv = ViewBindings.findChildViewById(rootView, id);
      if (studyOnTv == null) {
        break missingId;
      }

      id = R.id.tem_des_tv;
      AppCompatTextView temDesTv = ViewBindings.findChildViewById(rootView, id);
      if (temDesTv == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws a ClassCastException after all
      // lookups have passed.
      return new FragmentAirCustomizeBinding((ConstraintLayout) rootView, desIv, guideline,
          modeDesTv, rateDesTv, studyAlertTv, studyDesTv, studyOffTv, studyOnTv, temDesTv);
    }
    // getResourceName converts the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
