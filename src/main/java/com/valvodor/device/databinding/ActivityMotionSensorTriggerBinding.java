/*
 * Holds typed references to the views of the motion sensor trigger screen: a constraint layout
 * root with a top bar, a trigger list, an empty-state block and two text actions. Callers either
 * inflate the layout through one of the inflate overloads or pass an existing root to bind. Both
 * paths end in bind, which looks up every child by id and calls the private constructor only when
 * all lookups succeed. Fields are final and set once, so an instance always refers to the view
 * tree it was built from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class ActivityMotionSensorTriggerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addApplianceTv;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final RelativeLayout rlMotionAddScene;

  @NonNull
  public final RelativeLayout rlTriggerEmpty;

  @NonNull
  public final RecyclerViewEmptySupport rvMSTrigger;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvActionDelete;

  /**
   * Only bind calls this, and only after each lookup has returned non-null, so every public field
   * is non-null.
   */
  private ActivityMotionSensorTriggerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addApplianceTv, @NonNull ImageView ivEmptyIcon,
      @NonNull RelativeLayout rlMotionAddScene, @NonNull RelativeLayout rlTriggerEmpty,
      @NonNull RecyclerViewEmptySupport rvMSTrigger, @NonNull QMUITopBarLayout topBar,
      @NonNull AppCompatTextView tvActionDelete) {
    this.rootView = rootView;
    this.addApplianceTv = addApplianceTv;
    this.ivEmptyIcon = ivEmptyIcon;
    this.rlMotionAddScene = rlMotionAddScene;
    this.rlTriggerEmpty = rlTriggerEmpty;
    this.rvMSTrigger = rvMSTrigger;
    this.topBar = topBar;
    this.tvActionDelete = tvActionDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionSensorTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionSensorTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent is used only to build fitting layout params,
    // and the explicit addView below does the attaching. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_motion_sensor_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionSensorTriggerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so when a view is absent
    // id still holds that view's id. For example, if rlTriggerEmpty is missing, the first three
    // lookups succeed, id becomes R.id.rlTriggerEmpty, the break fires and the message names that
    // id.
    missingId: {
      id = R.id.add_appliance_tv;
      AppCompatTextView addApplianceTv = ViewBindings.findChildViewById(rootView, id);
      if (addApplianceTv == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.rlMotionAddScene;
      RelativeLayout rlMotionAddScene = ViewBindings.findChildViewById(rootView, id);
      if (rlMotionAddScene == null) {
        break missingId;
      }

      id = R.id.rlTriggerEmpty;
      RelativeLayout rlTriggerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlTriggerEmpty == null) {
        break missingId;
      }

      id = R.id.rvMSTrigger;
      RecyclerViewEmptySupport rvMSTrigger = ViewBindings.findChildViewById(rootView, id);
      if (rvMSTrigger == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvActionDelete;
      AppCompatTextView tvActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDelete == null) {
        break missingId;
      }

      return new ActivityMotionSensorTriggerBinding((ConstraintLayout) rootView, addApplianceTv,
          ivEmptyIcon, rlMotionAddScene, rlTriggerEmpty, rvMSTrigger, topBar, tvActionDelete);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
