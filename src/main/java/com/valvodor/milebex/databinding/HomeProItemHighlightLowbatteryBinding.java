/*
 * Binds the home_pro_item_highlight_lowbattery layout, whose ConstraintLayout root holds a single
 * required TextView exposed as faqGuide. Both inflate overloads build the tree and delegate to
 * bind. bind looks up that one child and either wraps it or throws with its resource name.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HomeProItemHighlightLowbatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faqGuide;

  private HomeProItemHighlightLowbatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView faqGuide) {
    this.rootView = rootView;
    this.faqGuide = faqGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProItemHighlightLowbatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProItemHighlightLowbatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_pro_item_highlight_lowbattery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProItemHighlightLowbatteryBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The field is named faqGuide, but the lookup uses the underscored resource ID faq_guide,
      // and that ID is the name an error would report.
      id = R.id.faq_guide;
      TextView faqGuide = ViewBindings.findChildViewById(rootView, id);
      if (faqGuide == null) {
        break missingId;
      }

      // With only one lookup, reaching this line means faq_guide was found; a root that is not a
      // ConstraintLayout fails the cast instead.
      return new HomeProItemHighlightLowbatteryBinding((ConstraintLayout) rootView, faqGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
