/*
 * Wraps the activity_ceiling_light_control layout in typed references to its views, so callers get
 * its child views without calling findViewById themselves. inflate builds the layout and passes
 * the root to bind, which looks up each required child by id in a fixed order. Three of the ids
 * mark included layouts; bind turns each of those into its own nested binding by calling that
 * binding's bind on the found view. The first missing view stops the lookups and raises a
 * NullPointerException that names its id. The constructor is private, so bind is the only way to
 * build an instance, and every field is final.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.BulbDelayView;
import com.valvodor.device.impl.ceilinglight.view.CeilingMoveView;

public final class ActivityCeilingLightControlBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it receives, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allLight;

  @NonNull
  public final QMUITopBarLayout appbar;

  /**
   * A nested binding built from the view found under the autoChunk id. The included layout's own
   * views are reached through it, not through fields of this class.
   */
  @NonNull
  public final CeilingAutoChunkBinding autoChunk;

  @NonNull
  public final AppCompatImageView bleConnectImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ImageView delayIcon;

  @NonNull
  public final BulbDelayView delayProgressView;

  @NonNull
  public final TextView delayText;

  @NonNull
  public final ImageView haloImage;

  @NonNull
  public final ImageView iconNightBottom;

  @NonNull
  public final ImageView iconSunBottom;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final AppCompatImageView iotConnectImage;

  @NonNull
  public final RelativeLayout loadFailLayout;

  @NonNull
  public final ImageView nightIcon;

  @NonNull
  public final TextView nightText;

  /**
   * A custom view type from the ceiling-light package. The layout must declare this id on that
   * exact type, or the cast in bind fails.
   */
  @NonNull
  public final CeilingMoveView remoteLayout;

  @NonNull
  public final ImageView scheduleIcon;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding made by CeilingSunChunkBinding.bind. Its views are checked and exposed by
   * that class, not here.
   */
  @NonNull
  public final CeilingSunChunkBinding sunChunk;

  @NonNull
  public final ImageView switchBto;

  /**
   * A nested binding made by StripEmptyItemBinding.bind, which is the last lookup bind performs.
   */
  @NonNull
  public final StripEmptyItemBinding vStripEmptyItem;

  private ActivityCeilingLightControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allLight, @NonNull QMUITopBarLayout appbar,
      @NonNull CeilingAutoChunkBinding autoChunk, @NonNull AppCompatImageView bleConnectImage,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayoutCompat contentLayout,
      @NonNull ImageView delayIcon, @NonNull BulbDelayView delayProgressView,
      @NonNull TextView delayText, @NonNull ImageView haloImage, @NonNull ImageView iconNightBottom,
      @NonNull ImageView iconSunBottom, @NonNull ImageView iconTop,
      @NonNull AppCompatImageView iotConnectImage, @NonNull RelativeLayout loadFailLayout,
      @NonNull ImageView nightIcon, @NonNull TextView nightText,
      @NonNull CeilingMoveView remoteLayout, @NonNull ImageView scheduleIcon,
      @NonNull TextView scheduleText, @NonNull NestedScrollView scrollView,
      @NonNull CeilingSunChunkBinding sunChunk, @NonNull ImageView switchBto,
      @NonNull StripEmptyItemBinding vStripEmptyItem) {
    this.rootView = rootView;
    this.allLight = allLight;
    this.appbar = appbar;
    this.autoChunk = autoChunk;
    this.bleConnectImage = bleConnectImage;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.delayIcon = delayIcon;
    this.delayProgressView = delayProgressView;
    this.delayText = delayText;
    this.haloImage = haloImage;
    this.iconNightBottom = iconNightBottom;
    this.iconSunBottom = iconSunBottom;
    this.iconTop = iconTop;
    this.iotConnectImage = iotConnectImage;
    this.loadFailLayout = loadFailLayout;
    this.nightIcon = nightIcon;
    this.nightText = nightText;
    this.remoteLayout = remoteLayout;
    this.scheduleIcon = scheduleIcon;
    this.scheduleText = scheduleText;
    this.scrollView = scrollView;
    this.sunChunk = sunChunk;
    this.switchBto = switchBto;
    this.vStripEmptyItem = vStripEmptyItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ActivityCeilingLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingLightControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ceiling_light_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingLightControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching. On the first null result, the break leaves the
    // block and that id is reported; views after it are never looked up.
    missingId: {
      id = R.id.allLight;
      TextView allLight = ViewBindings.findChildViewById(rootView, id);
      if (allLight == null) {
        break missingId;
      }

      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.autoChunk;
      // Fetched as a plain View because the id marks an included layout. The typed binding is
      // built from it in the next step.
      View autoChunk = ViewBindings.findChildViewById(rootView, id);
      if (autoChunk == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. If one is missing, it throws
      // with the inner id before any later view here is looked up.
      CeilingAutoChunkBinding binding_autoChunk = CeilingAutoChunkBinding.bind(autoChunk);

      id = R.id.bleConnectImage;
      AppCompatImageView bleConnectImage = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectImage == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delayIcon;
      ImageView delayIcon = ViewBindings.findChildViewById(rootView, id);
      if (delayIcon == null) {
        break missingId;
      }

      id = R.id.delayProgressView;
      BulbDelayView delayProgressView = ViewBindings.findChildViewById(rootView, id);
      if (delayProgressView == null) {
        break missingId;
      }

      id = R.id.delayText;
      TextView delayText = ViewBindings.findChildViewById(rootView, id);
      if (delayText == null) {
        break missingId;
      }

      id = R.id.haloImage;
      ImageView haloImage = ViewBindings.findChildViewById(rootView, id);
      if (haloImage == null) {
        break missingId;
      }

      id = R.id.iconNightBottom;
      ImageView iconNightBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconNightBottom == null) {
        break missingId;
      }

      id = R.id.iconSunBottom;
      ImageView iconSunBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconSunBottom == null) {
        break missingId;
      }

      // This id comes from a different module's R class, not the app's. The view in the layout
      // must carry that same id for the lookup to find it.
      id = com.tuya.smart.uispecs.R.id.iconTop;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.iotConnectImage;
      AppCompatImageView iotConnectImage = ViewBindings.findChildViewById(rootView, id);
      if (iotConnectImage == null) {
        break missingId;
      }

      id = R.id.loadFailLayout;
      RelativeLayout loadFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFailLayout == null) {
        break missingId;
      }

      id = R.id.nightIcon;
      ImageView nightIcon = ViewBindings.findChildViewById(rootView, id);
      if (nightIcon == null) {
        break missingId;
      }

      id = R.id.nightText;
      TextView nightText = ViewBindings.findChildViewById(rootView, id);
      if (nightText == null) {
        break missingId;
      }

      id = R.id.remoteLayout;
      CeilingMoveView remoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteLayout == null) {
        break missingId;
      }

      id = R.id.scheduleIcon;
      ImageView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      // Like iconTop, this id comes from another module's R class. The lookup succeeds only if the
      // layout assigns that exact id to the NestedScrollView.
      id = com.tuya.ota.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sunChunk;
      View sunChunk = ViewBindings.findChildViewById(rootView, id);
      if (sunChunk == null) {
        break missingId;
      }
      // Binding the included layout here means its missing children are reported before switchBto
      // and vStripEmptyItem are looked up.
      CeilingSunChunkBinding binding_sunChunk = CeilingSunChunkBinding.bind(sunChunk);

      id = R.id.switchBto;
      ImageView switchBto = ViewBindings.findChildViewById(rootView, id);
      if (switchBto == null) {
        break missingId;
      }

      id = R.id.vStripEmptyItem;
      View vStripEmptyItem = ViewBindings.findChildViewById(rootView, id);
      if (vStripEmptyItem == null) {
        break missingId;
      }
      StripEmptyItemBinding binding_vStripEmptyItem = StripEmptyItemBinding.bind(vStripEmptyItem);

      // The root is cast only after every child lookup succeeds. A root of the wrong type
      // therefore shows up as a ClassCastException only when all views were found.
      return new ActivityCeilingLightControlBinding((ConstraintLayout) rootView, allLight, appbar,
          binding_autoChunk, bleConnectImage, bottomLayout, contentLayout, delayIcon,
          delayProgressView, delayText, haloImage, iconNightBottom, iconSunBottom, iconTop,
          iotConnectImage, loadFailLayout, nightIcon, nightText, remoteLayout, scheduleIcon,
          scheduleText, scrollView, binding_sunChunk, switchBto, binding_vStripEmptyItem);
    }
    // getResourceName returns the package:type/entry form. For a missing id from another module,
    // the package part shows where that id was declared.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
