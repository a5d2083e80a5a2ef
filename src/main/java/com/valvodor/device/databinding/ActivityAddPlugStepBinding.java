/*
 * Gives typed access to the activity_add_plug_step layout: a top bar, a content area, a ViewPager2
 * and a steps view inside a LinearLayout root. The inflate methods inflate the layout and pass the
 * root to bind. bind looks up four children by ID and also exposes the root itself as rootLl. It
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.step.StepsView;

public final class ActivityAddPlugStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUITopBarLayout addBar;

  @NonNull
  public final RelativeLayout contentCl;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Refers to the same object as rootView; it is set from the root, not looked up by ID.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final StepsView stepView;

  private ActivityAddPlugStepBinding(@NonNull LinearLayout rootView,
      @NonNull QMUITopBarLayout addBar, @NonNull RelativeLayout contentCl,
      @NonNull ViewPager2 pager, @NonNull LinearLayout rootLl, @NonNull StepsView stepView) {
    this.rootView = rootView;
    this.addBar = addBar;
    this.contentCl = contentCl;
    this.pager = pager;
    this.rootLl = rootLl;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPlugStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPlugStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind always receives the layout root. Attaching, when
    // requested, is done just below.
    View root = inflater.inflate(R.layout.activity_add_plug_step, parent, false);
    // With attachToParent true, parent must be non-null for addView to work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPlugStepBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, with id holding that lookup's ID.
    missingId: {
      id = R.id.addBar;
      QMUITopBarLayout addBar = ViewBindings.findChildViewById(rootView, id);
      if (addBar == null) {
        break missingId;
      }

      // The ID content_cl maps to the field contentCl.
      id = R.id.content_cl;
      RelativeLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This cast runs before the stepView lookup. A root that is not a LinearLayout throws
      // ClassCastException even if stepView is also missing.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.stepView;
      StepsView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // rootLl and the cast rootView are the same object, so the instance holds the root twice.
      return new ActivityAddPlugStepBinding((LinearLayout) rootView, addBar, contentCl, pager,
          rootLl, stepView);
    }
    // Names the failed ID in readable form; only the first missing one of the four is ever
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
