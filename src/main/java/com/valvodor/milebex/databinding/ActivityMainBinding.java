/*
 * Binds activity_main: a ConstraintLayout root with a QMUIViewPager, a QMUITabSegment and a
 * ViewStub. inflate creates the tree without attaching and forwards it to bind. bind resolves the
 * three ids in order and fails with the name of the first one missing.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIViewPager mainPager;

  @NonNull
  public final QMUITabSegment mainTabs;

  /**
   * Holds the stub itself; after ViewStub.inflate() replaces it in the hierarchy, this field still
   * points to the detached stub, not to the inflated view.
   */
  @NonNull
  public final ViewStub vsSystemPermission;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIViewPager mainPager, @NonNull QMUITabSegment mainTabs,
      @NonNull ViewStub vsSystemPermission) {
    this.rootView = rootView;
    this.mainPager = mainPager;
    this.mainTabs = mainTabs;
    this.vsSystemPermission = vsSystemPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's ConstraintLayout rather than
    // parent; attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainPager;
      QMUIViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.mainTabs;
      QMUITabSegment mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs, so calling bind on a root whose stub
      // was already inflated does not return normally.
      id = R.id.vsSystemPermission;
      ViewStub vsSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (vsSystemPermission == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, mainPager, mainTabs,
          vsSystemPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
