/*
 * Holds typed references to the views of the activity_strip_color_scene layout, including a
 * CircleView preview and a RecyclerView list. Either inflate overload inflates the layout and
 * passes its root to bind. bind finds each required child in field order and only then calls the
 * private constructor that stores them. If any id is absent, bind throws a NullPointerException
 * naming the first missing one. The root view is exposed twice, through getRoot and through the
 * public rootLl field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.device.impl.striplight.view.CircleView;

public final class ActivityStripColorSceneBinding implements ViewBinding {
  /**
   * Same object as rootLl; bind derives both by casting the given view to LinearLayoutCompat, so a
   * root of another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final CircleView cvPreviewView;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final LinearLayout llColorName;

  @NonNull
  public final RelativeLayout llColorTitle;

  /**
   * Public handle to the root layout, identical to what getRoot returns; bind takes it from the
   * root by a cast rather than by an id search.
   */
  @NonNull
  public final LinearLayoutCompat rootLl;

  @NonNull
  public final RecyclerView rvColorModeList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewSettingItemView tvColorName;

  @NonNull
  public final TextViewSettingItemView tvColorTitle;

  @NonNull
  public final TextView tvDeleteColor;

  @NonNull
  public final AppCompatTextView tvMenuTitle;

  @NonNull
  public final TextView tvSaveSensorColor;

  private ActivityStripColorSceneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView cancelText, @NonNull CircleView cvPreviewView,
      @NonNull ImageView ivMenuBack, @NonNull LinearLayout llColorName,
      @NonNull RelativeLayout llColorTitle, @NonNull LinearLayoutCompat rootLl,
      @NonNull RecyclerView rvColorModeList, @NonNull Toolbar toolbar,
      @NonNull TextViewSettingItemView tvColorName, @NonNull TextViewSettingItemView tvColorTitle,
      @NonNull TextView tvDeleteColor, @NonNull AppCompatTextView tvMenuTitle,
      @NonNull TextView tvSaveSensorColor) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cancelText = cancelText;
    this.cvPreviewView = cvPreviewView;
    this.ivMenuBack = ivMenuBack;
    this.llColorName = llColorName;
    this.llColorTitle = llColorTitle;
    this.rootLl = rootLl;
    this.rvColorModeList = rvColorModeList;
    this.toolbar = toolbar;
    this.tvColorName = tvColorName;
    this.tvColorTitle = tvColorTitle;
    this.tvDeleteColor = tvDeleteColor;
    this.tvMenuTitle = tvMenuTitle;
    this.tvSaveSensorColor = tvSaveSensorColor;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripColorSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripColorSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with attachToRoot true would return the
    // parent rather than the layout root that bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_strip_color_scene, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripColorSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With appbar and cancelText present but cvPreviewView absent, the break leaves id at
    // R.id.cvPreviewView, and the message names that view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.cvPreviewView;
      CircleView cvPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cvPreviewView == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.llColorName;
      LinearLayout llColorName = ViewBindings.findChildViewById(rootView, id);
      if (llColorName == null) {
        break missingId;
      }

      id = R.id.llColorTitle;
      RelativeLayout llColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (llColorTitle == null) {
        break missingId;
      }

      // Taken from rootView by a cast instead of a lookup, because findChildViewById only searches
      // the root's descendants and would not return the root itself.
      LinearLayoutCompat rootLl = (LinearLayoutCompat) rootView;

      id = R.id.rvColorModeList;
      RecyclerView rvColorModeList = ViewBindings.findChildViewById(rootView, id);
      if (rvColorModeList == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from another package's R class, so the layout's
      // toolbar must carry that same id or the lookup fails and its name is reported.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvColorName;
      TextViewSettingItemView tvColorName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorName == null) {
        break missingId;
      }

      id = R.id.tvColorTitle;
      TextViewSettingItemView tvColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTitle == null) {
        break missingId;
      }

      id = R.id.tvDeleteColor;
      TextView tvDeleteColor = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteColor == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      AppCompatTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvSaveSensorColor;
      TextView tvSaveSensorColor = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSensorColor == null) {
        break missingId;
      }

      // Reached only after all thirteen searched views were found; the root goes in twice, once as
      // rootView and once as rootLl.
      return new ActivityStripColorSceneBinding((LinearLayoutCompat) rootView, appbar, cancelText,
          cvPreviewView, ivMenuBack, llColorName, llColorTitle, rootLl, rvColorModeList, toolbar,
          tvColorName, tvColorTitle, tvDeleteColor, tvMenuTitle, tvSaveSensorColor);
    }
    // getResourceName maps the stored id back to a package:type/entry name for the message; for
    // R.id.cvPreviewView it ends in id/cvPreviewView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
