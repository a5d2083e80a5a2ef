/*
 * Holds typed references to the views of the activity_bulb_select_action layout. inflate builds
 * the tree and passes its root to bind. bind checks seven required descendants by id and builds
 * the object only when all exist. The layout root appears twice, as the private root behind
 * getRoot and as the public rootView field, and both hold the same LinearLayoutCompat instance.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;

public final class ActivityBulbSelectActionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and to the public rootView field.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Not found by id: it is the layout root itself, cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewSettingItemView vBrightnessItem;

  @NonNull
  public final TextViewSettingItemView vToggleItem;

  @NonNull
  public final TextViewSettingItemView vTurnOnOff;

  /**
   * Only bind calls this, once all seven lookups have succeeded.
   */
  private ActivityBulbSelectActionBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppBarLayout appbar, @NonNull ImageView ivBack,
      @NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar, @NonNull TextViewSettingItemView vBrightnessItem,
      @NonNull TextViewSettingItemView vToggleItem, @NonNull TextViewSettingItemView vTurnOnOff) {
    this.root = root;
    this.appbar = appbar;
    this.ivBack = ivBack;
    this.rootView = rootView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.vBrightnessItem = vBrightnessItem;
    this.vToggleItem = vToggleItem;
    this.vTurnOnOff = vTurnOnOff;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBulbSelectActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulbSelectActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned; a true attachToParent
    // with a null parent throws NullPointerException on the next step.
    View root = inflater.inflate(R.layout.activity_bulb_select_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulbSelectActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it names the first missing view in this
    // order.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayoutCompat throws
      // ClassCastException after appbar and ivBack are found but before titleText is checked.
      LinearLayoutCompat rootView_ = (LinearLayoutCompat) rootView;

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The id comes from another module's R class, so the layout's toolbar must use that id or
      // bind throws.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vBrightnessItem;
      TextViewSettingItemView vBrightnessItem = ViewBindings.findChildViewById(rootView, id);
      if (vBrightnessItem == null) {
        break missingId;
      }

      id = R.id.vToggleItem;
      TextViewSettingItemView vToggleItem = ViewBindings.findChildViewById(rootView, id);
      if (vToggleItem == null) {
        break missingId;
      }

      id = R.id.vTurnOnOff;
      TextViewSettingItemView vTurnOnOff = ViewBindings.findChildViewById(rootView, id);
      if (vTurnOnOff == null) {
        break missingId;
      }

      // The cast repeats the one above on the same object, so root and rootView end up as one
      // view.
      return new ActivityBulbSelectActionBinding((LinearLayoutCompat) rootView, appbar, ivBack,
          rootView_, titleText, toolbar, vBrightnessItem, vToggleItem, vTurnOnOff);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
