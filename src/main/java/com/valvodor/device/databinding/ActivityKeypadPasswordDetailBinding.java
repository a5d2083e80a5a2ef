/*
 * Binds the activity_keypad_password_detail layout, a NestedScrollView root, to sixteen typed
 * child fields, among them nine ItemViewEvo rows, four LinearLayoutCompat containers, a
 * RecyclerView, an ImageView and two TextView views. inflate creates the tree and always finishes
 * in bind, which callers can also use on a tree they inflated elsewhere. bind checks the children
 * one by one in a fixed order and either returns an instance in which every field is set or throws
 * a NullPointerException naming the first child it could not find. Because the fields are final
 * and set only by the private constructor, a returned instance never changes which views it points
 * to.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityKeypadPasswordDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to NestedScrollView by bind; getRoot returns this root rather
   * than its scrolled content.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat btnShare;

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
  public final ImageView ivTimeEdit;

  @NonNull
  public final ItemViewEvo nameItemView;

  @NonNull
  public final ItemViewEvo passwordItemView;

  @NonNull
  public final RecyclerView rvEmailList;

  @NonNull
  public final ItemViewEvo startTimeItemView;

  @NonNull
  public final LinearLayoutCompat timeItemView;

  @NonNull
  public final LinearLayoutCompat timeLayout;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvUrgentTip;

  @NonNull
  public final ItemViewEvo typeItemView;

  /**
   * Private, so bind is the only creator; every argument reaching here has already passed its null
   * check.
   */
  private ActivityKeypadPasswordDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat btnShare, @NonNull ItemViewEvo createTimeItemView,
      @NonNull ItemViewEvo createUserItemView, @NonNull ItemViewEvo emailItemView,
      @NonNull LinearLayoutCompat emailLayout, @NonNull ItemViewEvo endTimeItemView,
      @NonNull ImageView ivTimeEdit, @NonNull ItemViewEvo nameItemView,
      @NonNull ItemViewEvo passwordItemView, @NonNull RecyclerView rvEmailList,
      @NonNull ItemViewEvo startTimeItemView, @NonNull LinearLayoutCompat timeItemView,
      @NonNull LinearLayoutCompat timeLayout, @NonNull TextView tvExpired,
      @NonNull TextView tvUrgentTip, @NonNull ItemViewEvo typeItemView) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.createTimeItemView = createTimeItemView;
    this.createUserItemView = createUserItemView;
    this.emailItemView = emailItemView;
    this.emailLayout = emailLayout;
    this.endTimeItemView = endTimeItemView;
    this.ivTimeEdit = ivTimeEdit;
    this.nameItemView = nameItemView;
    this.passwordItemView = passwordItemView;
    this.rvEmailList = rvEmailList;
    this.startTimeItemView = startTimeItemView;
    this.timeItemView = timeItemView;
    this.timeLayout = timeLayout;
    this.tvExpired = tvExpired;
    this.tvUrgentTip = tvUrgentTip;
    this.typeItemView = typeItemView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadPasswordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is created without parent layout parameters and is not
    // added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadPasswordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; attaching, if wanted,
    // happens by hand below.
    View root = inflater.inflate(R.layout.activity_keypad_password_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadPasswordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when one fails the break leaves id holding that
    // child's id; with two children missing, only the one earlier in this order is reported.
    missingId: {
      id = R.id.btnShare;
      LinearLayoutCompat btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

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

      id = R.id.passwordItemView;
      ItemViewEvo passwordItemView = ViewBindings.findChildViewById(rootView, id);
      if (passwordItemView == null) {
        break missingId;
      }

      id = R.id.rvEmailList;
      // The result is cast to RecyclerView on assignment; a view of another type under this id
      // throws ClassCastException rather than the missing-view error.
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

      // The root cast expects a NestedScrollView; any other root type fails here with
      // ClassCastException.
      return new ActivityKeypadPasswordDetailBinding((NestedScrollView) rootView, btnShare,
          createTimeItemView, createUserItemView, emailItemView, emailLayout, endTimeItemView,
          ivTimeEdit, nameItemView, passwordItemView, rvEmailList, startTimeItemView, timeItemView,
          timeLayout, tvExpired, tvUrgentTip, typeItemView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
