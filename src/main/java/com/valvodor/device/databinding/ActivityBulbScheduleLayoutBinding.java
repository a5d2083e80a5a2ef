/*
 * Holds typed references to the views of the activity_bulb_schedule_layout layout. inflate builds
 * the tree and passes its root to bind. bind checks nine required descendants by id before calling
 * the private constructor, so every field of a returned object is non-null. A missing view ends
 * binding with an exception naming that view's resource id, and the root must be a
 * ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class ActivityBulbScheduleLayoutBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final ImageView allSelectIv;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final RecyclerViewEmptySupport recyclerview;

  @NonNull
  public final AppCompatTextView selectDoneTv;

  @NonNull
  public final AppCompatTextView selectNumberTv;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ActivityBulbScheduleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addLayout, @NonNull ImageView allSelectIv,
      @NonNull QMUITopBarLayout appbar, @NonNull ImageView deleteImage,
      @NonNull RelativeLayout deleteLayout, @NonNull RelativeLayout editLayout,
      @NonNull RecyclerViewEmptySupport recyclerview, @NonNull AppCompatTextView selectDoneTv,
      @NonNull AppCompatTextView selectNumberTv) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.allSelectIv = allSelectIv;
    this.appbar = appbar;
    this.deleteImage = deleteImage;
    this.deleteLayout = deleteLayout;
    this.editLayout = editLayout;
    this.recyclerview = recyclerview;
    this.selectDoneTv = selectDoneTv;
    this.selectNumberTv = selectNumberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulbScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulbScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching, if
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.activity_bulb_schedule_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulbScheduleLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a null result breaks out with id naming the missing
    // view; the first absent view in this order is the one reported.
    missingId: {
      id = R.id.addLayout;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.all_select_iv;
      ImageView allSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (allSelectIv == null) {
        break missingId;
      }

      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.editLayout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so the layout's list view
      // must carry that class's id; otherwise the lookup returns null and bind throws.
      id = com.qihoo.sweeper_map.R.id.recyclerview;
      RecyclerViewEmptySupport recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.select_done_tv;
      AppCompatTextView selectDoneTv = ViewBindings.findChildViewById(rootView, id);
      if (selectDoneTv == null) {
        break missingId;
      }

      id = R.id.select_number_tv;
      AppCompatTextView selectNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (selectNumberTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityBulbScheduleLayoutBinding((ConstraintLayout) rootView, addLayout,
          allSelectIv, appbar, deleteImage, deleteLayout, editLayout, recyclerview, selectDoneTv,
          selectNumberTv);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
