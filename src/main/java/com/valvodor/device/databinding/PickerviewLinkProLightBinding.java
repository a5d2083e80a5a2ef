/*
 * Wraps the pickerview_link_pro_light layout and exposes its LinearLayout root plus five children
 * as final fields. The children are a Guideline, three wheel views and a nested LinearLayout.
 * inflate builds the tree and passes it to bind. bind finds each child by ID and either returns a
 * complete binding or throws, naming the first view it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.contrarywind.view.WheelView;

public final class PickerviewLinkProLightBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is distinct from optionspicker, which is found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  private PickerviewLinkProLightBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline, @NonNull WheelView options1, @NonNull WheelView options2,
      @NonNull WheelView options3, @NonNull LinearLayout optionspicker) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerviewLinkProLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with default layout params; adding the root to a parent is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerviewLinkProLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the value returned by inflate, while parent still supplies
    // suitable layout params.
    View root = inflater.inflate(R.layout.pickerview_link_pro_light, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerviewLinkProLightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so its name can be reported below.
    int id;
    missingId: {
      // Unlike the other IDs, this one is read from another library's R class, so the layout must
      // carry that same ID on its Guideline for the lookup to succeed.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The three wheels are checked in order from options1 to options3, and the first missing one
      // ends the block.
      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout or this cast throws ClassCastException.
      return new PickerviewLinkProLightBinding((LinearLayout) rootView, guideline, options1,
          options2, options3, optionspicker);
    }
    // id still holds the value assigned just before the failing lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
