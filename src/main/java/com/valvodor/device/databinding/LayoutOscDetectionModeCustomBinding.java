/*
 * Wraps layout_osc_detection_mode_custom, a LinearLayoutCompat root holding two included seek-bar
 * blocks and two ItemViewEvo rows. bind finds each child under the root. The included blocks are
 * found as plain Views and handed to LayoutOscDetectionSeekBarBinding.bind, so each such field
 * carries a nested binding for its own seek bar and labels. Lookups run in the order seekDuration,
 * seekMaxLength, sivDuration, sivMaxLength, and the first failure ends construction.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class LayoutOscDetectionModeCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each included block gets its own nested binding: seekDuration and seekMaxLength share a type
   * but refer to different view trees.
   */
  @NonNull
  public final LayoutOscDetectionSeekBarBinding seekDuration;

  @NonNull
  public final LayoutOscDetectionSeekBarBinding seekMaxLength;

  @NonNull
  public final ItemViewEvo sivDuration;

  @NonNull
  public final ItemViewEvo sivMaxLength;

  private LayoutOscDetectionModeCustomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutOscDetectionSeekBarBinding seekDuration,
      @NonNull LayoutOscDetectionSeekBarBinding seekMaxLength,
      @NonNull ItemViewEvo sivDuration, @NonNull ItemViewEvo sivMaxLength) {
    this.rootView = rootView;
    this.seekDuration = seekDuration;
    this.seekMaxLength = seekMaxLength;
    this.sivDuration = sivDuration;
    this.sivMaxLength = sivMaxLength;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOscDetectionModeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOscDetectionModeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters. The manual addView
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_osc_detection_mode_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOscDetectionModeCustomBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.seekDuration;
      View seekDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekDuration == null) {
        break missingId;
      }
      // The nested bind runs at once and throws its own NullPointerException, naming its own
      // missing child such as single_seekbar, before any later id here is checked. An included
      // root that is not a ConstraintLayout fails its cast.
      LayoutOscDetectionSeekBarBinding binding_seekDuration = LayoutOscDetectionSeekBarBinding.bind(seekDuration);

      id = R.id.seekMaxLength;
      View seekMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (seekMaxLength == null) {
        break missingId;
      }
      LayoutOscDetectionSeekBarBinding binding_seekMaxLength = LayoutOscDetectionSeekBarBinding.bind(seekMaxLength);

      // The ItemViewEvo rows need no nested binding, so each found view is stored as is.
      id = R.id.sivDuration;
      ItemViewEvo sivDuration = ViewBindings.findChildViewById(rootView, id);
      if (sivDuration == null) {
        break missingId;
      }

      id = R.id.sivMaxLength;
      ItemViewEvo sivMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (sivMaxLength == null) {
        break missingId;
      }

      return new LayoutOscDetectionModeCustomBinding((LinearLayoutCompat) rootView,
          binding_seekDuration, binding_seekMaxLength, sivDuration, sivMaxLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
