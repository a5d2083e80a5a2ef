/*
 * Holds typed references to the views of the view_camera_scene_content layout: an app bar with
 * toolbar and title, a card, three camera buttons with labels, a button list, a RecyclerView and a
 * plain View. The inflate overloads produce the layout and pass its root to bind. bind finds
 * thirteen children by id in field order and builds the binding only when all are present.
 * Otherwise it throws an exception naming the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ViewCameraSceneContentBinding implements ViewBinding {
  /**
   * Root ConstraintLayout returned by getRoot. bind casts the given view to this type at the very
   * end, after every lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  /**
   * In this layout the three camera controls are AppCompatImageView and the button list is a child
   * found by id. In ViewCameraLayoutContentBinding the buttons are RemoteButton and the list is
   * the root itself.
   */
  @NonNull
  public final AppCompatImageView ivCameraMenu;

  @NonNull
  public final AppCompatImageView ivCameraShutter;

  @NonNull
  public final AppCompatImageView ivCameraTimer;

  @NonNull
  public final LinearLayout llAllCameraButtonList;

  @NonNull
  public final RecyclerView rvExtensiveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvCameraTagMenu;

  @NonNull
  public final AppCompatTextView tvCameraTagShutter;

  @NonNull
  public final AppCompatTextView tvCameraTagTimer;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLineExtensive;

  private ViewCameraSceneContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardView,
      @NonNull AppCompatImageView ivCameraMenu, @NonNull AppCompatImageView ivCameraShutter,
      @NonNull AppCompatImageView ivCameraTimer, @NonNull LinearLayout llAllCameraButtonList,
      @NonNull RecyclerView rvExtensiveButton, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView tvCameraTagMenu,
      @NonNull AppCompatTextView tvCameraTagShutter, @NonNull AppCompatTextView tvCameraTagTimer,
      @NonNull View viewLineExtensive) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
    this.ivCameraMenu = ivCameraMenu;
    this.ivCameraShutter = ivCameraShutter;
    this.ivCameraTimer = ivCameraTimer;
    this.llAllCameraButtonList = llAllCameraButtonList;
    this.rvExtensiveButton = rvExtensiveButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvCameraTagMenu = tvCameraTagMenu;
    this.tvCameraTagShutter = tvCameraTagShutter;
    this.tvCameraTagTimer = tvCameraTagTimer;
    this.viewLineExtensive = viewLineExtensive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned and parent only supplies layout
    // params. A true attachToParent then adds the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_camera_scene_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraSceneContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves the missing view's id behind. For
    // example, if appbar and cardView are found but iv_CameraMenu is not, the message names
    // iv_CameraMenu and the ten later views are not searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_CameraMenu;
      AppCompatImageView ivCameraMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMenu == null) {
        break missingId;
      }

      id = R.id.iv_CameraShutter;
      AppCompatImageView ivCameraShutter = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraShutter == null) {
        break missingId;
      }

      id = R.id.iv_CameraTimer;
      AppCompatImageView ivCameraTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTimer == null) {
        break missingId;
      }

      id = R.id.llAllCameraButtonList;
      LinearLayout llAllCameraButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llAllCameraButtonList == null) {
        break missingId;
      }

      id = R.id.rvExtensiveButton;
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      // The toolbar id is read from a different R class than the other ids, so the layout's
      // toolbar must carry the id this constant resolves to.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The title id likewise comes from yet another R class. A mismatch leaves the lookup null,
      // and the exception names this id.
      id = com.tuya.sdk.log.R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_CameraTagMenu;
      AppCompatTextView tvCameraTagMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTagMenu == null) {
        break missingId;
      }

      id = R.id.tv_CameraTagShutter;
      AppCompatTextView tvCameraTagShutter = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTagShutter == null) {
        break missingId;
      }

      id = R.id.tv_CameraTagTimer;
      AppCompatTextView tvCameraTagTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTagTimer == null) {
        break missingId;
      }

      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. Casting rootView is the last check and
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewCameraSceneContentBinding((ConstraintLayout) rootView, appbar, cardView,
          ivCameraMenu, ivCameraShutter, ivCameraTimer, llAllCameraButtonList, rvExtensiveButton,
          toolbar, toolbarTitle, tvCameraTagMenu, tvCameraTagShutter, tvCameraTagTimer,
          viewLineExtensive);
    }
    // The resource name of the first missing id becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
