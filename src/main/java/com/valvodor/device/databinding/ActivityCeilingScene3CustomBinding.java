/*
 * Wraps one inflated layout, whose root is a LinearLayoutCompat, and gives callers typed
 * references to its views and to the binding of an included color seekbar layout. The inflate
 * overloads produce a root and pass it to bind. bind finds every required view in a fixed order,
 * throws on the first one missing, and builds the instance through the private constructor. The
 * root is stored twice: in the private root field returned by getRoot and in the public rootView
 * field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.RCTSlider;

public final class ActivityCeilingScene3CustomBinding implements ViewBinding {
  /**
   * Same object as rootView; this copy backs getRoot.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final TextView briText;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Binding of the included layout, not a view; that layout's own views are reached through it.
   */
  @NonNull
  public final ColorSeekbarForSceneproVgBinding layoutVg;

  @NonNull
  public final View line;

  @NonNull
  public final View maskView;

  @NonNull
  public final RCTSlider rctSlider;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat swLayout;

  private ActivityCeilingScene3CustomBinding(@NonNull LinearLayoutCompat root,
      @NonNull TextView briText, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull LinearLayout contentLayout, @NonNull ColorSeekbarForSceneproVgBinding layoutVg,
      @NonNull View line, @NonNull View maskView, @NonNull RCTSlider rctSlider,
      @NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat swLayout) {
    this.root = root;
    this.briText = briText;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.contentLayout = contentLayout;
    this.layoutVg = layoutVg;
    this.line = line;
    this.maskView = maskView;
    this.rctSlider = rctSlider;
    this.rootView = rootView;
    this.swLayout = swLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCeilingScene3CustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingScene3CustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so the returned View is the layout root
    // and bind receives it directly; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ceiling_scene3_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingScene3CustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.briText;
      TextView briText = ViewBindings.findChildViewById(rootView, id);
      if (briText == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layoutVg;
      View layoutVg = ViewBindings.findChildViewById(rootView, id);
      if (layoutVg == null) {
        break missingId;
      }
      ColorSeekbarForSceneproVgBinding binding_layoutVg = ColorSeekbarForSceneproVgBinding.bind(layoutVg);

      // This id is read from another package's R class, not from the R imported here, unlike every
      // other lookup in bind.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rctSlider;
      RCTSlider rctSlider = ViewBindings.findChildViewById(rootView, id);
      if (rctSlider == null) {
        break missingId;
      }

      // The root is cast here, before swLayout is checked, so a root that is not a
      // LinearLayoutCompat fails with ClassCastException even if swLayout is also missing.
      LinearLayoutCompat rootView2 = (LinearLayoutCompat) rootView;

      id = R.id.swLayout;
      LinearLayoutCompat swLayout = ViewBindings.findChildViewById(rootView, id);
      if (swLayout == null) {
        break missingId;
      }

      return new ActivityCeilingScene3CustomBinding((LinearLayoutCompat) rootView, briText,
          btnCancel, btnConfirm, contentLayout, binding_layoutVg, line, maskView, rctSlider,
          rootView2, swLayout);
    }
    // Reached only through a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
