/*
 * Binds the dialog_how_to_reset_camera layout: a ConstraintLayout root holding a content
 * container, a close image, a TabLayout, a title and a ViewPager. inflate builds the views without
 * attaching them and calls bind, which resolves the five children by id and constructs the binding
 * only when all are present. Nothing here links the TabLayout to the ViewPager or gives the pager
 * an adapter; the binding only holds the references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.valvodor.milebex.R;

import com.google.android.material.tabs.TabLayout;

public final class DialogHowToResetCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHowToContent;

  @NonNull
  public final ImageView ivCloseDialog;

  /**
   * Stored like any other child; this class adds no tabs to it.
   */
  @NonNull
  public final TabLayout tlPageIndicator;

  @NonNull
  public final TextView tvHowToTitle;

  /**
   * Held as androidx ViewPager, so a layout using a different pager class under vpContent fails
   * the typed assignment in bind.
   */
  @NonNull
  public final ViewPager vpContent;

  private DialogHowToResetCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHowToContent, @NonNull ImageView ivCloseDialog,
      @NonNull TabLayout tlPageIndicator, @NonNull TextView tvHowToTitle,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.clHowToContent = clHowToContent;
    this.ivCloseDialog = ivCloseDialog;
    this.tlPageIndicator = tlPageIndicator;
    this.tvHowToTitle = tvHowToTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowToResetCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHowToResetCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_how_to_reset_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowToResetCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported below.
    int id;
    // Five lookups in a fixed order; e.g. if only vpContent is absent, the first four succeed and
    // id ends as R.id.vpContent.
    missingId: {
      id = R.id.clHowToContent;
      ConstraintLayout clHowToContent = ViewBindings.findChildViewById(rootView, id);
      if (clHowToContent == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tlPageIndicator;
      TabLayout tlPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlPageIndicator == null) {
        break missingId;
      }

      id = R.id.tvHowToTitle;
      TextView tvHowToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToTitle == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters; ivCloseDialog and tvHowToTitle differ
      // in type, so a swap there would not compile.
      return new DialogHowToResetCameraBinding((ConstraintLayout) rootView, clHowToContent,
          ivCloseDialog, tlPageIndicator, tvHowToTitle, vpContent);
    }
    // The message names the failing view by its resource name rather than by its bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
