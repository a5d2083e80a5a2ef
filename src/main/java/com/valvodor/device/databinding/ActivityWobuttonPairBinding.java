/*
 * Binds the views of the activity_wobutton_pair layout to typed fields, so callers reach them
 * without repeated lookups. A caller either passes an inflater to inflate, which inflates the
 * layout and hands the new root to bind, or passes an existing root straight to bind. bind looks
 * up every required child by id and builds the nested ViewTopTitleBinding for the top bar. Only
 * then does it call the private constructor, so an instance exists only when all eighteen child
 * views were found. Each field is set once and no state is shared between instances.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CustomerHorizontalScrollView;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityWobuttonPairBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final ConstraintLayout buttonDownLayout;

  @NonNull
  public final ConstraintLayout buttonUpLayout;

  @NonNull
  public final LinearLayoutCompat firstIconLayout;

  @NonNull
  public final CustomerHorizontalScrollView firstIconLayoutParent;

  @NonNull
  public final ImageView ivButtonDown;

  @NonNull
  public final ImageView ivButtonUp;

  @NonNull
  public final ImageView ivDownActionEndIcon;

  @NonNull
  public final ImageView ivUpActionEndIcon;

  @NonNull
  public final ItemViewEvo remoteNameLayout;

  @NonNull
  public final LinearLayoutCompat secondIconLayout;

  @NonNull
  public final CustomerHorizontalScrollView secondIconLayoutParent;

  @NonNull
  public final LinearLayoutCompat successLayout;

  /**
   * Holds a binding object rather than a View; it is built from the view found under the topbar
   * id, and that view's own children are reached through it.
   */
  @NonNull
  public final ViewTopTitleBinding topbar;

  @NonNull
  public final TextView tvDownActionName;

  @NonNull
  public final TextView tvDownDeviceName;

  @NonNull
  public final TextView tvUpActionName;

  @NonNull
  public final TextView tvUpDeviceName;

  /**
   * Private, so bind is the only way to create an instance; bind passes views that are already
   * checked for null, in the same order as these parameters.
   */
  private ActivityWobuttonPairBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull ConstraintLayout buttonDownLayout,
      @NonNull ConstraintLayout buttonUpLayout, @NonNull LinearLayoutCompat firstIconLayout,
      @NonNull CustomerHorizontalScrollView firstIconLayoutParent, @NonNull ImageView ivButtonDown,
      @NonNull ImageView ivButtonUp, @NonNull ImageView ivDownActionEndIcon,
      @NonNull ImageView ivUpActionEndIcon, @NonNull ItemViewEvo remoteNameLayout,
      @NonNull LinearLayoutCompat secondIconLayout,
      @NonNull CustomerHorizontalScrollView secondIconLayoutParent,
      @NonNull LinearLayoutCompat successLayout, @NonNull ViewTopTitleBinding topbar,
      @NonNull TextView tvDownActionName, @NonNull TextView tvDownDeviceName,
      @NonNull TextView tvUpActionName, @NonNull TextView tvUpDeviceName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.buttonDownLayout = buttonDownLayout;
    this.buttonUpLayout = buttonUpLayout;
    this.firstIconLayout = firstIconLayout;
    this.firstIconLayoutParent = firstIconLayoutParent;
    this.ivButtonDown = ivButtonDown;
    this.ivButtonUp = ivButtonUp;
    this.ivDownActionEndIcon = ivDownActionEndIcon;
    this.ivUpActionEndIcon = ivUpActionEndIcon;
    this.remoteNameLayout = remoteNameLayout;
    this.secondIconLayout = secondIconLayout;
    this.secondIconLayoutParent = secondIconLayoutParent;
    this.successLayout = successLayout;
    this.topbar = topbar;
    this.tvDownActionName = tvDownActionName;
    this.tvDownDeviceName = tvDownDeviceName;
    this.tvUpActionName = tvUpActionName;
    this.tvUpDeviceName = tvUpDeviceName;
  }

  /**
   * Returns the layout's top-level view, for example to pass to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must place it somewhere itself.
   */
  @NonNull
  public static ActivityWobuttonPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityWobuttonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards still lets the parent supply layout parameters
    // during inflation. It also keeps the return value as the inflated root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_wobutton_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that has the expected children, including one inflated elsewhere. It throws
   * NullPointerException naming the first absent id in the order below, and throws
   * ClassCastException if the root is not a LinearLayoutCompat.
   */
  @NonNull
  public static ActivityWobuttonPairBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its search, so when several views are missing only the earliest
      // in this sequence is reported; a layout lacking both btnAdd and tvUpDeviceName reports
      // btnAdd.
      id = R.id.btnAdd;
      // The result is cast to the declared variable type at this assignment, so a view of a
      // different class under this id fails with ClassCastException rather than the missing-view
      // error.
      AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.buttonDownLayout;
      ConstraintLayout buttonDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownLayout == null) {
        break missingId;
      }

      id = R.id.buttonUpLayout;
      ConstraintLayout buttonUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpLayout == null) {
        break missingId;
      }

      id = R.id.firstIconLayout;
      LinearLayoutCompat firstIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstIconLayout == null) {
        break missingId;
      }

      id = R.id.firstIconLayoutParent;
      CustomerHorizontalScrollView firstIconLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (firstIconLayoutParent == null) {
        break missingId;
      }

      id = R.id.ivButtonDown;
      ImageView ivButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonDown == null) {
        break missingId;
      }

      id = R.id.ivButtonUp;
      ImageView ivButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonUp == null) {
        break missingId;
      }

      id = R.id.ivDownActionEndIcon;
      ImageView ivDownActionEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownActionEndIcon == null) {
        break missingId;
      }

      id = R.id.ivUpActionEndIcon;
      ImageView ivUpActionEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpActionEndIcon == null) {
        break missingId;
      }

      id = R.id.remoteNameLayout;
      ItemViewEvo remoteNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteNameLayout == null) {
        break missingId;
      }

      id = R.id.secondIconLayout;
      LinearLayoutCompat secondIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondIconLayout == null) {
        break missingId;
      }

      id = R.id.secondIconLayoutParent;
      CustomerHorizontalScrollView secondIconLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (secondIconLayoutParent == null) {
        break missingId;
      }

      id = R.id.successLayout;
      LinearLayoutCompat successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      // The top bar is fetched as a plain View because it is handed to ViewTopTitleBinding.bind;
      // any exception from that call is not caught here and leaves this method before the
      // remaining lookups.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      ViewTopTitleBinding binding_topbar = ViewTopTitleBinding.bind(topbar);

      id = R.id.tvDownActionName;
      TextView tvDownActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownActionName == null) {
        break missingId;
      }

      id = R.id.tvDownDeviceName;
      TextView tvDownDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownDeviceName == null) {
        break missingId;
      }

      id = R.id.tvUpActionName;
      TextView tvUpActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpActionName == null) {
        break missingId;
      }

      id = R.id.tvUpDeviceName;
      TextView tvUpDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDeviceName == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast assumes the layout's top-level
      // element is a LinearLayoutCompat.
      return new ActivityWobuttonPairBinding((LinearLayoutCompat) rootView, btnAdd, buttonDownLayout,
          buttonUpLayout, firstIconLayout, firstIconLayoutParent, ivButtonDown, ivButtonUp,
          ivDownActionEndIcon, ivUpActionEndIcon, remoteNameLayout, secondIconLayout,
          secondIconLayoutParent, successLayout, binding_topbar, tvDownActionName, tvDownDeviceName,
          tvUpActionName, tvUpDeviceName);
    }
    // The numeric id is turned into its resource name so the message shows a readable name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
