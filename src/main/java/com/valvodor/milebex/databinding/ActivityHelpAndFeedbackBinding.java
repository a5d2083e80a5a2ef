/*
 * Binds the activity_help_and_feedback layout: a LinearLayout root plus eight required children,
 * namely three LinearLayouts, an ImageView, a plain View, two RecyclerViews and a TextView.
 * inflate creates the tree without attaching and forwards it to bind. bind looks up each id in a
 * fixed order and builds the binding only when every lookup succeeds, so no field of a returned
 * instance is null.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContact;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final LinearLayout btnShowMore;

  @NonNull
  public final ImageView ivDropDown;

  /**
   * Typed only as View, so whatever widget class carries this id in the layout is accepted.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final RecyclerView rvDeviceIndex;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final TextView tvShowMore;

  private ActivityHelpAndFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContact, @NonNull LinearLayout btnFeedback,
      @NonNull LinearLayout btnShowMore, @NonNull ImageView ivDropDown, @NonNull View redPoint,
      @NonNull RecyclerView rvDeviceIndex, @NonNull RecyclerView rvOther,
      @NonNull TextView tvShowMore) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.btnFeedback = btnFeedback;
    this.btnShowMore = btnShowMore;
    this.ivDropDown = ivDropDown;
    this.redPoint = redPoint;
    this.rvDeviceIndex = rvDeviceIndex;
    this.rvOther = rvOther;
    this.tvShowMore = tvShowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the root's XML layout params against a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater size the root with the
    // parent's layout params without adding it; the addView below adds it only when asked.
    View root = inflater.inflate(R.layout.activity_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and the first missing view breaks out, so a layout lacking both
      // btnContact and tvShowMore reports only btnContact.
      id = R.id.btnContact;
      LinearLayout btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnShowMore;
      LinearLayout btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.ivDropDown;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.redPoint;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.rvDeviceIndex;
      RecyclerView rvDeviceIndex = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceIndex == null) {
        break missingId;
      }

      id = R.id.rvOther;
      RecyclerView rvOther = ViewBindings.findChildViewById(rootView, id);
      if (rvOther == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a LinearLayout; any other root type
      // raises ClassCastException here.
      return new ActivityHelpAndFeedbackBinding((LinearLayout) rootView, btnContact, btnFeedback,
          btnShowMore, ivDropDown, redPoint, rvDeviceIndex, rvOther, tvShowMore);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
