/*
 * Binds the activity_keypad_lock_button_setting layout to typed fields: three ItemViewEvo rows,
 * two MaterialNumberPicker views, a ConstraintLayout and three TextView labels under a
 * LinearLayout root. inflate builds the tree and passes it to bind, while bind can also be called
 * directly on an already inflated tree. bind looks up the nine child views in a fixed order and
 * stops at the first one that is absent, throwing instead of returning a partly filled object. An
 * instance therefore exists only when every field holds a view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;
import com.valvodor.common.widget.MaterialNumberPicker;

public final class ActivityKeypadLockButtonSettingBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemViewEvo disableItemView;

  @NonNull
  public final ItemViewEvo enableAutoItemView;

  @NonNull
  public final ItemViewEvo enableItemView;

  @NonNull
  public final MaterialNumberPicker minutePicker;

  @NonNull
  public final MaterialNumberPicker secondPicker;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView tvHourLabel;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvTimeDesc2;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private ActivityKeypadLockButtonSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemViewEvo disableItemView, @NonNull ItemViewEvo enableAutoItemView,
      @NonNull ItemViewEvo enableItemView, @NonNull MaterialNumberPicker minutePicker,
      @NonNull MaterialNumberPicker secondPicker, @NonNull ConstraintLayout timeLayout,
      @NonNull TextView tvHourLabel, @NonNull TextView tvTimeDesc, @NonNull TextView tvTimeDesc2) {
    this.rootView = rootView;
    this.disableItemView = disableItemView;
    this.enableAutoItemView = enableAutoItemView;
    this.enableItemView = enableItemView;
    this.minutePicker = minutePicker;
    this.secondPicker = secondPicker;
    this.timeLayout = timeLayout;
    this.tvHourLabel = tvHourLabel;
    this.tvTimeDesc = tvTimeDesc;
    this.tvTimeDesc2 = tvTimeDesc2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadLockButtonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadLockButtonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: the method attaches the view itself below, and the
    // inflate call then returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_keypad_lock_button_setting, parent, false);
    // Calling this with true and a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadLockButtonSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, skipping the
    // return; id is set before each search so it always holds the id of the view being looked up.
    missingId: {
      id = R.id.disableItemView;
      ItemViewEvo disableItemView = ViewBindings.findChildViewById(rootView, id);
      if (disableItemView == null) {
        break missingId;
      }

      id = R.id.enableAutoItemView;
      ItemViewEvo enableAutoItemView = ViewBindings.findChildViewById(rootView, id);
      if (enableAutoItemView == null) {
        break missingId;
      }

      id = R.id.enableItemView;
      ItemViewEvo enableItemView = ViewBindings.findChildViewById(rootView, id);
      if (enableItemView == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      // findChildViewById is generic, so its result is cast to MaterialNumberPicker on assignment;
      // a view of another type under this id throws ClassCastException rather than the
      // missing-view error.
      MaterialNumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.secondPicker;
      MaterialNumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tvHourLabel;
      TextView tvHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHourLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeDesc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      id = R.id.tvTimeDesc2;
      TextView tvTimeDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc2 == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout root has another type.
      return new ActivityKeypadLockButtonSettingBinding((LinearLayout) rootView, disableItemView,
          enableAutoItemView, enableItemView, minutePicker, secondPicker, timeLayout, tvHourLabel,
          tvTimeDesc, tvTimeDesc2);
    }
    // Runs only after a break; the message carries the resource name of the first id, in lookup
    // order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
