/*
 * Binds the air_remote_course_item layout, whose six child views are each wrapped in their own
 * nested binding. inflate builds the view tree and passes its root to bind. bind finds each child
 * by id, in order svCourse1 to svCourse6, and hands it to the matching LayoutRemoteAirCustomGuide
 * binding's bind, so the inner views are reached through those six bindings. The first missing
 * child stops the whole bind with an exception naming its id, and getRoot gives the CardView root
 * for adding to the screen.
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

public final class AirRemoteCourseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds a binding rather than a view; the inner views of this section are reached through it.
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

  private AirRemoteCourseItemBinding(@NonNull CardView rootView,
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
  public static AirRemoteCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirRemoteCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here. Attaching is done by addView
    // below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.air_remote_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirRemoteCourseItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // A missing child view breaks out before its nested bind runs. Any exception raised by a
    // nested bind call itself comes from that call, not from the error below.
    missingId: {
      id = R.id.svCourse1;
      View svCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse1 == null) {
        break missingId;
      }
      // Runs only once svCourse1 is known to exist, and before svCourse2 is looked up. An earlier
      // section is therefore bound even if a later one turns out to be missing, and it is then
      // discarded.
      LayoutRemoteAirCustomGuide1Binding binding_svCourse1 = LayoutRemoteAirCustomGuide1Binding.bind(svCourse1);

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

      id = R.id.svCourse6;
      View svCourse6 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse6 == null) {
        break missingId;
      }
      LayoutRemoteAirCustomGuide6Binding binding_svCourse6 = LayoutRemoteAirCustomGuide6Binding.bind(svCourse6);

      // Casting to CardView requires the layout's root to be a CardView; otherwise this throws
      // ClassCastException.
      return new AirRemoteCourseItemBinding((CardView) rootView, binding_svCourse1, binding_svCourse2,
          binding_svCourse3, binding_svCourse4, binding_svCourse5, binding_svCourse6);
    }
    // id still holds the id of the lookup that failed, for example R.id.svCourse4 if the first
    // three were found. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
