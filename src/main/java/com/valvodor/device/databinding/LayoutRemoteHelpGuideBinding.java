/*
 * Binds a card layout that contains three included sub-layouts, passing each found child to the
 * matching sub-binding's bind so the whole tree is resolved in one call. Lookups run in the order
 * svCourse1, svCourse2, svCourse3. Each sub-binding is built right after its view is found, so a
 * failure inside an earlier sub-layout surfaces before the later ones are searched.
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

public final class LayoutRemoteHelpGuideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Sub-binding for the first included layout, built from the child view with id svCourse1 rather
   * than stored as a plain view reference.
   */
  @NonNull
  public final LayoutRemoteHelpGuide1Binding svCourse1;

  @NonNull
  public final LayoutRemoteHelpGuide2Binding svCourse2;

  @NonNull
  public final LayoutRemoteHelpGuide3Binding svCourse3;

  private LayoutRemoteHelpGuideBinding(@NonNull CardView rootView,
      @NonNull LayoutRemoteHelpGuide1Binding svCourse1,
      @NonNull LayoutRemoteHelpGuide2Binding svCourse2,
      @NonNull LayoutRemoteHelpGuide3Binding svCourse3) {
    this.rootView = rootView;
    this.svCourse1 = svCourse1;
    this.svCourse2 = svCourse2;
    this.svCourse3 = svCourse3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach left false and attaches manually below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_remote_help_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteHelpGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.svCourse1;
      View svCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse1 == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from that sub-binding's own bind with its
      // own id, not through the label below.
      LayoutRemoteHelpGuide1Binding binding_svCourse1 = LayoutRemoteHelpGuide1Binding.bind(svCourse1);

      id = R.id.svCourse2;
      View svCourse2 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse2 == null) {
        break missingId;
      }
      LayoutRemoteHelpGuide2Binding binding_svCourse2 = LayoutRemoteHelpGuide2Binding.bind(svCourse2);

      id = R.id.svCourse3;
      View svCourse3 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse3 == null) {
        break missingId;
      }
      // The third sub-binding casts the view it receives to ConstraintLayout, so the view found
      // under svCourse3 must be one.
      LayoutRemoteHelpGuide3Binding binding_svCourse3 = LayoutRemoteHelpGuide3Binding.bind(svCourse3);

      // The cast requires the layout root to be a CardView.
      return new LayoutRemoteHelpGuideBinding((CardView) rootView, binding_svCourse1, binding_svCourse2,
          binding_svCourse3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
