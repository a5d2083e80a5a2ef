/*
 * Wraps the bulb_collect_common_lump layout, whose root is a LinearLayoutCompat. It exposes an
 * ImageView, three TextViews, a LightStripColorCircleView, two plain Views, a ConstraintLayout and
 * the root itself as collectLayout. Both inflate overloads end in bind, which looks up each child
 * by id in field order. bind builds the binding only when every lookup succeeds and otherwise
 * throws, naming the first absent child. The same root object is therefore reachable through both
 * getRoot() and collectLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

public final class BulbCollectCommonLumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView collectEmpty;

  @NonNull
  public final LinearLayoutCompat collectLayout;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final LightStripColorCircleView collectView;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final TextView moreText;

  private BulbCollectCommonLumpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView arrowIv, @NonNull TextView collectEmpty,
      @NonNull LinearLayoutCompat collectLayout, @NonNull TextView collectText,
      @NonNull LightStripColorCircleView collectView, @NonNull View line2, @NonNull View line3,
      @NonNull ConstraintLayout moreLayout, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.collectEmpty = collectEmpty;
    this.collectLayout = collectLayout;
    this.collectText = collectText;
    this.collectView = collectView;
    this.line2 = line2;
    this.line3 = line3;
    this.moreLayout = moreLayout;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BulbCollectCommonLumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulbCollectCommonLumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false gives the root the parent's layout params and
    // still returns the LinearLayoutCompat root, which bind relies on.
    View root = inflater.inflate(R.layout.bulb_collect_common_lump, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulbCollectCommonLumpBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup. A break therefore leaves it pointing at the
    // child that was not found, for the message at the end.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.collectEmpty;
      TextView collectEmpty = ViewBindings.findChildViewById(rootView, id);
      if (collectEmpty == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast directly. A root of another type throws ClassCastException here, after the first two
      // lookups have succeeded.
      LinearLayoutCompat rootLayoutCompat = (LinearLayoutCompat) rootView;

      id = R.id.collectText;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.collectView;
      LightStripColorCircleView collectView = ViewBindings.findChildViewById(rootView, id);
      if (collectView == null) {
        break missingId;
      }

      id = R.id.line2;
      // line2 is declared as a plain View, so any view class carrying this id is accepted without
      // a cast failure. The same holds for line3.
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from the R class of the com.tuya.ota package
      // rather than this module's R. The layout must use that package's line3 id for the lookup to
      // succeed.
      id = com.tuya.ota.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      ConstraintLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // rootLayoutCompat is passed both as the private root and as collectLayout, so the two refer
      // to one view.
      return new BulbCollectCommonLumpBinding(rootLayoutCompat, arrowIv, collectEmpty,
          rootLayoutCompat, collectText, collectView, line2, line3, moreLayout, moreText);
    }
    // Names the missing child by resource name. For line3, the name comes from whichever package
    // defines that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
