/*
 * Binds schedule_repeat_lumk: two FrameLayout buttons with labels for once-only and repeat
 * choices, a divider view, and an included layout wrapped in its own IncludeRepeatLayoutBinding.
 * bind looks up six children in order. The included one is found as a plain View and then handed
 * to the nested binding's bind. Callers reach that layout's inner views through repeatLayout
 * rather than through fields here.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.databinding.IncludeRepeatLayoutBinding;

public final class ScheduleRepeatLumkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout btnOnlyOnce;

  @NonNull
  public final FrameLayout btnRepeat;

  /**
   * Holds a nested binding object rather than a View. It is built in bind from the view found
   * under the repeatLayout ID.
   */
  @NonNull
  public final IncludeRepeatLayoutBinding repeatLayout;

  @NonNull
  public final TextView tvOnlyOnce;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final View vTemLine;

  private ScheduleRepeatLumkBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout btnOnlyOnce, @NonNull FrameLayout btnRepeat,
      @NonNull IncludeRepeatLayoutBinding repeatLayout, @NonNull TextView tvOnlyOnce,
      @NonNull TextView tvRepeat, @NonNull View vTemLine) {
    this.rootView = rootView;
    this.btnOnlyOnce = btnOnlyOnce;
    this.btnRepeat = btnRepeat;
    this.repeatLayout = repeatLayout;
    this.tvOnlyOnce = tvOnlyOnce;
    this.tvRepeat = tvRepeat;
    this.vTemLine = vTemLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleRepeatLumkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleRepeatLumkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation by an explicit addView. A null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.schedule_repeat_lumk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleRepeatLumkBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the message below names the missing view. This works for the
    // included layout's own ID as well.
    missingId: {
      id = R.id.btnOnlyOnce;
      FrameLayout btnOnlyOnce = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlyOnce == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      FrameLayout btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.repeatLayout;
      // Fetched as a plain View because only its ID matters here. Checking its inner views is left
      // to IncludeRepeatLayoutBinding.bind.
      View repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so whatever it checks is checked before
      // tvOnlyOnce, tvRepeat and vTemLine are searched for.
      IncludeRepeatLayoutBinding binding_repeatLayout = IncludeRepeatLayoutBinding.bind(repeatLayout);

      id = R.id.tvOnlyOnce;
      TextView tvOnlyOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyOnce == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.vTemLine;
      View vTemLine = ViewBindings.findChildViewById(rootView, id);
      if (vTemLine == null) {
        break missingId;
      }

      // The root is cast only at construction. A root that is not a LinearLayoutCompat fails here,
      // after all six children resolved.
      return new ScheduleRepeatLumkBinding((LinearLayoutCompat) rootView, btnOnlyOnce, btnRepeat,
          binding_repeatLayout, tvOnlyOnce, tvRepeat, vTemLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
