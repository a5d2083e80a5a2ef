/*
 * Binds the activity_camera_album layout, a ConstraintLayout root with seventeen child views, to
 * final fields. The root is exposed twice: getRoot returns the private rootView_, and the public
 * rootView field holds the same object. Both inflate methods end in bind, which finds the children
 * in field order and throws at the first missing one. Because of that, every field of a built
 * instance is non-null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class ActivityCameraAlbumBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this field from clashing with the public rootView field. Both
   * point to the same view, and this one backs getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView btnEditDone;

  @NonNull
  public final ConstraintLayout clEditPart;

  @NonNull
  public final ConstraintLayout clMenuType;

  @NonNull
  public final ConstraintLayout clTitlePart;

  @NonNull
  public final ConstraintLayout cvDelete;

  @NonNull
  public final QMUIAlphaImageButton ivBtnSelectAll;

  @NonNull
  public final AppCompatImageView ivDeleteCruise;

  @NonNull
  public final ImageView ivMenuBack;

  /**
   * Bound as AppCompatTextView even though the name starts with iv. The declared type must match
   * the view in the layout, or the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivMenuEdit;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView_, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout suspensionBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeleteCruise;

  @NonNull
  public final AppCompatTextView tvMenuTitle;

  @NonNull
  public final TextView tvMenuType;

  @NonNull
  public final TextView tvSelectedIndex;

  @NonNull
  public final View vGrayBg;

  /**
   * Takes the root twice, as rootView_ and rootView, and does not check that the two are the same
   * view. bind is the only caller, and it passes the same view for both.
   */
  private ActivityCameraAlbumBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView btnEditDone, @NonNull ConstraintLayout clEditPart,
      @NonNull ConstraintLayout clMenuType, @NonNull ConstraintLayout clTitlePart,
      @NonNull ConstraintLayout cvDelete, @NonNull QMUIAlphaImageButton ivBtnSelectAll,
      @NonNull AppCompatImageView ivDeleteCruise, @NonNull ImageView ivMenuBack,
      @NonNull AppCompatTextView ivMenuEdit, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout suspensionBar,
      @NonNull TextView tvDate, @NonNull TextView tvDeleteCruise,
      @NonNull AppCompatTextView tvMenuTitle, @NonNull TextView tvMenuType,
      @NonNull TextView tvSelectedIndex, @NonNull View vGrayBg) {
    this.rootView_ = rootView_;
    this.btnEditDone = btnEditDone;
    this.clEditPart = clEditPart;
    this.clMenuType = clMenuType;
    this.clTitlePart = clTitlePart;
    this.cvDelete = cvDelete;
    this.ivBtnSelectAll = ivBtnSelectAll;
    this.ivDeleteCruise = ivDeleteCruise;
    this.ivMenuBack = ivMenuBack;
    this.ivMenuEdit = ivMenuEdit;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.suspensionBar = suspensionBar;
    this.tvDate = tvDate;
    this.tvDeleteCruise = tvDeleteCruise;
    this.tvMenuTitle = tvMenuTitle;
    this.tvMenuType = tvMenuType;
    this.tvSelectedIndex = tvSelectedIndex;
    this.vGrayBg = vGrayBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_album, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly. bind then runs whether or not the root was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here rootView is the incoming plain View. Its ConstraintLayout form is kept in the local
   * rootView_, which matches the field names.
   */
  @NonNull
  public static ActivityCameraAlbumBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break the error path can name the first
    // child that was not found.
    int id;
    missingId:
    {
      id = R.id.btnEditDone;
      TextView btnEditDone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDone == null) {
        break missingId;
      }

      id = R.id.clEditPart;
      ConstraintLayout clEditPart = ViewBindings.findChildViewById(rootView, id);
      if (clEditPart == null) {
        break missingId;
      }

      id = R.id.clMenuType;
      ConstraintLayout clMenuType = ViewBindings.findChildViewById(rootView, id);
      if (clMenuType == null) {
        break missingId;
      }

      id = R.id.clTitlePart;
      ConstraintLayout clTitlePart = ViewBindings.findChildViewById(rootView, id);
      if (clTitlePart == null) {
        break missingId;
      }

      id = R.id.cvDelete;
      ConstraintLayout cvDelete = ViewBindings.findChildViewById(rootView, id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.ivBtnSelectAll;
      QMUIAlphaImageButton ivBtnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnSelectAll == null) {
        break missingId;
      }

      id = R.id.ivDeleteCruise;
      AppCompatImageView ivDeleteCruise = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteCruise == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.ivMenuEdit;
      AppCompatTextView ivMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuEdit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout's root view also carries the id bound to the rootView field
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The root is not fetched by id like the children; the cast above supplies it instead. A
      // root of any other type throws ClassCastException at that cast, before suspension_bar and
      // the later lookups run.
      id = R.id.suspension_bar;
      LinearLayout suspensionBar = ViewBindings.findChildViewById(rootView, id);
      if (suspensionBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDeleteCruise;
      TextView tvDeleteCruise = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCruise == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      AppCompatTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvMenuType;
      TextView tvMenuType = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuType == null) {
        break missingId;
      }

      id = R.id.tvSelectedIndex;
      TextView tvSelectedIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedIndex == null) {
        break missingId;
      }

      id = R.id.vGrayBg;
      View vGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (vGrayBg == null) {
        break missingId;
      }

      // rootView_ fills both the getRoot slot and the public rootView slot, following the
      // constructor's parameter order.
      return new ActivityCameraAlbumBinding(rootView_, btnEditDone, clEditPart,
          clMenuType, clTitlePart, cvDelete, ivBtnSelectAll, ivDeleteCruise, ivMenuBack, ivMenuEdit,
          recyclerView, rootView_, suspensionBar, tvDate, tvDeleteCruise, tvMenuTitle, tvMenuType,
          tvSelectedIndex, vGrayBg);
    }
    // Example: if tv_date is absent, the eleven lookups before it pass and id holds R.id.tv_date.
    // The message then names the resource tv_date, not the field tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
