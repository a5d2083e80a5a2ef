/*
 * Binds the activity_keypad_finger_detail layout, whose root is a NestedScrollView, to a holder
 * exposing nineteen child views as final fields. inflate creates the tree and hands its root to
 * bind. bind looks the views up one at a time in a fixed order, and if every one is found it
 * passes them all to the private constructor. If any lookup returns null, bind stops at that view
 * and throws a NullPointerException naming it. Because the constructor is private, a caller can
 * only get an instance whose fields are all non-null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityKeypadFingerDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ItemViewEvo createTimeItemView;

  @NonNull
  public final ItemViewEvo createUserItemView;

  @NonNull
  public final ItemViewEvo emailItemView;

  @NonNull
  public final LinearLayoutCompat emailLayout;

  @NonNull
  public final ItemViewEvo endTimeItemView;

  @NonNull
  public final ConstraintLayout enhanceLayout;

  @NonNull
  public final ImageView ivEnhanceMore;

  @NonNull
  public final ImageView ivTimeEdit;

  @NonNull
  public final ItemViewEvo nameItemView;

  @NonNull
  public final RecyclerView rvEmailList;

  @NonNull
  public final ItemViewEvo startTimeItemView;

  @NonNull
  public final LinearLayoutCompat timeItemView;

  @NonNull
  public final LinearLayoutCompat timeLayout;

  @NonNull
  public final TextView tvEnhanceAdded;

  @NonNull
  public final TextView tvEnhanceFprint;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvUrgentTip;

  @NonNull
  public final ItemViewEvo typeItemView;

  private ActivityKeypadFingerDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemViewEvo createTimeItemView, @NonNull ItemViewEvo createUserItemView,
      @NonNull ItemViewEvo emailItemView, @NonNull LinearLayoutCompat emailLayout,
      @NonNull ItemViewEvo endTimeItemView, @NonNull ConstraintLayout enhanceLayout,
      @NonNull ImageView ivEnhanceMore, @NonNull ImageView ivTimeEdit,
      @NonNull ItemViewEvo nameItemView, @NonNull RecyclerView rvEmailList,
      @NonNull ItemViewEvo startTimeItemView, @NonNull LinearLayoutCompat timeItemView,
      @NonNull LinearLayoutCompat timeLayout, @NonNull TextView tvEnhanceAdded,
      @NonNull TextView tvEnhanceFprint, @NonNull TextView tvExpired, @NonNull TextView tvUrgentTip,
      @NonNull ItemViewEvo typeItemView) {
    this.rootView = rootView;
    this.createTimeItemView = createTimeItemView;
    this.createUserItemView = createUserItemView;
    this.emailItemView = emailItemView;
    this.emailLayout = emailLayout;
    this.endTimeItemView = endTimeItemView;
    this.enhanceLayout = enhanceLayout;
    this.ivEnhanceMore = ivEnhanceMore;
    this.ivTimeEdit = ivTimeEdit;
    this.nameItemView = nameItemView;
    this.rvEmailList = rvEmailList;
    this.startTimeItemView = startTimeItemView;
    this.timeItemView = timeItemView;
    this.timeLayout = timeLayout;
    this.tvEnhanceAdded = tvEnhanceAdded;
    this.tvEnhanceFprint = tvEnhanceFprint;
    this.tvExpired = tvExpired;
    this.tvUrgentTip = tvUrgentTip;
    this.typeItemView = typeItemView;
  }

  /**
   * Returns the NestedScrollView root, which callers typically pass to setContentView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static ActivityKeypadFingerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadFingerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added below
    // instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_keypad_finger_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadFingerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching. A null result breaks out of this
    // labeled block, skips the return and reaches the throw, with id naming the view that failed.
    missingId: {
      // Lookups run in the order of the fields. For example, if only emailLayout is absent, the
      // first three succeed, the fourth breaks with id equal to R.id.emailLayout, and the fifteen
      // lookups after it never run.
      id = R.id.createTimeItemView;
      ItemViewEvo createTimeItemView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeItemView == null) {
        break missingId;
      }

      id = R.id.createUserItemView;
      ItemViewEvo createUserItemView = ViewBindings.findChildViewById(rootView, id);
      if (createUserItemView == null) {
        break missingId;
      }

      id = R.id.emailItemView;
      ItemViewEvo emailItemView = ViewBindings.findChildViewById(rootView, id);
      if (emailItemView == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayoutCompat emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.endTimeItemView;
      ItemViewEvo endTimeItemView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeItemView == null) {
        break missingId;
      }

      id = R.id.enhanceLayout;
      ConstraintLayout enhanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (enhanceLayout == null) {
        break missingId;
      }

      id = R.id.ivEnhanceMore;
      ImageView ivEnhanceMore = ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceMore == null) {
        break missingId;
      }

      id = R.id.ivTimeEdit;
      ImageView ivTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeEdit == null) {
        break missingId;
      }

      id = R.id.nameItemView;
      ItemViewEvo nameItemView = ViewBindings.findChildViewById(rootView, id);
      if (nameItemView == null) {
        break missingId;
      }

      id = R.id.rvEmailList;
      RecyclerView rvEmailList = ViewBindings.findChildViewById(rootView, id);
      if (rvEmailList == null) {
        break missingId;
      }

      id = R.id.startTimeItemView;
      ItemViewEvo startTimeItemView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeItemView == null) {
        break missingId;
      }

      id = R.id.timeItemView;
      LinearLayoutCompat timeItemView = ViewBindings.findChildViewById(rootView, id);
      if (timeItemView == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayoutCompat timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tvEnhanceAdded;
      TextView tvEnhanceAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhanceAdded == null) {
        break missingId;
      }

      id = R.id.tvEnhanceFprint;
      TextView tvEnhanceFprint = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhanceFprint == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tvUrgentTip;
      TextView tvUrgentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUrgentTip == null) {
        break missingId;
      }

      id = R.id.typeItemView;
      ItemViewEvo typeItemView = ViewBindings.findChildViewById(rootView, id);
      if (typeItemView == null) {
        break missingId;
      }

      // Arguments are passed by position, so their order must match the constructor's parameters.
      // Several share a type: seven ItemViewEvo, four TextView, three LinearLayoutCompat and two
      // ImageView. Swapping two of the same type would still compile but would put views in the
      // wrong fields.
      return new ActivityKeypadFingerDetailBinding((NestedScrollView) rootView, createTimeItemView,
          createUserItemView, emailItemView, emailLayout, endTimeItemView, enhanceLayout,
          ivEnhanceMore, ivTimeEdit, nameItemView, rvEmailList, startTimeItemView, timeItemView,
          timeLayout, tvEnhanceAdded, tvEnhanceFprint, tvExpired, tvUrgentTip, typeItemView);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // view instead of giving a bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
