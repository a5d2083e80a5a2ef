/*
 * Binds a CardView layout that contains six included sub-layouts, each handled by its own binding
 * class. bind finds each included root by id under the card, hands it straight to that
 * sub-layout's bind, and keeps the six results as fields. The sub-layouts reuse ids such as
 * ivClose and llCourse1, and each sub-binding searches only under its own included root. That is
 * why, for example, svCourse1.ivClose and svCourse2.ivClose are different views. Any failure, at
 * either level, stops the whole bind with an exception.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Holds bindings rather than plain views, so callers reach inner views as svCourseN.field without
 * further lookups.
 */
public final class LayoutRemoteAirCustomGuideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Field names follow the ids of the included roots; the number in each type name matches the
   * number in its field name.
   */
  @NonNull
  public final LayoutRemoteAirCustomGuide1Binding svCourse1;

  @NonNull
  public final LayoutRemoteAirCustomGuide2Binding svCourse2;

  @NonNull
  public final LayoutRemoteAirCustomGuide3Binding svCourse3;

  @NonNull
  public final LayoutRemoteAirCustomGuide4Binding svCourse4;

  @NonNull
  public final LayoutRemoteAirCustomGuide5Binding svCourse5;

  @NonNull
  public final LayoutRemoteAirCustomGuide6Binding svCourse6;

  /**
   * Private; only bind creates instances, after all six sub-bindings have been built.
   */
  private LayoutRemoteAirCustomGuideBinding(@NonNull CardView rootView,
      @NonNull LayoutRemoteAirCustomGuide1Binding svCourse1,
      @NonNull LayoutRemoteAirCustomGuide2Binding svCourse2,
      @NonNull LayoutRemoteAirCustomGuide3Binding svCourse3,
      @NonNull LayoutRemoteAirCustomGuide4Binding svCourse4,
      @NonNull LayoutRemoteAirCustomGuide5Binding svCourse5,
      @NonNull LayoutRemoteAirCustomGuide6Binding svCourse6) {
    this.rootView = rootView;
    this.svCourse1 = svCourse1;
    this.svCourse2 = svCourse2;
    this.svCourse3 = svCourse3;
    this.svCourse4 = svCourse4;
    this.svCourse5 = svCourse5;
    this.svCourse6 = svCourse6;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteAirCustomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteAirCustomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_remote_air_custom_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteAirCustomGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.svCourse1;
      // The view found here becomes the root of the first sub-binding, so it must be the
      // FrameLayout that LayoutRemoteAirCustomGuide1Binding expects.
      View svCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse1 == null) {
        break missingId;
      }
      // The sub-binding runs before svCourse2 is looked up. If a view inside it is missing, its
      // own NullPointerException names that inner id and propagates, so the report below is never
      // reached. A wrong root type raises ClassCastException in the same way.
      LayoutRemoteAirCustomGuide1Binding binding_svCourse1 = LayoutRemoteAirCustomGuide1Binding.bind(svCourse1);

      // The same pattern repeats for each included root: find it, stop if absent, then bind its
      // contents. The sub-layouts are therefore checked strictly in order, one to six.
      id = R.id.svCourse2;
      View svCourse2 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse2 == null) {
        break missingId;
      }
      LayoutRemoteAirCustomGuide2Binding binding_svCourse2 = LayoutRemoteAirCustomGuide2Binding.bind(svCourse2);

      id = R.id.svCourse3;
      View svCourse3 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse3 == null) {
        break missingId;
      }
      LayoutRemoteAirCustomGuide3Binding binding_svCourse3 = LayoutRemoteAirCustomGuide3Binding.bind(svCourse3);

      id = R.id.svCourse4;
      View svCourse4 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse4 == null) {
        break missingId;
      }
      LayoutRemoteAirCustomGuide4Binding binding_svCourse4 = LayoutRemoteAirCustomGuide4Binding.bind(svCourse4);

      id = R.id.svCourse5;
      View svCourse5 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse5 == null) {
        break missingId;
      }
      LayoutRemoteAirCustomGuide5Binding binding_svCourse5 = LayoutRemoteAirCustomGuide5Binding.bind(svCourse5);

      // The sixth sub-layout expects flStart instead of ivTip, so its contents differ from those
      // of the other five.
      id = R.id.svCourse6;
      View svCourse6 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse6 == null) {
        break missingId;
      }
      LayoutRemoteAirCustomGuide6Binding binding_svCourse6 = LayoutRemoteAirCustomGuide6Binding.bind(svCourse6);

      // Requires the layout root to be a CardView; any other type throws ClassCastException.
      return new LayoutRemoteAirCustomGuideBinding((CardView) rootView, binding_svCourse1,
          binding_svCourse2, binding_svCourse3, binding_svCourse4, binding_svCourse5,
          binding_svCourse6);
    }
    // Names only one of the six included roots; a missing view inside a sub-layout has already
    // been reported by that sub-layout's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
