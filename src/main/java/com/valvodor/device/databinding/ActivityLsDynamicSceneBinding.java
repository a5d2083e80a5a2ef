/*
 * Gives typed access to the views of the dynamic scene screen: app bar, toolbar, menu panel, two
 * RecyclerViews, a speed SeekBar and the rows for name, mode and speed. inflate builds the tree
 * from R.layout.activity_ls_dynamic_scene and passes the root to bind. bind checks twenty-four
 * children by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. rootLl is the only field filled without a lookup: bind takes it from the root view itself.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.widget.ItemViewEvo;
import com.valvodor.device.impl.striplight.view.CommonCoordinateLayout;

public final class ActivityLsDynamicSceneBinding implements ViewBinding {
  /**
   * Same object as rootLl, since both are taken from the one view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ConstraintLayout clMenu;

  /**
   * Declared with the striplight package's own layout type, so the view under coordinateLayout
   * must be of that class or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final CommonCoordinateLayout coordinateLayout;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final LinearLayout llBodyPart;

  @NonNull
  public final LinearLayout llDynamicMode;

  @NonNull
  public final LinearLayout llDynamicName;

  @NonNull
  public final LinearLayout llDynamicSpeed;

  @NonNull
  public final LinearLayout llStopPart;

  /**
   * Never searched for by id: bind casts the root view itself, so rootLl and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLl;

  @NonNull
  public final RecyclerView rvLocalSceneList;

  @NonNull
  public final RecyclerView rvSetColorList;

  @NonNull
  public final SeekBar sbDynamicSpeed;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvColorItemName;

  @NonNull
  public final AppCompatTextView tvCreateDynamicScene;

  @NonNull
  public final TextView tvDeleteDynamic;

  @NonNull
  public final ItemViewEvo tvDynamicName;

  @NonNull
  public final AppCompatTextView tvMenuTitle;

  @NonNull
  public final ItemViewEvo tvModeSelect;

  @NonNull
  public final AppCompatTextView tvPreview;

  @NonNull
  public final ItemViewEvo tvSpeedTitle;

  /**
   * Typed as plain View, so any view class under vItemBottom satisfies the lookup, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View vItemBottom;

  @NonNull
  public final View vItemTop;

  /**
   * Private, so instances come only from bind, which supplies non-null values for all twenty-six
   * arguments.
   */
  private ActivityLsDynamicSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView cancelText,
      @NonNull ConstraintLayout clMenu, @NonNull CommonCoordinateLayout coordinateLayout,
      @NonNull ImageView ivMenuBack, @NonNull LinearLayout llBodyPart,
      @NonNull LinearLayout llDynamicMode, @NonNull LinearLayout llDynamicName,
      @NonNull LinearLayout llDynamicSpeed, @NonNull LinearLayout llStopPart,
      @NonNull RelativeLayout rootLl, @NonNull RecyclerView rvLocalSceneList,
      @NonNull RecyclerView rvSetColorList, @NonNull SeekBar sbDynamicSpeed,
      @NonNull Toolbar toolbar, @NonNull TextView tvColorItemName,
      @NonNull AppCompatTextView tvCreateDynamicScene, @NonNull TextView tvDeleteDynamic,
      @NonNull ItemViewEvo tvDynamicName, @NonNull AppCompatTextView tvMenuTitle,
      @NonNull ItemViewEvo tvModeSelect, @NonNull AppCompatTextView tvPreview,
      @NonNull ItemViewEvo tvSpeedTitle, @NonNull View vItemBottom, @NonNull View vItemTop) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cancelText = cancelText;
    this.clMenu = clMenu;
    this.coordinateLayout = coordinateLayout;
    this.ivMenuBack = ivMenuBack;
    this.llBodyPart = llBodyPart;
    this.llDynamicMode = llDynamicMode;
    this.llDynamicName = llDynamicName;
    this.llDynamicSpeed = llDynamicSpeed;
    this.llStopPart = llStopPart;
    this.rootLl = rootLl;
    this.rvLocalSceneList = rvLocalSceneList;
    this.rvSetColorList = rvSetColorList;
    this.sbDynamicSpeed = sbDynamicSpeed;
    this.toolbar = toolbar;
    this.tvColorItemName = tvColorItemName;
    this.tvCreateDynamicScene = tvCreateDynamicScene;
    this.tvDeleteDynamic = tvDeleteDynamic;
    this.tvDynamicName = tvDynamicName;
    this.tvMenuTitle = tvMenuTitle;
    this.tvModeSelect = tvModeSelect;
    this.tvPreview = tvPreview;
    this.tvSpeedTitle = tvSpeedTitle;
    this.vItemBottom = vItemBottom;
    this.vItemTop = vItemTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLsDynamicSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLsDynamicSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; false makes inflate return the layout's root,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.activity_ls_dynamic_scene, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLsDynamicSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.clMenu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.coordinateLayout;
      CommonCoordinateLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.llBodyPart;
      LinearLayout llBodyPart = ViewBindings.findChildViewById(rootView, id);
      if (llBodyPart == null) {
        break missingId;
      }

      id = R.id.llDynamicMode;
      LinearLayout llDynamicMode = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicMode == null) {
        break missingId;
      }

      id = R.id.llDynamicName;
      LinearLayout llDynamicName = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicName == null) {
        break missingId;
      }

      id = R.id.llDynamicSpeed;
      LinearLayout llDynamicSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicSpeed == null) {
        break missingId;
      }

      id = R.id.llStopPart;
      LinearLayout llStopPart = ViewBindings.findChildViewById(rootView, id);
      if (llStopPart == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, once the first ten views are found, and the later ids are never
      // checked.
      RelativeLayout rootLl = (RelativeLayout) rootView;

      id = R.id.rvLocalSceneList;
      RecyclerView rvLocalSceneList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalSceneList == null) {
        break missingId;
      }

      id = R.id.rvSetColorList;
      RecyclerView rvSetColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvSetColorList == null) {
        break missingId;
      }

      id = R.id.sbDynamicSpeed;
      SeekBar sbDynamicSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbDynamicSpeed == null) {
        break missingId;
      }

      // This id is taken from another module's R class rather than the app's own R, so the
      // layout's toolbar must carry that id for the lookup to succeed.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvColorItemName;
      TextView tvColorItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorItemName == null) {
        break missingId;
      }

      id = R.id.tvCreateDynamicScene;
      AppCompatTextView tvCreateDynamicScene = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDynamicScene == null) {
        break missingId;
      }

      id = R.id.tvDeleteDynamic;
      TextView tvDeleteDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDynamic == null) {
        break missingId;
      }

      id = R.id.tvDynamicName;
      ItemViewEvo tvDynamicName = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicName == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      AppCompatTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvModeSelect;
      ItemViewEvo tvModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSelect == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      AppCompatTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvSpeedTitle;
      ItemViewEvo tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      // Both divider views are plain View, so only their presence under these ids is checked, not
      // their class.
      id = R.id.vItemBottom;
      View vItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (vItemBottom == null) {
        break missingId;
      }

      id = R.id.vItemTop;
      View vItemTop = ViewBindings.findChildViewById(rootView, id);
      if (vItemTop == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; rootLl and the cast root passed first
      // are the same object.
      return new ActivityLsDynamicSceneBinding((RelativeLayout) rootView, appbar, cancelText,
          clMenu, coordinateLayout, ivMenuBack, llBodyPart, llDynamicMode, llDynamicName,
          llDynamicSpeed, llStopPart, rootLl, rvLocalSceneList, rvSetColorList, sbDynamicSpeed,
          toolbar, tvColorItemName, tvCreateDynamicScene, tvDeleteDynamic, tvDynamicName,
          tvMenuTitle, tvModeSelect, tvPreview, tvSpeedTitle, vItemBottom, vItemTop);
    }
    // Reached only through a break, so id names the missing view. getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
