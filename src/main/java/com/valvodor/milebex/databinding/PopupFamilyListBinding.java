/*
 * Gives typed access to the children of the popup_family_list layout, whose root is a CardView:
 * two plain divider Views, a RecyclerView and two AppCompat text views. inflate builds the view
 * tree and hands it to bind. bind finds the five children by id in order and constructs the
 * binding only when all of them exist; otherwise it throws a NullPointerException naming the first
 * missing one.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class PopupFamilyListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so code using the dividers can rely on nothing beyond the base View API.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final RecyclerView homeLv;

  @NonNull
  public final AppCompatTextView homeTv;

  @NonNull
  public final AppCompatTextView tvManageHome;

  private PopupFamilyListBinding(@NonNull CardView rootView, @NonNull View dividerView,
      @NonNull View dividerView2, @NonNull RecyclerView homeLv, @NonNull AppCompatTextView homeTv,
      @NonNull AppCompatTextView tvManageHome) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.homeLv = homeLv;
    this.homeTv = homeTv;
    this.tvManageHome = tvManageHome;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the attach step is separate and
    // controlled by attachToParent.
    View root = inflater.inflate(R.layout.popup_family_list, parent, false);
    // Setting this to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFamilyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // If both dividers are found but home_lv is missing, the break leaves id at R.id.home_lv, and
    // home_tv and tvManageHome are never looked up.
    missingId: {
      // Resource names here use underscores while the fields use camel case, so search the layout
      // for divider_view, divider_view_2, home_lv and home_tv rather than for the field names.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.divider_view_2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.home_lv;
      RecyclerView homeLv = ViewBindings.findChildViewById(rootView, id);
      if (homeLv == null) {
        break missingId;
      }

      id = R.id.home_tv;
      AppCompatTextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.tvManageHome;
      AppCompatTextView tvManageHome = ViewBindings.findChildViewById(rootView, id);
      if (tvManageHome == null) {
        break missingId;
      }

      // The inflated root must be a CardView, or this cast throws ClassCastException even after
      // all five lookups succeed.
      return new PopupFamilyListBinding((CardView) rootView, dividerView, dividerView2, homeLv,
          homeTv, tvManageHome);
    }
    // Runs only after a break; the exception message carries the full resource name of the first
    // view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
